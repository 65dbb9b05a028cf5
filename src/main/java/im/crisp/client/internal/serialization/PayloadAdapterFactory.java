package im.crisp.client.internal.serialization;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Registered for outgoing payloads; adds no adapter of its own, so Gson's defaults apply.
 */
final class PayloadAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Null is Gson's signal for an unhandled type, so every type falls through to later
        // factories.
        return null;
    }
}
