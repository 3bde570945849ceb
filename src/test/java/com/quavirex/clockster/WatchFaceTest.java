/*
 * Robolectric tests that render the watch face through FaceHost on a 320 px surface and check its
 * pixels against the drawable art it should use. A test opens one or more hosts whose posted
 * frames are counted, changes settings through ConfigSender followed by FaceHost.settle(), then
 * forces a frame with a time tick and copies the bitmap. Checks work on regions: whether two
 * frames differ inside a box, how many pixels of one colour appear, or a single pixel compared
 * with the art drawn alone. Settings are emptied before each test, and afterwards every host is
 * hidden and destroyed and the default time zone is restored, because all of these are shared
 * between tests.
 */
package com.quavirex.clockster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The watch face on a 320 px surface, driven as the host drives it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceTest {
    // on the rim of every round background and clear of everything else drawn
    private static final int PX = 160, PY = 317;
    /**
     * Boxes on the 320 px frame where the tests look for the hour, the step count and the two
     * weather discs; if the layout moves, these must move with it.
     */
    private static final Rect HOUR = new Rect(115, 95, 205, 150);
    private static final Rect STEPS = new Rect(110, 228, 210, 256);
    private static final Rect TEMP_DISC = new Rect(64, 229, 88, 240);
    private static final Rect GLYPH_DISC = new Rect(86, 186, 114, 214);

    private final Context app = RuntimeEnvironment.getApplication();
    private final GoogleApiClient client = new GoogleApiClient.Builder(app).build();
    /**
     * Every host a test opens, so closeFaces stops all of them, including earlier ones that host
     * no longer points to.
     */
    private final List<FaceHost> hosts = new ArrayList<>();
    private final TimeZone zone = TimeZone.getDefault();
    private FaceHost host;
    private int posted; // frames the faces have posted

    @Before
    public void clearSettings() {
        // Empty settings stop values stored by an earlier test from choosing the art; settle lets
        // the faces apply them.
        ConfigSender.putConfig(client, new DataMap());
        FaceHost.settle();
    }

    @After
    public void closeFaces() {
        for (FaceHost h : hosts) {
            // Each face is hidden and then destroyed, and settle runs whatever those calls left
            // queued before the zone is restored.
            h.engine.onVisibilityChanged(false);
            h.engine.onDestroy();
        }
        FaceHost.settle();
        // Tests change the JVM default zone; restoring it keeps later tests on the real zone.
        TimeZone.setDefault(zone);
    }

    private void open(boolean round) {
        // Posting is overridden only to count frames, without calling the host's own posting; the
        // drawn frame is read from host.bitmap.
        host = new FaceHost(320, round, 100) {
            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
                posted++;
            }
        };
        hosts.add(host);
    }

    private static DataMap cfg(String key, int value) {
        DataMap map = new DataMap();
        map.putInt(key, value);
        return map;
    }

    private void send(DataMap changes) {
        // Only the changed keys are sent, and settle lets the faces apply them before the next
        // frame. BASE stays stored across later sends, as the square face in the first test shows.
        ConfigSender.sendConfig(client, changes);
        FaceHost.settle();
    }

    private void send(String key, int value) {
        send(cfg(key, value));
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs the delayed work that falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The host's minute tick and the frame it brings. */
    private Bitmap frame() {
        // A time tick makes the face redraw, and settle runs the draw. The copy keeps this frame
        // from changing when the face draws again.
        host.engine.onTimeTick();
        FaceHost.settle();
        return host.bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** Frames after first and after second, both drawn in one second of the clock, so only the change differs. */
    private Bitmap[] frames(Runnable first, Runnable second) {
        // Retries until both frames fall in the same wall-clock second, so a moving second hand
        // cannot be the only difference; after 20 tries it returns the last pair anyway.
        for (int attempt = 1; ; attempt++) {
            long second0 = System.currentTimeMillis() / 1000;
            first.run();
            Bitmap a = frame();
            second.run();
            Bitmap b = frame();
            // Seconds are compared as millis / 1000, so 12999 and 13000 count as different seconds
            // and force another try.
            if (System.currentTimeMillis() / 1000 == second0 || attempt == 20) {
                return new Bitmap[] {a, b};
            }
        }
    }

    private void tap(int x, int y) {
        // Idles 1.1 s of looper time so that work the tap posts within that span has run before
        // the bitmap is read.
        host.engine.onTapCommand(2, x, y, 0L);
        idle(1100);
    }

    /** A pixel of a drawable drawn at its own size (320 px for a background at 320 px). */
    private int art(int id, int x, int y) {
        // Drawn at its intrinsic size into a 320 px bitmap, so a pixel of a 320 px background
        // lines up with the same pixel of the frame; smaller icons are read near their corner, at
        // (1,1).
        Drawable d = app.getDrawable(id);
        Bitmap b = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        d.draw(new Canvas(b));
        return b.getPixel(x, y);
    }

    private static boolean differs(Bitmap a, Bitmap b, Rect r) {
        // Returns at the first pixel that differs; an empty rect gives false.
        for (int y = r.top; y < r.bottom; y++) {
            for (int x = r.left; x < r.right; x++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int count(Bitmap b, Rect r, int colour) {
        int n = 0;
        for (int y = r.top; y < r.bottom; y++) {
            for (int x = r.left; x < r.right; x++) {
                // Only exact ARGB matches count, so antialiased edges in a nearby shade are left
                // out.
                n += b.getPixel(x, y) == colour ? 1 : 0;
            }
        }
        return n;
    }

    private static int count(Bitmap b, int colour) {
        return count(b, new Rect(0, 0, b.getWidth(), b.getHeight()), colour);
    }

    /** Width of the white outline of the minutes (the only white drawn in their band). */
    private static int minutesWidth(Bitmap b) {
        // left starts past the right edge and right before the left edge, so the first white pixel
        // sets both; with no white at all the result is -1 - 320 = -321.
        int left = 320, right = -1;
        // Scans only the band y 176-215, x 90-229.
        for (int y = 176; y < 216; y++) {
            for (int x = 90; x < 230; x++) {
                if (b.getPixel(x, y) == Color.WHITE) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                }
            }
        }
        // The test below treats a width over 45 px as two minute digits.
        return right - left;
    }

    /** A time zone where it is now first:00-last:59, at minutes 0-9 where one offers that (to see the padding). */
    private static String zoneAtHours(int first, int last) {
        String found = null;
        // Only ids under the listed regions are tried. The first zone in range whose minute is
        // under 10 is returned at once; otherwise the first zone in range, or null when none is in
        // range.
        for (String id : TimeZone.getAvailableIDs()) {
            if (!id.matches("(Africa|America|Asia|Australia|Europe|Pacific|Etc)/.*")) {
                continue;
            }
            Calendar now = Calendar.getInstance(TimeZone.getTimeZone(id));
            int hour = now.get(Calendar.HOUR_OF_DAY);
            if (hour >= first && hour <= last) {
                if (now.get(Calendar.MINUTE) < 10) {
                    return id;
                }
                // Keeps the first matching zone as a fallback for when no zone in range shows
                // minutes 0-9.
                found = found == null ? id : found;
            }
        }
        return found;
    }

    @Test
    public void frameDrawsChosenBackgroundAndIcons() {
        open(true);
        Bitmap f = frame();
        // PX,PY is the same point in the art drawn alone and in the frame; icon art at (1,1)
        // corresponds to frame pixel (55,76).
        assertEquals(art(R.drawable.bg_interactive_round_1, PX, PY), f.getPixel(PX, PY));
        assertEquals(art(R.drawable.ico_h24m_filled, 1, 1), f.getPixel(55, 76));
        // The tests expect the default BASE to pick round_1, BASE 1 round_2 and BASE 2 round_0.
        send("BASE", 1);
        assertEquals(art(R.drawable.bg_interactive_round_2, PX, PY), frame().getPixel(PX, PY));
        // a square face takes the square art of the stored BASE
        open(false);
        // Read at (5,5), a corner of the square art.
        assertEquals(art(R.drawable.bg_interactive_square_2, 5, 5), frame().getPixel(5, 5));
    }

    @Test
    public void hourFollows24hModeAndMinutesAreTwoDigits() {
        // an afternoon hour (13-22 against 1-10) and the hour after midnight (0 against 12)
        for (String id : new String[] {zoneAtHours(13, 22), zoneAtHours(0, 0)}) {
            // The zone becomes the default, so the face draws that zone's hour.
            TimeZone.setDefault(TimeZone.getTimeZone(id));
            open(true);
            // Both frames fall in the same second, so only the hour box should change when 24h
            // mode is switched on; the zone id is the failure message.
            Bitmap[] f = frames(() -> send("24HMODE", 0), () -> send("24HMODE", 1));
            assertTrue(id, differs(f[0], f[1], HOUR));
            assertTrue(minutesWidth(f[0]) > 45);
        }
    }

    @Test
    public void stepsComeFromTheDailyTotal() {
        open(true);
        // Recording 1234 steps at the current time must change the steps box between two otherwise
        // equal frames.
        Bitmap[] f = frames(() -> { }, () -> Fitness.recordSteps(System.currentTimeMillis(), 1234));
        assertTrue(differs(f[0], f[1], STEPS));
    }

    @Test
    public void handTakesShandClrThenShandColour() {
        // Exact colours: yellow is what SHAND_CLR 2 is expected to draw, and cyan is a custom
        // SHAND value.
        int yellow = 0xFFFFDE00, cyan = 0xFF00FFFF;
        open(true);
        // The default hand draws no pixel of this yellow.
        assertEquals(0, count(frame(), yellow));
        send("SHAND_CLR", 2);
        assertTrue(count(frame(), yellow) > 100);
        // A SHAND colour sent after SHAND_CLR wins, leaving no yellow at all.
        send("SHAND", cyan);
        Bitmap f = frame();
        assertTrue(count(f, cyan) > 100);
        assertEquals(0, count(f, yellow));
    }

    @Test
    public void weatherGlyphOnceForecastAppliedAndShown() {
        open(true);
        // Fewer than 20 black pixels in the temperature disc means no weather is drawn; once the
        // forecast below applies, the disc holds more than 150.
        assertTrue(count(frame(), TEMP_DISC, Color.BLACK) < 20);
        DataMap weather = new DataMap();
        weather.putInt("WEATHER_SHOW", 1);
        // WEATHER_SHOW 1 and a three-string forecast are sent together in one change; the strings
        // are passed as they stand.
        weather.putStringArray("WEATHER_FORECAST", new String[] {"1", "Paris|FR|48.85|2.35:1714564800|21|18|24|1012|1012|1000|40|0|Clear|clear sky|5:",
                "1714564800|Paris|stations|Clear|clear sky|5|+21|1012|40|18|24|3|180|FR|1714538000|1714590000|0:", "48.85/2.35/C"});
        send(weather);
        Bitmap f = frame();
        assertTrue(count(f, TEMP_DISC, Color.BLACK) > 150);
        assertTrue(count(f, GLYPH_DISC, Color.WHITE) > 20);
        // Turning WEATHER_SHOW off hides the weather again, although the forecast stays stored.
        send("WEATHER_SHOW", 0);
        assertTrue(count(frame(), TEMP_DISC, Color.BLACK) < 20);
    }

    @Test
    public void ambientAndPropertiesChooseArtAndPeekCardIsBlack() {
        open(true);
        // Ambient mode switches both the background and the icons to ambient art.
        host.engine.onAmbientModeChanged(true);
        Bitmap f = frame();
        assertEquals(art(R.drawable.bg_ambient_round, PX, PY), f.getPixel(PX, PY));
        assertEquals(art(R.drawable.ico_h24m_ambient, 1, 1), f.getPixel(55, 76));
        // the properties as the watch reports them choose the art
        Bundle properties = new Bundle();
        // Property pairs and the art they pick: neither flag gives ambient, burn-in alone gives
        // burnin, and both give lowbitburnin.
        properties.putBoolean("low_bit_ambient", false);
        host.engine.onPropertiesChanged(properties);
        assertEquals(art(R.drawable.bg_ambient_round, PX, PY), frame().getPixel(PX, PY));
        properties.putBoolean("burn_in_protection", true);
        host.engine.onPropertiesChanged(properties);
        assertEquals(art(R.drawable.bg_burnin_round, PX, PY), frame().getPixel(PX, PY));
        properties.putBoolean("low_bit_ambient", true);
        host.engine.onPropertiesChanged(properties);
        assertEquals(art(R.drawable.bg_lowbitburnin_round, PX, PY), frame().getPixel(PX, PY));
        // A peek card over the bottom 20 px covers PY = 317, which must then be black.
        host.engine.onPeekCardPositionUpdate(new Rect(0, 300, 320, 320));
        assertEquals(Color.BLACK, frame().getPixel(PX, PY));
        // Leaving ambient goes back to the interactive art for the default BASE.
        host.engine.onAmbientModeChanged(false);
        assertEquals(art(R.drawable.bg_interactive_round_1, PX, PY), frame().getPixel(PX, PY));
    }

    @Test
    public void hiddenFaceStopsAndShownFaceReloadsSettingsAndFollowsTimeZone() {
        open(true);
        // While hidden, the face must post no frame, even after a settings change and 3 s of
        // looper time.
        host.engine.onVisibilityChanged(false);
        FaceHost.settle();
        int drawn = posted;
        send("BASE", 1);
        idle(3000);
        assertEquals(drawn, posted);
        // Becoming visible loads the settings sent while hidden, so the frame shows BASE 1's art
        // without a tick.
        host.engine.onVisibilityChanged(true);
        FaceHost.settle();
        assertEquals(art(R.drawable.bg_interactive_round_2, PX, PY), host.bitmap.getPixel(PX, PY));
        // Etc/GMT+3 and Etc/GMT-3 are six hours apart, so the hour box must differ.
        Bitmap[] f = frames(() -> timeZone("Etc/GMT+3"), () -> timeZone("Etc/GMT-3"));
        assertTrue(differs(f[0], f[1], HOUR));
        // a language change carries no zone: the face goes on in the device's zone
        f = frames(() -> timeZone(TimeZone.getDefault().getID()), () -> {
            app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
            FaceHost.settle();
        });
        assertFalse(differs(f[0], f[1], HOUR));
    }

    private void timeZone(String id) {
        // The zone id travels in the "time-zone" extra of the broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", id));
        FaceHost.settle();
    }

    @Test
    public void sweepModeDrawsEveryFrame() {
        open(true);
        // Every 20 ms of looper time must post at least one more frame, checked ten times in a
        // row.
        send("SECSWEEP", 1);
        for (int i = 0; i < 10; i++) {
            int drawn = posted;
            idle(20);
            assertTrue(posted > drawn);
        }
        send("SECSWEEP", 0);
    }

    @Test
    public void connectFillsDefaultsWritesBackPushesDeviceInfoAndFollowsChanges() {
        List<DataMap> events = new ArrayList<>();
        // Collects every data item written while the face opens; the listener is removed right
        // after open, so later sends are not captured.
        DataApi.DataListener peer = buffer -> {
            for (Iterator<DataEvent> it = buffer.iterator(); it.hasNext(); ) {
                events.add(DataMapItem.fromDataItem(it.next().getDataItem()).getDataMap());
            }
        };
        // BASE 1 is stored before the face exists, and the face must keep it while filling in the
        // other defaults.
        ConfigSender.putConfig(client, cfg("BASE", 1));
        FaceHost.settle();
        Wearable.DataApi.addListener(client, peer);
        open(true);
        Wearable.DataApi.removeListener(client, peer);
        // The device string the test expects: the build fields joined by '*', with the model
        // upper-cased and the trailing text as written.
        String device = Build.MANUFACTURER + "*" + Build.BRAND + "*" + Build.PRODUCT + "*" + Build.MODEL.toUpperCase()
                + "*" + Build.SERIAL + "*----";
        boolean pushed = false;
        for (DataMap event : events) {
            String[] setup = event.getStringArray("AR_SETUP");
            // At least one event must carry AR_SETUP with this device string first and "1" second.
            pushed |= setup != null && setup[0].equals(device) && setup[1].equals("1");
        }
        assertTrue(pushed);
        DataMap stored = DataMapItem.fromDataItem(Wearable.DataApi.getDataItem(client, Uri.parse("wear://local-node/mmlclockster")).await()
                .getDataItem()).getDataMap();
        // After connecting, the stored item holds every listed key; BASE is still 1 and the
        // forecast equals the defaults.
        assertTrue(stored.keySet().containsAll(Arrays.asList("BASE", "SHAND", "SECSWEEP", "HANDS", "SHAND_CLR", "AR_SETUP",
                "WEATHER_SHOW", "WEATHER_FORECAST", "24HMODE")));
        assertEquals(1, stored.getInt("BASE"));
        assertArrayEquals(ConfigSender.defaultWeatherForecast, stored.getStringArray("WEATHER_FORECAST"));
        assertEquals(art(R.drawable.bg_interactive_round_2, PX, PY), frame().getPixel(PX, PY));
        // BASE 2 selects round_0.
        send("BASE", 2);
        assertEquals(art(R.drawable.bg_interactive_round_0, PX, PY), frame().getPixel(PX, PY));
    }

    @Test
    public void tapsOpenPageAndCloseTheMonthGrid() {
        open(true);
        // A tap near the top centre opens the month grid, which puts white at both of these side
        // points.
        tap(160, 50);
        Bitmap month = host.bitmap.copy(Bitmap.Config.ARGB_8888, false);
        assertEquals(Color.WHITE, month.getPixel(22, 154));
        assertEquals(Color.WHITE, month.getPixel(298, 154));
        // A tap on the left changes the band y 35-54; a tap on the right then restores exactly the
        // first grid.
        tap(50, 160);
        assertTrue(differs(month, host.bitmap, new Rect(0, 35, 320, 55)));
        tap(270, 160);
        assertTrue(month.sameAs(host.bitmap));
        // A tap at the bottom closes the grid: the side point is no longer white and the
        // background is back.
        tap(160, 290);
        assertNotEquals(Color.WHITE, host.bitmap.getPixel(22, 154));
        assertEquals(art(R.drawable.bg_interactive_round_1, PX, PY), host.bitmap.getPixel(PX, PY));
    }
}
