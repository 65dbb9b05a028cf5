/*
 * Root of the model types. It holds a transient event name and converts between Gson-mapped
 * objects and org.json JSONObject by passing a JSON string between them.
 */
package im.crisp.client.internal.model2;

import im.crisp.client.internal.serialization.GsonProvider;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonModel implements Serializable {

    /**
     * Transient, so Java serialization skips it; subclasses set it in their constructors or in
     * readObject.
     */
    protected transient String eventName;

    public final String getEventName() {
        return eventName;
    }

    /**
     * Returns null, after printing the stack trace, when org.json rejects Gson's output.
     */
    public JSONObject toJsonObject() {
        try {
            return new JSONObject(GsonProvider.getGson().toJson(this));
        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * Differs from toJsonObject only in the Gson instance used to serialize.
     */
    public JSONObject toJsonObjectWithNulls() {
        try {
            return new JSONObject(GsonProvider.getGsonSerializeNulls().toJson(this));
        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }
    }

    public static <T> T fromJson(JSONObject jsonObject, Class<T> clazz) {
        return GsonProvider.getGson().fromJson(jsonObject.toString(), clazz);
    }
}
