package im.crisp.client.internal.serialization;

import im.crisp.client.internal.event.MessageReceived;
import im.crisp.client.internal.event.MessageSent;
import im.crisp.client.internal.event.MessageUpdated;
import im.crisp.client.internal.model.AuthorInfo;
import im.crisp.client.internal.model.Intent;
import im.crisp.client.internal.model.Message;

import java.util.Date;

/**
 * Shared Gson instances. Both are built from one builder, so adapters registered here apply to
 * both.
 */
public final class GsonProvider {

    private static final d.h.f.f_2 builder = new d.h.f.f_2()
            .c(Date.class, new DateAdapter())
            .c(Intent.Options.IntentType.class, new IdentityAdapter())
            .c(Intent.Options.GameState.class, new GameStateAdapter())
            .c(Message.class, new MessageDeserializer())
            .c(Message.Origin.class, new OriginAdapter())
            .c(AuthorInfo.class, new UserAdapter())
            .d(new TextMessageHookAdapter())
            .c(MessageReceived.class, new ParsedMessageAdapter())
            .c(MessageSent.class, new TrackedMessageAdapter())
            .c(MessageUpdated.class, new MessageReferenceAdapter())
            .d(new PayloadAdapterFactory())
            .d(new ContentAdapterFactory());

    private static final d.h.f.e_2 gson = builder.b();
    /**
     * f() turns on null serialization for this builder. It runs after gson has already been built,
     * so the plain instance keeps skipping nulls.
     */
    private static final d.h.f.e_2 gsonSerializeNulls = builder.f().b();

    public static d.h.f.e_2 getGson() {
        return gson;
    }

    public static d.h.f.e_2 getGsonSerializeNulls() {
        return gsonSerializeNulls;
    }
}
