/*
 * Builds the shared Gson configuration for the serialization layer. It registers custom adapters
 * for dates, intent fields, origins, authors and three message event types, plus the hook, payload
 * and content factories. Two instances come from the same builder: one omits null fields and one
 * writes them. Both are created once, when the class loads, and the getters return them as they
 * are.
 */
package im.crisp.client.internal.serialization;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import im.crisp.client.internal.event.MessageReceived;
import im.crisp.client.internal.event.MessageSent;
import im.crisp.client.internal.event.MessageUpdated;
import im.crisp.client.internal.model.AuthorInfo;
import im.crisp.client.internal.model.WidgetState.Intent;
import im.crisp.client.internal.model.Message;

import java.util.Date;

public final class GsonProvider {

    /**
     * Types registered with a deserializer only, such as Message or the event classes, are still
     * written by Gson's default adapter for that type.
     */
    private static final GsonBuilder builder = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateAdapter())
            .registerTypeAdapter(Intent.IntentType.class, new IdentityAdapter())
            .registerTypeAdapter(Intent.GameState.class, new GameStateAdapter())
            .registerTypeAdapter(Message.class, new MessageDeserializer())
            .registerTypeAdapter(Message.Origin.class, new OriginAdapter())
            .registerTypeAdapter(AuthorInfo.class, new UserAdapter())
            .registerTypeAdapterFactory(new TextMessageHookAdapter())
            .registerTypeAdapter(MessageReceived.class, new ParsedMessageAdapter())
            .registerTypeAdapter(MessageSent.class, new TrackedMessageAdapter())
            .registerTypeAdapter(MessageUpdated.class, new MessageReferenceAdapter())
            .registerTypeAdapterFactory(new PayloadAdapterFactory())
            .registerTypeAdapterFactory(new ContentAdapterFactory());

    private static final Gson gson = builder.create();
    /**
     * serializeNulls() turns on null serialization for this builder. It runs after gson has already
     * been built, so the plain instance keeps skipping nulls.
     */
    private static final Gson gsonSerializeNulls = builder.serializeNulls().create();

    public static Gson getGson() {
        return gson;
    }

    /**
     * Use this instance when outgoing JSON must carry explicit null fields instead of leaving them
     * out.
     */
    public static Gson getGsonSerializeNulls() {
        return gsonSerializeNulls;
    }
}
