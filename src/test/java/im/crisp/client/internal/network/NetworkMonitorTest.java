/*
 * Checks, under Robolectric, that NetworkMonitor reports changes of the default network to a
 * registered callback in the order they happen. It also checks that a network counts as available
 * only when its capabilities include internet access. Both tests drive the shadow of the
 * ConnectivityManager taken from the test application.
 */
package im.crisp.client.internal.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import im.crisp.client.Crisp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivityManager =
            (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);

    @Test
    public void callbacksFollowTheDefaultNetwork() {
        // Records each callback in arrival order, so the assertion checks the sequence and not
        // just how many events arrived.
        List<String> events = new ArrayList<>();
        // The SDK is configured with the test application before the callback is added; the
        // website id is only a fixture value.
        Crisp.configure(application, "demo-website");
        NetworkMonitor.addCallback(new NetworkMonitor.Callback() {
            @Override
            public void onConnected() {
                events.add("connected");
            }

            @Override
            public void onDisconnected() {
                events.add("disconnected");
            }
        });

        ShadowConnectivityManager shadowConnectivityManager = shadowOf(connectivityManager);
        // Turning the shadow's default network off and then on must give exactly one disconnected
        // event followed by one connected event; any extra or reordered call fails the list
        // comparison below.
        shadowConnectivityManager.setDefaultNetworkActive(false);
        shadowConnectivityManager.setDefaultNetworkActive(true);

        assertEquals(Arrays.asList("disconnected", "connected"), events);
    }

    @Test
    public void networkIsAvailableOnlyWithInternetCapability() {
        // The shadow's active network has no capabilities set yet, so availability must be false.
        assertFalse(NetworkMonitor.isNetworkAvailable(application));

        // Capabilities built through the shadow start empty, so adding only
        // NET_CAPABILITY_INTERNET makes that flag the one that turns availability true.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.getActiveNetwork(), capabilities);

        assertTrue(NetworkMonitor.isNetworkAvailable(application));
    }
}
