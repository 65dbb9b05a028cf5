package im.crisp.client.internal.serialization;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Wraps Gson's normal adapter for exactly class C so subclasses can edit the JSON tree after
 * serialization or inspect it after parsing.
 */
public abstract class HookedTypeAdapterFactory<C> implements TypeAdapterFactory {

    private final Class<C> clazz;

    HookedTypeAdapterFactory(final Class<C> clazz) {
        this.clazz = clazz;
    }

    private TypeAdapter<C> createAdapter(final Gson gson, final TypeToken<C> type) {
        // Passing this factory as the skip argument returns the next adapter in line. Without it
        // the lookup would find this factory again and recurse without end.
        final TypeAdapter<C> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        return new TypeAdapter<C>() {
            @Override
            public void write(JsonWriter out, C value) throws IOException {
                JsonElement tree = delegate.toJsonTree(value);
                // The tree can be changed in place here, before it is written. This is the only
                // point where the outgoing JSON can be altered.
                beforeWrite(value, tree);
                elementAdapter.write(out, tree);
            }

            @Override
            public C read(JsonReader in) throws IOException {
                JsonElement tree = elementAdapter.read(in);
                C result = delegate.fromJsonTree(tree);
                afterRead(tree, result);
                return result;
            }
        };
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        //noinspection unchecked
        return type.getRawType() == clazz ? (TypeAdapter<T>) createAdapter(gson, (TypeToken<C>) type) : null;
    }

    /**
     * Called each time an object is serialized, after the delegate turned it into a JsonElement and before that element is written
     * @param bean Bean that will be serialized
     * @param outgoingElement Serialized JsonElement outgoing
     */
    protected abstract void beforeWrite(C bean, JsonElement outgoingElement);

    /**
     * Called after an incoming JsonElement is passed into delegate read and before to be returned
     * @param incomingElement Incoming JsonElement parsed as JsonElement
     * @param bean Bean that will be returned
     */
    protected abstract void afterRead(JsonElement incomingElement, C bean);
}
