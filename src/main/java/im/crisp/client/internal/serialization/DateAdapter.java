package im.crisp.client.internal.serialization;

import d.h.f.o;
import d.h.f.p;
import d.h.f.q;
import d.h.f.r;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Dates go over the wire as epoch milliseconds. For example, 1000 becomes 1970-01-01T00:00:01Z
 * UTC.
 */
public final class DateAdapter implements r<Date>, d.h.f.j_2<Date> {

    @Override
    public d.h.f.k_2 serialize(Date src, Type type, q jsonSerializationContext) {
        return new p(src.getTime());
    }

    @Override
    public Date deserialize(d.h.f.k_2 json, Type type, d.h.f.i_2 jsonDeserializationContext) throws o {
        try {
            // A non-numeric value throws NumberFormatException or IllegalStateException, which
            // this catch does not wrap.
            return new Date(json.g());
        } catch (ClassCastException e) {
            throw new o(e);
        }
    }
}
