package im.crisp.client.internal.settings;

import android.util.Log;

import im.crisp.client.internal.config.SdkConfig;
import im.crisp.client.internal.error.CrispException;
import im.crisp.client.internal.error.ParserException;
import im.crisp.client.internal.error.SdkException;
import im.crisp.client.internal.error.ServerException;
import im.crisp.client.internal.event.Settings;
import im.crisp.client.internal.model.ConnectionConfig;
import im.crisp.client.internal.serialization.GsonProvider;
import im.crisp.client.internal.ui.SdkUtils;

import java.net.URL;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Loads the website settings over REST in two chained calls: the prelude first, then the settings,
 * using the buster and socket URL the prelude returned.
 */
public final class SettingsLoader {
    private static final String TAG = "CrispSettingsREST";

    /**
     * The settings service, unless the system property "im.crisp.client.settings.url" points elsewhere.
     */
    private static final String SETTINGS_URL = System.getProperty("im.crisp.client.settings.url", "https://settings.crisp.chat/client/website/");

    private static SettingsService cachedService;

    /**
     * Builds the service lazily on first use and reuses it afterwards. It is not synchronized, so
     * two threads calling at once could each build one.
     */
    private static SettingsService getService() {
        if (cachedService == null) {
            cachedService = new Retrofit.Builder()
                    .baseUrl(SETTINGS_URL)
                    .client(SdkConfig.getClient())
                    .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                    .build()
                    .create(SettingsService.class);
        }
        return cachedService;
    }

    /**
     * Operates the entire settings REST call chain
     * @param callback Collects the call chain result, or the error
     */
    public static void load(final SettingsCallback callback) {
        // Reading the website id can throw, and that error goes to the same callback as network
        // errors, so callers only have to handle one path.
        try {
            final String websiteId = SdkConfig.getWebsiteId();
            SettingsLoader.loadPrelude(websiteId, callback);
        } catch (SdkException exception) {
            callback.onError(exception);
        }
    }

    /**
     * Fetch {@link ConnectionConfig} with {@link SettingsService#fetchPrelude} and use it to chain fetch {@link Settings} with {@link SettingsService#fetchSettings}.
     * In case of failure, callback is notified with error cause
     * @param websiteId {@link String}
     * @param callback {@link SettingsCallback}
     */
    private static void loadPrelude(final String websiteId,
                                    final SettingsCallback callback) {
        Log.d(TAG, "Loading prelude.");
        // The buster from SdkUtils is sent as a query parameter on the prelude call. The settings
        // call gets its buster from the prelude response instead.
        final Call<ConnectionConfig> prelude = SettingsLoader.getService().fetchPrelude(websiteId, SdkUtils.getBuster());
        prelude.enqueue(new Callback<ConnectionConfig>() {
            @Override
            public void onResponse(Call<ConnectionConfig> call, Response<ConnectionConfig> response) {
                // An unsuccessful HTTP status, a null body, a disabled socket and a missing socket
                // URL all end in the same "Socket disabled" error.
                if (response.isSuccessful()) {
                    final ConnectionConfig connectionConfig = response.body();
                    if (connectionConfig != null && connectionConfig.isSocket()) {
                        final URL webSocketUrl = connectionConfig.getSocketUrl();
                        if (webSocketUrl != null) {
                            // The settings are fetched only when the prelude gave a usable socket
                            // URL. The return stops the error callback below from also firing.
                            SettingsLoader.loadSettings(websiteId, connectionConfig.getBuster(), webSocketUrl, callback);
                            return;
                        }
                    }
                    callback.onError(new CrispException("Socket disabled"));
                } else {
                    callback.onError(new CrispException("Socket disabled"));
                }
            }

            @Override
            public void onFailure(Call<ConnectionConfig> call, Throwable error) {
                // onFailure covers transport failures only. HTTP error statuses arrive through
                // onResponse.
                callback.onError(new ServerException(error));
            }
        });
    }

    /**
     * Fetch the {@link Settings} with {@link SettingsService#fetchSettings} and enrich it with other fields from the initial fetch.
     * In case of failure, callback is notified with error cause.
     * @param websiteId {@link String}
     * @param buster buster value from the prelude
     * @param webSocketUrl {@link URL} of websocket
     * @param callback {@link SettingsCallback}
     */
    private static void loadSettings(final String websiteId,
                                     final long buster,
                                     final URL webSocketUrl,
                                     final SettingsCallback callback) {
        Log.d(TAG, "Loading settings.");
        final Call<Settings> settings = SettingsLoader.getService().fetchSettings(websiteId, buster);
        settings.enqueue(new Callback<Settings>() {
            @Override
            public void onResponse(Call<Settings> call, Response<Settings> response) {
                // A non-successful status and an empty body are both reported as a ParserException
                // "Empty response", not as a ServerException.
                if (response.isSuccessful()) {
                    final Settings initialSettings = response.body();
                    if (initialSettings != null) {
                        // The website id is stored as the session key and the socket URL as the
                        // website URL. The fields come from the two calls and are combined here
                        // before the single success callback.
                        initialSettings.setSessionKey(websiteId);
                        initialSettings.setWebsiteUrl(webSocketUrl);
                        callback.onSuccess(initialSettings);
                        return;
                    }
                }
                callback.onError(new ParserException(ParserException.EMPTY_RESPONSE_MESSAGE));
            }

            @Override
            public void onFailure(Call<Settings> call, Throwable error) {
                callback.onError(new ServerException(error));
            }
        });
    }

    //region Internal callback

    public interface SettingsCallback {

        /**
         * Called with complete settings
         * @param settings {@link Settings}
         */
        void onSuccess(Settings settings);

        /**
         * Called with eligible instance of {@link Throwable}.
         * @param error {@link Throwable} represents the error cause
         */
        void onError(Throwable error);
    }

    //endregion
}
