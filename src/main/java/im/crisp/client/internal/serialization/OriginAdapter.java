package im.crisp.client.internal.serialization;

import d.h.f.o;
import d.h.f.p;
import d.h.f.q;
import d.h.f.r;

import im.crisp.client.internal.model.Message;

import java.lang.reflect.Type;

/**
 * Serializer and deserializer of {@link Message.Origin}
 */
public class OriginAdapter implements r<Message.Origin>, d.h.f.j_2<Message.Origin> {

    @Override
    public d.h.f.k_2 serialize(Message.Origin origin, Type type, q jsonSerializationContext) {
        // Origin round-trips through its raw string value without changes.
        return new p(origin.getRawValue());
    }

    @Override
    public Message.Origin deserialize(d.h.f.k_2 jsonElement, Type type, d.h.f.i_2 jsonDeserializationContext) throws o {
        // h() throws when the element is not a primitive. That exception is not wrapped.
        return new Message.Origin(jsonElement.h());
    }
}
