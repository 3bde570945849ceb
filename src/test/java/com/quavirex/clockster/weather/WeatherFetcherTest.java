/*
 * Tests WeatherFetcher in two ways. requestWeather posts to the local VendorServer, which echoes
 * the form fields it received as JSON, so each field can be checked per request type.
 * getNetworkType is checked against networks set on Robolectric's ConnectivityManager shadow.
 */
package com.quavirex.clockster.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherFetcherTest {

    @Test
    public void requestWeatherPostsTheFormOfItsType() throws Exception {
        VendorServer server = new VendorServer();
        int port = server.start();
        try {
            WeatherFetcher fetcher = new WeatherFetcher("https://127.0.0.1:" + port + "/wserv/",
                    RuntimeEnvironment.getApplication());

            // For "itmwf/", the argument array fills wfn, sw and sf in that order.
            JSONObject wf = new JSONObject(fetcher.requestWeather("itmwf/", new String[]{"Clockster", "320", "1"}));
            assertEquals("itmwf/", wf.getString("type"));
            assertEquals("Clockster", wf.getString("wfn"));
            assertEquals("320", wf.getString("sw"));
            assertEquals("1", wf.getString("sf"));

            // With an empty argument array, "itmone/" still sends u, u2 and itm, each as an empty
            // string.
            JSONObject one = new JSONObject(fetcher.requestWeather("itmone/", new String[0]));
            assertEquals("itmone/", one.getString("type"));
            assertEquals("", one.getString("u"));
            assertEquals("", one.getString("u2"));
            assertEquals("", one.getString("itm"));

            // "logn/" sends u2 but no itm or wfn field.
            JSONObject login = new JSONObject(fetcher.requestWeather("logn/", new String[0]));
            assertEquals("logn/", login.getString("type"));
            assertEquals("", login.getString("u2"));
            assertFalse(login.has("itm"));
            assertFalse(login.has("wfn"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void networkTypeTellsWifiMobileAndNone() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager cm = shadowOf(app.getSystemService(ConnectivityManager.class));
        // Only wifi and mobile are told apart; ethernet counts as no network.
        int[][] cases = {{ConnectivityManager.TYPE_WIFI, WeatherFetcher.TYPE_WIFI},
                {ConnectivityManager.TYPE_MOBILE, WeatherFetcher.TYPE_MOBILE},
                {ConnectivityManager.TYPE_ETHERNET, WeatherFetcher.TYPE_NONE}};
        for (int[] c : cases) {
            cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, c[0], 0,
                    true, NetworkInfo.State.CONNECTED));
            assertEquals(c[1], WeatherFetcher.getNetworkType(app));
        }
        // A missing active network also gives TYPE_NONE rather than failing.
        cm.setActiveNetworkInfo(null);
        assertEquals(WeatherFetcher.TYPE_NONE, WeatherFetcher.getNetworkType(app));
    }
}
