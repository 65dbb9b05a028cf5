/*
 * Gson-mapped connection configuration holding a buster number, a socket flag and nested
 * endpoints. getSocketUrl reads the client socket address and rewrites a leading "ws" or "wss"
 * scheme to "https" before parsing it as a URL.
 */
package im.crisp.client.internal.model;

import com.google.gson.annotations.SerializedName;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ConnectionConfig {

    private static final String SECURE_SCHEME = "https";

    /**
     * Group 1 matches "w" followed by one or two "s", so "ws" or "wss", anchored at the start and
     * followed by "://".
     */
    private static final Pattern WEBSOCKET_PATTERN = Pattern.compile("(^ws{1,2})://");

    private static final class Endpoints {
        private static final class SocketEndpoints {
            @SerializedName("client")
            private String client;

            @SerializedName("stream")
            private String stream;
        }

        @SerializedName("socket")
        private SocketEndpoints socket;
    }

    @SerializedName("buster")
    private long buster;

    @SerializedName("socket")
    private boolean socket;

    @SerializedName("endpoints")
    private Endpoints endpoints;

    /**
     * Gets the buster value.
     *
     * @return The buster value.
     */
    public final long getBuster() {
        return buster;
    }

    /**
     * Builds the client socket endpoint URL, with a "ws" or "wss" scheme replaced by "https".
     */
    public final URL getSocketUrl() {
        // Requires both endpoints and endpoints.socket to have been present in the parsed JSON.
        String endpoint = endpoints.socket.client;
        Matcher matcher = WEBSOCKET_PATTERN.matcher(endpoint);
        if (matcher.find()) {
            int start = matcher.start(1);
            int end = matcher.end(1);
            if (start > -1 && end > -1 && endpoint.length() > end) {
                endpoint = SECURE_SCHEME + endpoint.substring(end);
            }
        }
        try {
            return new URL(endpoint);
        } catch (MalformedURLException ignored) {
            // An endpoint that still cannot be parsed yields null, so callers must allow for a
            // missing URL.
            return null;
        }
    }

    /**
     * Gets the socket flag.
     *
     * @return The socket flag.
     */
    public final boolean isSocket() {
        return socket;
    }
}
