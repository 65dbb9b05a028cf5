package im.crisp.client.internal.serialization;

import d.h.f.o;

import im.crisp.client.internal.data.MessageContent;
import im.crisp.client.internal.data.TextContent;
import im.crisp.client.internal.model.AuthorInfo;
import im.crisp.client.internal.model.Message;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

/**
 * Turns a message JSON object into a Message. Missing is_me or read defaults to false. A preview
 * that is absent or JSON null is left null.
 */
public final class MessageDeserializer implements d.h.f.j_2<Message> {

    @Override
    public Message deserialize(d.h.f.k_2 jsonElement, Type type, d.h.f.i_2 jsonDeserializationContext) throws o {
        try {
            final d.h.f.n_2 obj = jsonElement.c();
            // fingerprint is required. If it is absent or not a number, the exception is wrapped
            // into o by the catch below.
            final long fingerprint = obj.F("fingerprint").g();
            final Message.Sender from = jsonDeserializationContext.a(obj.F("from"), Message.Sender.class);
            final boolean isMe = obj.G("is_me") && obj.F("is_me").a();
            final Message.Origin origin = jsonDeserializationContext.a(obj.F("origin"), Message.Origin.class);
            List preview = null;
            if (obj.G("preview") && !obj.y("preview").m()) {
                preview = jsonDeserializationContext.a(obj.z("preview"), Message.PREVIEW_LIST_TYPE);
            }
            final boolean isRead = obj.G("read") && obj.F("read").a();
            final Date timestamp = jsonDeserializationContext.a(obj.F("timestamp"), Date.class);
            // user is read with C, which returns it as an object node, and handed to UserAdapter.
            // That adapter yields null for unknown authors.
            final AuthorInfo authorInfo = jsonDeserializationContext.a(obj.C("user"), AuthorInfo.class);
            final Message.MessageType messageType = jsonDeserializationContext.a(obj.F("type"), Message.MessageType.class);
            // A type missing from TYPE_TO_CLASS is rejected here, before content is read, so no
            // content class is ever null below.
            Class<? extends MessageContent> contentClass = Message.MessageType.TYPE_TO_CLASS.get(messageType);
            if (contentClass == null) {
                throw new o("type field: expected one of [text, file, animation, audio, picker, field] found " + messageType);
            }
            MessageContent content;
            d.h.f.k_2 contentNode = obj.y("content");
            // Text content is a bare JSON string, not an object. A non-string value makes the
            // whole message null instead of throwing.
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
                return new Message(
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
                // Returning null drops the message without raising an error, so callers must
                // handle a null result.
                return null;
            }
        } catch (o | IllegalStateException | NumberFormatException e){
            throw new o(e);
        }
    }
}
