package im.crisp.client.internal.serialization;

import d.h.f.o;
import d.h.f.p;
import d.h.f.q;
import d.h.f.r;

import im.crisp.client.internal.model.Intent.Options.GameState;

import java.lang.reflect.Type;

/**
 * GameState maps to the string "default" when possible and to false when already played or
 * declined. Any other state becomes JSON null.
 */
public final class GameStateAdapter implements r<GameState>, d.h.f.j_2<GameState> {

    private static final String DEFAULT_VALUE = "default";

    @Override
    public d.h.f.k_2 serialize(GameState state, Type type, q jsonSerializationContext) {
        switch (state) {
            case POSSIBLE:
                return new p(DEFAULT_VALUE);
            case ALREADY_PLAYED_OR_DECLINED:
                return new p(false);
            default:
                return d.h.f.m_2.a;
        }
    }

    @Override
    public GameState deserialize(d.h.f.k_2 json, Type type, d.h.f.i_2 jsonDeserializationContext) throws o {
        // Null is checked before e(), because calling e() on a null element would throw.
        if (json.m()) {
            return null; // null is a valid payload here
        }
        try {
            p primitive = json.e();
            // Only false and "default" are accepted. true, other strings and numbers fall through
            // to the exception below.
            if (primitive.v()) {
                if (!json.a()) {
                    return GameState.ALREADY_PLAYED_OR_DECLINED;
                }
            } else if (primitive.z()) {
                if (DEFAULT_VALUE.equals(json.h())) {
                    return GameState.POSSIBLE;
                }
            }
        } catch (IllegalStateException e) {
            throw new o(e);
        }
        throw new o(String.format(
                "game field: expected false boolean, default String or null, found %s",
                json.getClass()
        ));
    }
}
