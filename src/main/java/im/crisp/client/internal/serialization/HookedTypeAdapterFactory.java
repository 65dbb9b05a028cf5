package im.crisp.client.internal.serialization;

import com.google.gson.reflect.TypeToken;

import d.h.f.w;
import d.h.f.x;

import java.io.IOException;

/**
 * Wraps Gson's normal adapter for exactly class C so subclasses can edit the JSON tree after
 * serialization or inspect it after parsing.
 */
public abstract class HookedTypeAdapterFactory<C> implements x {

    private final Class<C> clazz;

    HookedTypeAdapterFactory(final Class<C> clazz) {
        this.clazz = clazz;
    }

    private w<C> createAdapter(final d.h.f.e_2 gson, final TypeToken<C> type) {
        // Passing this factory as the skip argument returns the next adapter in line. Without it
        // the lookup would find this factory again and recurse without end.
        final w<C> delegate = gson.n(this, type);
        final w<d.h.f.k_2> elementAdapter = gson.m(d.h.f.k_2.class);
        return new w<C>() {
            @Override
            public void write(d.h.f.a0.c_2 out, C value) throws IOException {
                d.h.f.k_2 tree = delegate.toJsonTree(value);
                // The tree can be changed in place here, before it is written. This is the only
                // point where the outgoing JSON can be altered.
                beforeWrite(value, tree);
                elementAdapter.write(out, tree);
            }

            @Override
            public C read(d.h.f.a0.a in) throws IOException {
                d.h.f.k_2 tree = elementAdapter.read(in);
                C result = delegate.fromJsonTree(tree);
                afterRead(tree, result);
                return result;
            }
        };
    }

    @Override
    public final <T> w<T> create(d.h.f.e_2 gson, TypeToken<T> type) {
        //noinspection unchecked
        return type.getRawType() == clazz ? (w<T>) createAdapter(gson, (TypeToken<C>) type) : null;
    }

    /**
     * Called each time an object is serialized, after the delegate turned it into a JsonElement and before that element is written
     * @param bean Bean that will be serialized
     * @param outgoingElement Serialized JsonElement outgoing
     */
    protected abstract void beforeWrite(C bean, d.h.f.k_2 outgoingElement);

    /**
     * Called after an incoming JsonElement is passed into delegate read and before to be returned
     * @param incomingElement Incoming JsonElement parsed as JsonElement
     * @param bean Bean that will be returned
     */
    protected abstract void afterRead(d.h.f.k_2 incomingElement, C bean);
}
