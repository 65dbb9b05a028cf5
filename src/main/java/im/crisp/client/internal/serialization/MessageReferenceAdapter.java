/*
 * Builds a MessageUpdated event, which carries only a fingerprint and new content, from an update
 * JSON object. The content type does not come from the JSON. It is taken from the message
 * SdkContext already holds under the same fingerprint, so that message must be stored before its
 * update is parsed. Content is then decoded as in MessageDeserializer: a string for text, and an
 * object of the mapped class otherwise.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import im.crisp.client.internal.data.MessageContent;
import im.crisp.client.internal.data.TextContent;
import im.crisp.client.internal.core.SdkContext;
import im.crisp.client.internal.event.MessageUpdated;
import im.crisp.client.internal.model.Message;

import java.lang.reflect.Type;

public final class MessageReferenceAdapter implements JsonDeserializer<MessageUpdated> {

    @Override
    public MessageUpdated deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        try {
            final JsonObject obj = jsonElement.getAsJsonObject();
            // The fingerprint is the only key used to find the target message; a missing or
            // non-numeric value throws before any lookup.
            final long fingerprint = obj.getAsJsonPrimitive("fingerprint").getAsLong();
            // The message must already be in SdkContext. An unknown fingerprint becomes an
            // IllegalArgumentException, which is wrapped into JsonParseException.
            final Message targetMessage = SdkContext.getInstance().getMessage(fingerprint);
            if (targetMessage == null) {
                throw new IllegalArgumentException("message with fingerprint " + fingerprint + " not found");
            }
            // Because the stored message's type is used, an update cannot change a message's kind;
            // the new content is decoded as whatever type the original had.
            final Message.MessageType targetMessageType = targetMessage.getType();
            final Class<? extends MessageContent> contentClass = Message.MessageType.TYPE_TO_CLASS.get(targetMessageType);
            if (contentClass == null) {
                throw new JsonParseException("type field: expected one of [text, file, animation, audio, picker, field] found " + targetMessageType);
            }
            MessageContent content;
            JsonElement contentNode = obj.get("content");
            if (targetMessageType == Message.MessageType.TEXT) {
                if (contentNode.isJsonPrimitive() && contentNode.getAsJsonPrimitive().isString()) {
                    content = new TextContent(contentNode.getAsString());
                } else {
                    // A non-string update for a text message leads to a null result instead of an
                    // event.
                    content = null;
                }
            } else {
                content = jsonDeserializationContext.deserialize(contentNode.getAsJsonObject(), contentClass);
            }

            if (content != null) {
                return new MessageUpdated(
                        fingerprint,
                        content);
            } else {
                return null;
            }
        } catch (JsonParseException | IllegalArgumentException | IllegalStateException e){
            throw new JsonParseException(e);
        }
    }
}
