/*
 * Robolectric tests that drive the phone's config screen and raw messages to the listener service,
 * then check what lands in the stored settings item and on a FaceHost face. The listener stores
 * changes on its own thread, so awaitStored polls the stored item before settling the face. Each
 * test starts from empty settings with the tour startup flag off, so opening the config screen
 * starts no tour. Teardown sends a last FLUSH message and waits for it before the listener and the
 * face are destroyed.
 */
package com.quavirex.clockster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.TimeZone;

/** The phone screen's controls reach the watch through the data-layer listener. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchLinkTest {
    /**
     * Extra that names the watch node the config screen sets up; the test passes the local
     * NODE_ID.
     */
    private static final String PEER_ID = "android.support.wearable.watchface.extra.PEER_ID";
    private final Context app = RuntimeEnvironment.getApplication();
    private final GoogleApiClient client = new GoogleApiClient.Builder(app).build();
    private final TimeZone zone = TimeZone.getDefault();
    private MMLWearableListenerService listener;
    private FaceHost face;
    /**
     * Canvases the face locks, counted as frames.
     */
    private int frames;

    @Before
    public void setUp() {
        ConfigSender.putConfig(client, new DataMap());
        // commit rather than apply, so the flag is written before the config screen reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("mml_tour_startup", false).commit();
        // The listener is created here so that the messages sent later reach it.
        listener = Robolectric.setupService(MMLWearableListenerService.class);
    }

    @After
    public void tearDown() throws Exception {
        // a last message through the listener: every message sent before it has been handled
        send("/mmlclockster", "FLUSH", 1);
        awaitStored("FLUSH", 1);
        listener.onDestroy();
        if (face != null) {
            face.engine.onVisibilityChanged(false);
            face.engine.onDestroy();
        }
        TimeZone.setDefault(zone);
    }

    @Test
    public void phoneControlsChangeTheFace() throws Exception {
        // an afternoon hour on the watch, where 12h and 24h hours differ
        int offset = 18 - ZonedDateTime.now(ZoneOffset.UTC).getHour();
        offset = offset > 14 ? offset - 24 : offset;
        // Etc ids use the inverted sign: UTC+5 is Etc/GMT-5, so a positive offset takes a minus.
        TimeZone.setDefault(TimeZone.getTimeZone(offset >= 0 ? "Etc/GMT-" + offset : "Etc/GMT+" + -offset));
        face = new FaceHost(320, true, 50) {
            @Override
            public Canvas lockCanvas() {
                // Counts the frame and then delegates, so the face still draws into its bitmap.
                frames++;
                return super.lockCanvas();
            }
        };
        Intent open = new Intent(app, MMLConfigActivity.class).putExtra(PEER_ID, Wearable.NODE_ID);
        ActivityController<MMLConfigActivity> phone = Robolectric.buildActivity(MMLConfigActivity.class, open).setup();
        FaceHost.settle();
        MMLConfigActivity screen = phone.get();
        CheckBox mode24h = screen.findViewById(R.id.cb24hMode);
        assertTrue(mode24h.isEnabled());

        face.engine.onAmbientModeChanged(true); // ambient: no hands across the hour digits
        FaceHost.settle();
        // The 100 x 60 hour band before 24h mode; at 18:00 it must change after the click, since 6
        // and 18 differ.
        int[] hour12 = hourDigits();
        mode24h.performClick();
        awaitStored("24HMODE", 1);
        assertFalse(Arrays.equals(hour12, hourDigits()));

        face.engine.onAmbientModeChanged(false);
        FaceHost.settle();
        screen.findViewById(R.id.continuous_sweep).performClick();
        awaitStored("SECSWEEP", 1);
        // More than 30 frames in one second of looper time shows sweep mode drawing continuously.
        assertTrue(framesInOneSecond() > 30);

        ((Spinner) screen.findViewById(R.id.shandcolor)).setSelection(2);
        ((Spinner) screen.findViewById(R.id.basetype)).setSelection(2);
        FaceHost.settle();
        // Position 2 of the hand colour spinner must store SHAND as Color.YELLOW, and position 2
        // of the base spinner must store BASE 2, which the face shows in baseIndex.
        awaitStored("SHAND", Color.YELLOW);
        awaitStored("BASE", 2);
        assertEquals(2, ConfigSender.baseIndex);

        // without the location permission the weather box stays off, and so does the watch's weather
        screen.findViewById(R.id.cbWeatherShow).performClick();
        // A FLUSH after the click shows the listener has handled everything sent before it. The
        // default of -1 means WEATHER_SHOW must be stored as 0, not merely be absent.
        send("/mmlclockster", "FLUSH", 2);
        awaitStored("FLUSH", 2);
        assertEquals(0, stored().getInt("WEATHER_SHOW", -1));

        // A new screen built after the first is destroyed must show every choice from the stored
        // settings.
        phone.pause().stop().destroy();
        MMLConfigActivity again = Robolectric.buildActivity(MMLConfigActivity.class, open).setup().get();
        FaceHost.settle();
        assertTrue(((CheckBox) again.findViewById(R.id.cb24hMode)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.continuous_sweep)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cbWeatherShow)).isChecked());
        assertEquals(2, ((Spinner) again.findViewById(R.id.shandcolor)).getSelectedItemPosition());
        assertEquals(2, ((Spinner) again.findViewById(R.id.basetype)).getSelectedItemPosition());
    }

    @Test
    public void listenerMergesOnlyItsOwnPath() throws Exception {
        DataMap config = new DataMap();
        config.putInt("BASE", 2);
        ConfigSender.putConfig(client, config);
        // A message on another path must not reach the stored item; waiting for the later
        // /mmlclockster message gives the first message time to be handled too.
        send("/other", "24HMODE", 1);
        send("/mmlclockster", "SECSWEEP", 1);
        awaitStored("SECSWEEP", 1);
        // The merge keeps the BASE stored earlier by putConfig.
        assertEquals(2, stored().getInt("BASE"));
        assertFalse(stored().containsKey("24HMODE"));
    }

    private void send(String path, String key, int value) {
        DataMap message = new DataMap();
        message.putInt(key, value);
        // The payload is a serialized DataMap holding one int.
        Wearable.MessageApi.sendMessage(client, Wearable.NODE_ID, path, message.toByteArray());
    }

    private static DataMap stored() {
        // A missing item reads as an empty map, so getInt falls back to its default.
        DataItem item = Wearable.DataApi.getDataItem(null, Uri.parse("wear://local-node/mmlclockster")).await().getDataItem();
        return item == null ? new DataMap() : DataMapItem.fromDataItem(item).getDataMap();
    }

    /** Waits a bounded time for the listener's thread to store the value, then lets the face apply it. */
    private static void awaitStored(String key, int value) throws InterruptedException {
        // Polls up to 300 times at 10 ms, about three seconds. ~value never equals value, so a
        // missing key keeps the loop waiting.
        for (int i = 0; i < 300 && stored().getInt(key, ~value) != value; i++) {
            Thread.sleep(10);
        }
        // Fails here if the wait ran out.
        assertEquals(value, stored().getInt(key, ~value));
        FaceHost.settle();
    }

    private int[] hourDigits() {
        int[] band = new int[100 * 60];
        // Copies the 100 x 60 block at (110,90), with a stride of 100.
        face.bitmap.getPixels(band, 0, 100, 110, 90, 100, 60);
        return band;
    }

    private int framesInOneSecond() {
        int start = frames;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return frames - start;
    }
}
