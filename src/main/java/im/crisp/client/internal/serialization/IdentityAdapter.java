package im.crisp.client.internal.serialization;

import d.h.f.o;
import d.h.f.p;
import d.h.f.q;
import d.h.f.r;

import im.crisp.client.internal.model.Intent.Options.IntentType;

import java.lang.reflect.Type;

/**
 * IntentType is false when identity is provided or not required, otherwise one of the strings
 * default, email or phone.
 */
public final class IdentityAdapter implements r<IntentType>, d.h.f.j_2<IntentType> {

    private static final String DEFAULT_VALUE = "default";
    private static final String EMAIL_VALUE = "email";
    private static final String PHONE_VALUE = "phone";

    @Override
    public d.h.f.k_2 serialize(IntentType identity, Type type, q jsonSerializationContext) {
        switch (identity) {
            case UNDECIDED:
                return new p(DEFAULT_VALUE);
            case EMAIL:
                return new p(EMAIL_VALUE);
            case PHONE:
                return new p(PHONE_VALUE);
            case PROVIDED_OR_NOT_REQUIRED:
                return new p(false);
            default:
                return d.h.f.m_2.a;
        }
    }

    @Override
    public IntentType deserialize(d.h.f.k_2 json, Type type, d.h.f.i_2 jsonDeserializationContext) throws o {
        try {
            // e() throws IllegalStateException for objects, arrays and JSON null, and that is
            // rethrown as o. Unlike GameState, null is not accepted here.
            p primitive = json.e();
            if (primitive.v()) {
                // true is not a valid value and ends in the exception below.
                if (!json.a()) {
                    return IntentType.PROVIDED_OR_NOT_REQUIRED;
                }
            } else if (primitive.z()) {
                switch (json.h()) {
                    case DEFAULT_VALUE:
                        return IntentType.UNDECIDED;
                    case EMAIL_VALUE:
                        return IntentType.EMAIL;
                    case PHONE_VALUE:
                        return IntentType.PHONE;
                }
            }
        } catch (IllegalStateException e) {
            throw new o(e);
        }
        throw new o(String.format(
                "identity field: expected false boolean or String, found %s",
                json.getClass()
        ));
    }
}
