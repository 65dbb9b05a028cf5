package im.crisp.client.internal.serialization;

import d.h.f.o;

import im.crisp.client.internal.data.MessageContent;
import im.crisp.client.internal.data.TextContent;
import im.crisp.client.internal.core.SdkContext;
import im.crisp.client.internal.event.MessageUpdated;
import im.crisp.client.internal.model.Message;

import java.lang.reflect.Type;

/**
 * Parses an update to a message that is already known. The content type comes from the stored
 * message, because the update payload carries no type field.
 */
public final class MessageReferenceAdapter implements d.h.f.j_2<MessageUpdated> {

    @Override
    public MessageUpdated deserialize(d.h.f.k_2 jsonElement, Type type, d.h.f.i_2 jsonDeserializationContext) throws o {
        try {
            final d.h.f.n_2 obj = jsonElement.c();
            final long fingerprint = obj.F("fingerprint").g();
            // The message must already be in SdkContext. An unknown fingerprint becomes an
            // IllegalArgumentException, which is wrapped into o.
            final Message targetMessage = SdkContext.getInstance().getMessage(fingerprint);
            if (targetMessage == null) {
                throw new IllegalArgumentException("message with fingerprint " + fingerprint + " not found");
            }
            final Message.MessageType targetMessageType = targetMessage.getType();
            final Class<? extends MessageContent> contentClass = Message.MessageType.TYPE_TO_CLASS.get(targetMessageType);
            if (contentClass == null) {
                throw new o("type field: expected one of [text, file, animation, audio, picker, field] found " + targetMessageType);
            }
            MessageContent content;
            d.h.f.k_2 contentNode = obj.y("content");
            // Text updates must hold a JSON string. Anything else gives a null result.
            if (targetMessageType == Message.MessageType.TEXT) {
                if (contentNode.o() && contentNode.e().z()) {
                    content = new TextContent(contentNode.h());
                } else {
                    content = null;
                }
            } else {
                content = jsonDeserializationContext.a(contentNode.c(), contentClass);
            }

            if (content != null) {
                return new MessageUpdated(
                        fingerprint,
                        content);
            } else {
                return null;
            }
        } catch (o | IllegalArgumentException e){
            throw new o(e);
        }
    }
}
