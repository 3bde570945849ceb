/*
 * Drives the phone settings screen, MMLConfigActivity, under Robolectric the way a user would, and
 * checks what it shows, which intents it starts and which shared preferences it writes. Before
 * each test the stored settings item is replaced with an empty map. A test may then store the
 * watch's settings, and open builds the activity with or without the peer extra and runs the main
 * looper so posted results reach the views. tap, shown, text and drawerOpen read the screen, and
 * nextStarted takes the next intent the application recorded.
 */
package com.quavirex.clockster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Wearable;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {
    /**
     * Extra key that open puts on the intent; its value is this node's id, so the screen is opened
     * as if by the watch on the local node.
     */
    static final String PEER_ID = "android.support.wearable.watchface.extra.PEER_ID";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void storeEmptyConfig() {
        // Replaces the whole item rather than merging, so settings written by an earlier test
        // cannot show up in the next one.
        ConfigSender.putConfig(new GoogleApiClient.Builder(app).addApi(Wearable.API).build(), new DataMap());
    }

    static ActivityController<MMLConfigActivity> open(boolean peer) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MMLConfigActivity.class);
        if (peer) {
            intent.putExtra(PEER_ID, Wearable.NODE_ID);
        }
        // setup runs the activity through create, start and resume. The idle that follows lets
        // posted callbacks run, so results delivered on the main looper are on screen before any
        // assertion.
        ActivityController<MMLConfigActivity> c = Robolectric.buildActivity(MMLConfigActivity.class, intent).setup();
        idle();
        return c;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The stored settings of the watch, WEATHER_SHOW on with a forecast: [2] is dt|name|base|main|desc|glyph|temp|...
    private void storeWatchConfig() {
        // The forecast time is now minus 3720 seconds, which is 62 minutes, so the screen is
        // expected to read 1 hour 2 minutes ago. BASE 2 and this SHAND value are each expected as
        // spinner position 2.
        DataMap config = new DataMap();
        config.putInt("SECSWEEP", 1);
        config.putInt("24HMODE", 1);
        config.putInt("BASE", 2);
        config.putInt("SHAND", 0xffffff00);
        config.putInt("WEATHER_SHOW", 1);
        config.putStringArray("WEATHER_FORECAST", new String[]{"1", "Paris|FR|48.85|2.35:",
                (System.currentTimeMillis() / 1000 - 3720) + "|Paris|stations|Rain|light rain|3|+12|1012.0:", "48.85/2.35/C"});
        ConfigSender.putConfig(new GoogleApiClient.Builder(app).addApi(Wearable.API).build(), config);
    }

    private void noTour() {
        // commit writes synchronously, so the value is stored before the activity is built; every
        // test calls this before opening the screen.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("mml_tour_startup", false).commit();
    }

    // a tap as the user makes it, on a view that is on screen
    private static void tap(MMLConfigActivity a, int id) {
        View v = a.findViewById(id);
        // Fails the test when the control is hidden, sits inside a hidden parent, or is disabled,
        // so a tap only reaches what the user could reach. The idle after the click lets posted
        // work finish.
        assertTrue(v.isShown() && v.isEnabled());
        v.performClick();
        idle();
    }

    private static boolean shown(MMLConfigActivity a, int id) {
        // Looks only at the view's own visibility, unlike isShown in tap, which also needs every
        // parent to be visible.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(MMLConfigActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean drawerOpen(MMLConfigActivity a) {
        return ((DrawerLayout) a.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START);
    }

    private Intent nextStarted() {
        // Takes the next recorded started intent off the queue, so each call sees a newer one. It
        // gives null when none is left, as checked at the end of withoutStoreAppRateOpensWebStore.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedByTheWatchShowsItsSettings() {
        noTour();
        // The location permission is granted so the weather panel can show the stored forecast
        // instead of the permission panel.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        storeWatchConfig();
        ActivityController<MMLConfigActivity> c = open(true);
        MMLConfigActivity a = c.get();

        // All three flags are stored as 1, so each box is expected to be checked and, with a peer
        // present, enabled.
        for (int id : new int[]{R.id.continuous_sweep, R.id.cb24hMode, R.id.cbWeatherShow}) {
            CheckBox cb = a.findViewById(id);
            assertTrue(cb.isChecked());
            assertTrue(cb.isEnabled());
        }
        assertEquals(2, ((Spinner) a.findViewById(R.id.basetype)).getSelectedItemPosition());
        assertEquals(2, ((Spinner) a.findViewById(R.id.shandcolor)).getSelectedItemPosition());
        assertEquals("Paris, FR", text(a, R.id.tvCoordinates));
        assertEquals("Rain", text(a, R.id.tvWeatherDesc));
        assertEquals("3", text(a, R.id.tvWeatherIcon));
        // With the default preferences the temperature is expected with the Celsius sign U+2103.
        assertEquals("+12\u2103", text(a, R.id.tvWeatherTemp));
        assertEquals("Updated a 1 hour 2 minutes ago.", text(a, R.id.tvUpdatedAgo));
        // stopped, the screen leaves the label alone; started again, it brings it up to date
        c.pause().stop();
        ((TextView) a.findViewById(R.id.tvUpdatedAgo)).setText("");
        // While the screen is stopped, two minutes of main looper time pass and the cleared label
        // stays empty, so no refresh runs then. After restart and resume the label is expected
        // back with the same text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals("", text(a, R.id.tvUpdatedAgo));
        c.restart().resume();
        idle();
        assertEquals("Updated a 1 hour 2 minutes ago.", text(a, R.id.tvUpdatedAgo));
        assertTrue(drawerOpen(a));
        assertEquals("Version 1.0", text(a, R.id.txtVersionName));
    }

    @Test
    public void emptyWatchSettingsGiveDefaults() {
        noTour();
        MMLConfigActivity a = open(true).get();
        // With an empty item, the second hand colour is expected at position 1 and the base at
        // position 0, and the sweep box unchecked but enabled.
        assertEquals(1, ((Spinner) a.findViewById(R.id.shandcolor)).getSelectedItemPosition());
        assertEquals(0, ((Spinner) a.findViewById(R.id.basetype)).getSelectedItemPosition());
        CheckBox sweep = a.findViewById(R.id.continuous_sweep);
        assertFalse(sweep.isChecked());
        assertTrue(sweep.isEnabled());
        assertTrue(((CheckBox) a.findViewById(R.id.cb24hMode)).isEnabled());
    }

    @Test
    public void withoutPeerShowsNoConnection() {
        noTour();
        MMLConfigActivity a = open(false).get();
        // Without the peer extra, a dialog with the not-connected message is expected, with the
        // controls disabled and the drawer left open.
        assertEquals(a.getString(R.string.title_no_connected),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(a.findViewById(R.id.continuous_sweep).isEnabled());
        assertTrue(drawerOpen(a));
    }

    @Test
    public void drawerItemsShowTheirPanelsAndClose() {
        noTour();
        MMLConfigActivity a = open(true).get();

        // Each drawer item is expected to close the drawer and swap the visible panel; the
        // floating button reopens the drawer before the next item.
        tap(a, R.id.all_our_wf);
        assertFalse(drawerOpen(a));
        assertTrue(shown(a, R.id.pnlOnline));
        assertFalse(shown(a, R.id.pnlControls));
        assertEquals("https://watchmaker.example/wserv/compactlist/",
                shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());

        tap(a, R.id.fab);
        assertTrue(drawerOpen(a));
        tap(a, R.id.nav_weather);
        assertFalse(drawerOpen(a));
        assertTrue(shown(a, R.id.pnlWeather));
        assertFalse(shown(a, R.id.pnlOnline));
        assertEquals("Options - Weather", text(a, R.id.lblOptions));
        // no location permission: its panel shows and the weather cannot be switched on
        assertTrue(shown(a, R.id.pnlLocPermissions));
        // Without the permission, the tap must leave the box unchecked and the preference false.
        // Reading it with a default of true proves that false was written, not merely absent.
        tap(a, R.id.cbWeatherShow);
        assertFalse(((CheckBox) a.findViewById(R.id.cbWeatherShow)).isChecked());
        assertTrue(shown(a, R.id.pnlLocPermissions));
        assertFalse(shown(a, R.id.pnlWeatherDefineLoc));
        assertFalse(shown(a, R.id.pnlWeatherData));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("weather_show", true));
        tap(a, R.id.btnOpenPermisLocation);
        // The permission button is expected to open the system details page of this package.
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:com.quavirex.clockster"), settings.getData());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Once the permission is granted, the same tap checks the box; the read with a default of
        // false proves that true was stored.
        tap(a, R.id.cbWeatherShow);
        assertTrue(((CheckBox) a.findViewById(R.id.cbWeatherShow)).isChecked());
        assertFalse(shown(a, R.id.pnlLocPermissions));
        assertTrue(shown(a, R.id.pnlWeatherDefineLoc));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("weather_show", false));

        tap(a, R.id.fab);
        tap(a, R.id.nav_info);
        assertFalse(drawerOpen(a));
        assertTrue(shown(a, R.id.pnlControls));
        assertFalse(shown(a, R.id.pnlWeather));

        tap(a, R.id.fab);
        tap(a, R.id.nav_rate);
        assertFalse(drawerOpen(a));
        // Rate is expected to open the store app's details address for this package; the two
        // buttons below open the web site and the other app's store page.
        assertEquals(Uri.parse("market://details?id=com.quavirex.clockster"), nextStarted().getData());

        tap(a, R.id.btnOpenWeb);
        assertEquals(Uri.parse("http://watchmaker.example"), nextStarted().getData());
        tap(a, R.id.btnGoToInter);
        assertEquals(Uri.parse("market://details?id=com.quavirex.roadinter"), nextStarted().getData());
    }

    @Test
    public void offlineShowsDialogInsteadOfWebList() {
        noTour();
        MMLConfigActivity a = open(true).get();
        // A null active network makes the device look offline, so the web list is expected to be
        // replaced by a dialog while the controls panel stays and the drawer closes.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(a, R.id.all_our_wf);
        assertEquals("Check on-line connection.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(shown(a, R.id.pnlControls));
        assertFalse(shown(a, R.id.pnlOnline));
        assertFalse(drawerOpen(a));
    }

    @Test
    public void withoutStoreAppRateOpensWebStore() {
        noTour();
        MMLConfigActivity a = open(true).get();
        // With activity checks on, starting an intent that no activity resolves fails. Only the
        // https store page gets a resolver here, so the rate tap is expected to fall back to it.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.quavirex.clockster"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        tap(a, R.id.nav_rate);
        assertEquals(web.getData(), nextStarted().getData());
        // the other app's store page has no handler: the tap does nothing
        tap(a, R.id.btnGoToInter);
        // nextStarted gives null, so no intent was recorded for this tap.
        assertEquals(null, nextStarted());
    }

    @Test
    public void preferencesChangeTheUnitSign() {
        noTour();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        storeWatchConfig();
        ActivityController<MMLConfigActivity> c = open(true);
        MMLConfigActivity a = c.get();
        assertEquals("+12\u2103", text(a, R.id.tvWeatherTemp));

        tap(a, R.id.nav_prefs);
        assertFalse(drawerOpen(a));
        Intent prefs = nextStarted();
        assertEquals(MMLPreferencesActivity.class.getName(), prefs.getComponent().getClassName());
        c.pause().stop();
        // The preferences screen is built from the intent the tap recorded, while the config
        // screen is stopped as it would be behind it.
        MMLPreferencesActivity p = Robolectric.buildActivity(MMLPreferencesActivity.class, prefs).setup().get();
        ListView list = p.getListView();
        // The first row is expected to be the Celsius switch; the default of true in the read
        // proves it was set to false.
        list.performItemClick(null, 0, 0);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("weatherUseCelsius", true));
        p.finish();
        // Restarting brings the config screen back, and the same stored temperature is now
        // expected with the Fahrenheit sign U+2109.
        c.restart().start().resume();
        idle();
        assertEquals("+12\u2109", text(a, R.id.tvWeatherTemp));
    }

    @Test
    public void helpAndPrivacyLoadTheirPages() {
        noTour();
        MMLConfigActivity a = open(true).get();
        for (String page : new String[]{"help", "privacy"}) {
            tap(a, page.equals("help") ? R.id.nav_help : R.id.nav_privacy);
            Intent intent = nextStarted();
            assertEquals(OnlineActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(page, intent.getStringExtra("WebsitePage"));
            // Builds the page screen from the recorded intent. The expected address has no
            // language query, so the tap is expected to add no LocalLanguage extra.
            OnlineActivity online = Robolectric.buildActivity(OnlineActivity.class, intent).setup().get();
            assertEquals("https://watchmaker.example/wserv/" + page + "/", lastUrl(online));
        }
    }

    private static String lastUrl(OnlineActivity online) {
        // OnlineActivity sets its WebView as the content view, so the WebView is the first child
        // of the content frame.
        android.view.ViewGroup content = online.findViewById(android.R.id.content);
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
    }
}
