/*
 * Produces a MessageSent event from a sent-message JSON object, using the same field handling as
 * ParsedMessageAdapter. fingerprint and the optional is_me and read flags are read directly, and
 * the typed fields go through the context. Content is decoded by type through TYPE_TO_CLASS: text
 * must be a JSON string, and other content must be an object of the mapped class. No MessageSent
 * is built when content ends up null, and the caught exception types are rethrown as
 * JsonParseException.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import im.crisp.client.internal.data.MessageContent;
import im.crisp.client.internal.data.TextContent;
import im.crisp.client.internal.event.MessageSent;
import im.crisp.client.internal.model.AuthorInfo;
import im.crisp.client.internal.model.Message;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public final class TrackedMessageAdapter implements JsonDeserializer<MessageSent> {

    @Override
    public MessageSent deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        try {
            final JsonObject obj = jsonElement.getAsJsonObject();
            final long fingerprint = obj.getAsJsonPrimitive("fingerprint").getAsLong();
            final Message.Sender from = jsonDeserializationContext.deserialize(obj.getAsJsonPrimitive("from"), Message.Sender.class);
            // An absent is_me means false. A present value is read as a boolean, so the string
            // "true" also counts as true.
            final boolean isMe = obj.has("is_me") && obj.getAsJsonPrimitive("is_me").getAsBoolean();
            final Message.Origin origin = jsonDeserializationContext.deserialize(obj.getAsJsonPrimitive("origin"), Message.Origin.class);
            List preview = null;
            // A JSON null preview fails the cast in getAsJsonArray(), and the ClassCastException is
            // not wrapped.
            if (obj.has("preview")) {
                preview = jsonDeserializationContext.deserialize(obj.getAsJsonArray("preview"), Message.PREVIEW_LIST_TYPE);
            }
            final boolean isRead = obj.has("read") && obj.getAsJsonPrimitive("read").getAsBoolean();
            // timestamp goes to DateAdapter, so it must hold epoch milliseconds; if it is absent,
            // the context receives null and timestamp stays null.
            final Date timestamp = jsonDeserializationContext.deserialize(obj.getAsJsonPrimitive("timestamp"), Date.class);
            final AuthorInfo authorInfo = jsonDeserializationContext.deserialize(obj.getAsJsonObject("user"), AuthorInfo.class);
            final Message.MessageType messageType = jsonDeserializationContext.deserialize(obj.getAsJsonPrimitive("type"), Message.MessageType.class);
            Class<? extends MessageContent> contentClass = Message.MessageType.TYPE_TO_CLASS.get(messageType);
            // Rejects a type that TYPE_TO_CLASS cannot map; the message string lists the accepted
            // type names.
            if (contentClass == null) {
                throw new JsonParseException("type field: expected one of [text, file, animation, audio, picker, field] found " + messageType);
            }
            MessageContent content;
            JsonElement contentNode = obj.get("content");
            if (messageType == Message.MessageType.TEXT) {
                if (contentNode.isJsonPrimitive() && contentNode.getAsJsonPrimitive().isString()) {
                    content = new TextContent(contentNode.getAsString());
                } else {
                    // A text message with non-string content ends with content null, which later
                    // returns null instead of a MessageSent.
                    content = null;
                }
            } else {
                // Non-text content must be an object. A string here makes getAsJsonObject() throw
                // IllegalStateException, which is wrapped below.
                content = jsonDeserializationContext.deserialize(contentNode.getAsJsonObject(), contentClass);
            }

            if (content != null) {
                return new MessageSent(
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
                return null;
            }
        } catch (JsonParseException | IllegalStateException | NumberFormatException e){
            throw new JsonParseException(e);
        }
    }
}
