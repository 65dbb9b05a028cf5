package im.crisp.client.internal.serialization;

import d.h.f.o;

import im.crisp.client.internal.data.MessageContent;
import im.crisp.client.internal.data.TextContent;
import im.crisp.client.internal.event.MessageReceived;
import im.crisp.client.internal.model.AuthorInfo;
import im.crisp.client.internal.model.Message;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

/**
 * The same parsing as MessageDeserializer, but it builds a MessageReceived.
 */
public final class ParsedMessageAdapter implements d.h.f.j_2<MessageReceived> {

    @Override
    public MessageReceived deserialize(d.h.f.k_2 jsonElement, Type type, d.h.f.i_2 jsonDeserializationContext) throws o {
        try {
            final d.h.f.n_2 obj = jsonElement.c();
            final long fingerprint = obj.F("fingerprint").g();
            final Message.Sender from = jsonDeserializationContext.a(obj.F("from"), Message.Sender.class);
            final boolean isMe = obj.G("is_me") && obj.F("is_me").a();
            final Message.Origin origin = jsonDeserializationContext.a(obj.F("origin"), Message.Origin.class);
            List preview = null;
            // Unlike MessageDeserializer, a JSON null preview is not skipped. z() casts to an
            // array and throws IllegalStateException, which is wrapped into o.
            if (obj.G("preview")) {
                preview = jsonDeserializationContext.a(obj.z("preview"), Message.PREVIEW_LIST_TYPE);
            }
            final boolean isRead = obj.G("read") && obj.F("read").a();
            final Date timestamp = jsonDeserializationContext.a(obj.F("timestamp"), Date.class);
            // The author comes from user via UserAdapter and may be null.
            final AuthorInfo authorInfo = jsonDeserializationContext.a(obj.C("user"), AuthorInfo.class);
            final Message.MessageType messageType = jsonDeserializationContext.a(obj.F("type"), Message.MessageType.class);
            // An unmapped type is rejected before content is read.
            Class<? extends MessageContent> contentClass = Message.MessageType.TYPE_TO_CLASS.get(messageType);
            if (contentClass == null) {
                throw new o("type field: expected one of [text, file, animation, audio, picker, field] found " + messageType);
            }
            MessageContent content;
            d.h.f.k_2 contentNode = obj.y("content");
            // Text content must be a JSON string. Anything else makes the message null.
            if (messageType == Message.MessageType.TEXT) {
                if (contentNode.o() && contentNode.e().z()) {
                    content = new TextContent(contentNode.h());
                } else {
                    content = null;
                }
            } else {
                content = jsonDeserializationContext.a(contentNode.c(), contentClass);
            }

            if (content != null) {
                return new MessageReceived(
                        content,
                        fingerprint,
                        from,
                        isMe,
                        origin,
                        preview,
                        timestamp,
                        messageType,
                        isRead,
                        authorInfo);
            } else {
                // A null return drops the event without an error.
                return null;
            }
        } catch (o | IllegalStateException | NumberFormatException e){
            throw new o(e);
        }
    }
}
