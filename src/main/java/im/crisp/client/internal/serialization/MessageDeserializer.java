/*
 * Builds a Message from a chat-message JSON object by reading each field by hand. Typed fields
 * (sender, origin, preview list, timestamp, author and type) go through the context to their
 * registered adapters. The type selects the content class via Message.MessageType.TYPE_TO_CLASS.
 * Text content is a bare JSON string wrapped in TextContent, while any other mapped type's content
 * object is deserialized into its class. A text message whose content is not a string yields null
 * instead of a Message. Failures of the caught exception types surface as JsonParseException.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import im.crisp.client.internal.data.MessageContent;
import im.crisp.client.internal.data.TextContent;
import im.crisp.client.internal.model.AuthorInfo;
import im.crisp.client.internal.model.Message;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public final class MessageDeserializer implements JsonDeserializer<Message> {

    @Override
    public Message deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        try {
            final JsonObject obj = jsonElement.getAsJsonObject();
            // fingerprint is required. If it is absent or not a number, the exception is wrapped
            // into JsonParseException by the catch below.
            final long fingerprint = obj.getAsJsonPrimitive("fingerprint").getAsLong();
            final Message.Sender from = jsonDeserializationContext.deserialize(obj.getAsJsonPrimitive("from"), Message.Sender.class);
            // is_me and read are optional and default to false when absent; when present, they are
            // read as primitives.
            final boolean isMe = obj.has("is_me") && obj.getAsJsonPrimitive("is_me").getAsBoolean();
            final Message.Origin origin = jsonDeserializationContext.deserialize(obj.getAsJsonPrimitive("origin"), Message.Origin.class);
            List preview = null;
            // A missing or JSON-null preview leaves preview as null rather than an empty list.
            if (obj.has("preview") && !obj.get("preview").isJsonNull()) {
                preview = jsonDeserializationContext.deserialize(obj.getAsJsonArray("preview"), Message.PREVIEW_LIST_TYPE);
            }
            final boolean isRead = obj.has("read") && obj.getAsJsonPrimitive("read").getAsBoolean();
            final Date timestamp = jsonDeserializationContext.deserialize(obj.getAsJsonPrimitive("timestamp"), Date.class);
            // user is read with getAsJsonObject, which returns it as an object node, and handed to
            // UserAdapter.
            // That adapter yields null for unknown authors.
            final AuthorInfo authorInfo = jsonDeserializationContext.deserialize(obj.getAsJsonObject("user"), AuthorInfo.class);
            final Message.MessageType messageType = jsonDeserializationContext.deserialize(obj.getAsJsonPrimitive("type"), Message.MessageType.class);
            // A type with no entry in TYPE_TO_CLASS finds no class and is rejected before content
            // is read.
            Class<? extends MessageContent> contentClass = Message.MessageType.TYPE_TO_CLASS.get(messageType);
            if (contentClass == null) {
                throw new JsonParseException("type field: expected one of [text, file, animation, audio, picker, field] found " + messageType);
            }
            MessageContent content;
            JsonElement contentNode = obj.get("content");
            if (messageType == Message.MessageType.TEXT) {
                // For text, content must be a JSON string, so "hello" becomes
                // TextContent("hello"); an object or a number leaves content null.
                if (contentNode.isJsonPrimitive() && contentNode.getAsJsonPrimitive().isString()) {
                    content = new TextContent(contentNode.getAsString());
                } else {
                    content = null;
                }
            } else {
                content = jsonDeserializationContext.deserialize(contentNode.getAsJsonObject(), contentClass);
            }

            // Null content, from the text branch or from the delegated deserializer, makes the
            // whole result null rather than an exception, so callers must handle a null Message.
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
                return null;
            }
        } catch (JsonParseException | IllegalStateException | NumberFormatException e){
            throw new JsonParseException(e);
        }
    }
}
