/*
 * Hooks Gson's default SendMessage writing so that, for text messages, the content field holds the
 * bare text string instead of the serialized TextContent object. Reading is left to the default
 * adapter unchanged.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import im.crisp.client.internal.data.TextContent;
import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.payload.SendMessage;

public final class TextMessageHookAdapter extends HookedTypeAdapterFactory<SendMessage> {

    TextMessageHookAdapter() {
        super(SendMessage.class);
    }

    @Override
    protected void beforeWrite(SendMessage bean, JsonElement outgoingElement) {
        if (bean.getType() == Message.MessageType.TEXT) {
            // A TEXT SendMessage must carry TextContent, or this cast throws ClassCastException.
            String text = ((TextContent) bean.getContent()).getText();
            outgoingElement.getAsJsonObject().add(
                    "content",
                    new JsonPrimitive(text)
            );
        }
    }

    @Override
    protected void afterRead(JsonElement incomingElement, SendMessage bean) {

    }
}
