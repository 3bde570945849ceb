/*
 * Runs the phone screen's weather flow end to end. MMLConfigActivity is opened as if from the
 * watch, weather is switched on and "get weather" is tapped, which opens a dialog. A simulated GPS
 * fix then starts a download through the JVM's HTTPS proxy to the local OpenWeatherMapServer. The
 * results are checked on screen, in the default preferences and in the data item sent to the
 * watch. Each test gets a fresh server, an empty config map and a listener service, all undone in
 * tearDown.
 */
package com.quavirex.clockster.weather;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;
import com.quavirex.clockster.ConfigSender;
import com.quavirex.clockster.MMLConfigActivity;
import com.quavirex.clockster.MMLWearableListenerService;
import com.quavirex.clockster.R;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import standin.OpenWeatherMapServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final GoogleApiClient client = new GoogleApiClient.Builder(app).addApi(Wearable.API).build();
    private OpenWeatherMapServer server;
    private ServiceController<MMLWearableListenerService> listener;
    private ActivityController<MMLConfigActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = new OpenWeatherMapServer();
        proxy(server.start());
        // An empty config map is written first, so the later waits on WEATHER_FORECAST start from
        // a map without it.
        ConfigSender.putConfig(client, new DataMap());
        listener = Robolectric.buildService(MMLWearableListenerService.class).create();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("mml_tour_startup", false).commit();
        // Fine location is granted up front, so no permission request interrupts the flow.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        listener.destroy();
        server.stop();
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    // The app's OpenWeatherMap URLs stay as written; the JVM's HTTPS proxy leads them to the stand-in.
    private static void proxy(int port) {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 400 times with 50 ms pauses, about 20 seconds. Each pass idles the main
        // looper so work posted back from background threads runs. The final assert fails the test
        // on timeout.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private DataMap stored() {
        // await blocks until the data item at the config path is read back.
        DataItem item = Wearable.DataApi.getDataItem(client, Uri.parse("wear://local-node/mmlclockster")).await().getDataItem();
        return DataMapItem.fromDataItem(item).getDataMap();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // Opens the phone screen from the watch, switches the weather on and taps "get weather".
    private View openWeatherDialog() {
        // The PEER_ID extra makes the screen start as if opened from the watch.
        Intent intent = new Intent(app, MMLConfigActivity.class)
                .putExtra("android.support.wearable.watchface.extra.PEER_ID", Wearable.NODE_ID);
        screen = Robolectric.buildActivity(MMLConfigActivity.class, intent).setup();
        MMLConfigActivity a = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.nav_weather).performClick();
        a.findViewById(R.id.cbWeatherShow).performClick();
        View get = a.findViewById(R.id.btnGetWeathere);
        // The get-weather button is only shown after the weather checkbox has been ticked.
        assertTrue(get.isShown());
        get.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a.getWindow().getDecorView();
    }

    // The host's part: the GPS provider on, and a fix.
    private void gpsFix(double lat, double lon) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Opens the dialog, waits for the weather at the fix and closes the dialog; gives the phone screen.
    private View getWeatherAt(double lat, double lon) throws InterruptedException {
        View a = openWeatherDialog();
        // The dialog's root is reached through its cancel button and kept, so its result text can
        // still be polled later.
        View d = ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).getRootView();
        gpsFix(lat, lon);
        waitFor(() -> text(d, R.id.tvResult).equals("Weather now get."));
        d.findViewById(R.id.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void getWeatherShowsItAndSendsItToTheWatch() throws Exception {
        View a = openWeatherDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Get Weather Information", shadowOf(dialog).getTitle().toString());
        // The dialog can't be cancelled by back or outside taps; only its button closes it.
        assertFalse(shadowOf(dialog).isCancelable());
        View d = dialog.findViewById(R.id.btnCancel).getRootView();

        gpsFix(45.5, 9.25);
        waitFor(() -> text(d, R.id.tvResult).equals("Weather now get."));
        // After a success the button's caption changes to "Got It".
        assertEquals("Got It", text(d, R.id.btnCancel));
        d.findViewById(R.id.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        String city = text(a, R.id.tvCoordinates);
        // The city is shown as "Name, CC". The sent forecast starts with the same text joined by
        // "|" instead.
        assertTrue(city, city.matches("[A-Z][a-z]+, [A-Z]{2}"));
        assertTrue(text(a, R.id.tvWeatherDesc).matches("Clear|Clouds|Snow|Thunderstorm|Rain"));
        assertTrue(text(a, R.id.tvWeatherIcon).matches("[0-9ab]"));
        assertTrue(text(a, R.id.tvWeatherTemp).matches("(0|[+-][1-9][0-9]*)\u2103"));
        assertEquals("Updated a moment ago.", text(a, R.id.tvUpdatedAgo));
        assertTrue(a.findViewById(R.id.pnlWeatherData).isShown());
        assertEquals(city, PreferenceManager.getDefaultSharedPreferences(app).getString("weather_location_cityname", ""));

        waitFor(() -> stored().getStringArray("WEATHER_FORECAST") != null);
        String[] sent = stored().getStringArray("WEATHER_FORECAST");
        assertEquals("1", sent[0]);
        // The forecast slot starts city|country|lat|lon:, as checked in WeatherClientTest, with
        // the fix's coordinates as given.
        assertTrue(sent[1].startsWith(city.replace(", ", "|") + "|45.5|9.25:"));
        // The last slot carries lat/lon/unit, with C because Celsius is the default here.
        assertEquals("45.5/9.25/C", sent[3]);
        assertEquals(1, stored().getInt("WEATHER_SHOW"));
    }

    @Test
    public void leavingStopsTheFixesAndComingBackFetchesForTheNextOne() throws Exception {
        openWeatherDialog();
        View d = ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).getRootView();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Pausing and stopping the screen must remove every location listener. After restarting,
        // the still-open dialog must get the next fix.
        screen.pause().stop();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        screen.restart().resume();
        gpsFix(45.5, 9.25);
        waitFor(() -> text(d, R.id.tvResult).equals("Weather now get."));

        // A second round with another fix: the forecast sent after closing must carry the later
        // coordinates.
        screen.pause().stop();
        screen.restart().resume();
        gpsFix(-33.9, 18.4);
        waitFor(() -> text(d, R.id.tvResult).equals("Weather now get."));
        d.findViewById(R.id.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> stored().getStringArray("WEATHER_FORECAST") != null);
        assertEquals("-33.9/18.4/C", stored().getStringArray("WEATHER_FORECAST")[3]);
    }

    @Test
    public void noAnswerStillClosesAndSendsNone() throws Exception {
        // With Celsius off, the unit in the last slot becomes F.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("weatherUseCelsius", false).commit();
        // The proxy port is closed before the fetch, so the download fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            proxy(closed.getLocalPort());
        }
        View a = getWeatherAt(-33.9, 18.4);
        assertFalse(a.findViewById(R.id.pnlWeatherData).isShown());
        waitFor(() -> stored().getStringArray("WEATHER_FORECAST") != null);
        // A failed download still closes the dialog and sends "-1" with dashes, plus the
        // coordinates and unit. The coordinates are still saved, while the data panel stays
        // hidden.
        assertArrayEquals(new String[]{"-1", "-", "-", "-33.9/18.4/F"}, stored().getStringArray("WEATHER_FORECAST"));
        assertEquals("-33.9/18.4", PreferenceManager.getDefaultSharedPreferences(app).getString("weather_location_coords", ""));
    }

    // The stand-in adds Mist as a second condition where its humidity, 60 + 35 sin(0.3 lat + 0.2 lon + t / 20000)
    // with t in seconds, reaches 90: the latitude is picked to put the sine at 1 now.
    @Test
    public void twoConditionsStillShowTheTemperature() throws Exception {
        // Choosing 0.3·lat = π/2 − t/20000 with lon 0 puts the sine at 1. The division of
        // milliseconds by 1000 is a long division, so t is in whole seconds.
        double phase = Math.PI / 2 - System.currentTimeMillis() / 1000 / 20000.0;
        // The phase is brought into [0, 2π), divided by 0.3 and rounded to one decimal; for
        // example, a phase of 1.0 gives 3.333, rounded to 3.3. Rounding shifts 0.3·lat by at most
        // 0.015, so humidity stays near 95.
        double lat = Math.round((phase % (2 * Math.PI) + 2 * Math.PI) % (2 * Math.PI) / 0.3 * 10) / 10.0;
        View a = getWeatherAt(lat, 0);
        assertTrue(text(a, R.id.tvWeatherDesc).matches("Clear|Clouds|Snow|Thunderstorm|Rain"));
        assertTrue(text(a, R.id.tvWeatherTemp).matches("(0|[+-][1-9][0-9]*)\u2103"));

        waitFor(() -> stored().getStringArray("WEATHER_FORECAST") != null);
        // Index 6 must be the temperature even with two conditions, so the sent current slot keeps
        // one main|description|icon triple. Its icon at index 5 must match the one on screen.
        String[] current = stored().getStringArray("WEATHER_FORECAST")[2].split("\\|");
        assertEquals(text(a, R.id.tvWeatherIcon), current[5]);
        assertTrue(current[6].matches("0|[+-][1-9][0-9]*"));
    }

    @Test
    public void closingBeforeAFixKeepsNothing() {
        // Closing before any fix must leave no data panel and store no coordinates.
        View a = openWeatherDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(a.findViewById(R.id.pnlWeatherData).isShown());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("weather_location_coords"));
    }
}
