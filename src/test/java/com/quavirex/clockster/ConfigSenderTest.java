package com.quavirex.clockster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.common.api.c;
import com.google.android.gms.wearable.j;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules of the "/mmlclockster" settings item that the face and the phone share (GAPS 7.1). */
@RunWith(RobolectricTestRunner.class)
public class ConfigSenderTest {
    private final c client = new c.a(RuntimeEnvironment.getApplication()).c();

    private static j cfg(String key, int value) {
        j map = new j();
        map.a(key, value);
        return map;
    }

    private j fetch() {
        j[] loaded = new j[1];
        ConfigSender.fetchConfig(client, settings -> loaded[0] = settings);
        shadowOf(Looper.getMainLooper()).idle();
        return loaded[0];
    }

    @Test
    public void sendAndUpdateMergeWithLastKeysLastWhilePutReplaces() {
        j first = cfg("BASE", 2);
        first.a("AR_SETUP", new String[] {"x"});
        ConfigSender.putConfig(client, first);
        ConfigSender.sendConfig(client, cfg("SECSWEEP", 1));
        ConfigSender.updateConfigKeys(client, cfg("BASE", 1));
        j stored = fetch();
        assertEquals(Arrays.asList("AR_SETUP", "SECSWEEP", "BASE"), new ArrayList<>(stored.b()));
        assertEquals(1, stored.c("BASE"));
        assertEquals(1, stored.c("SECSWEEP"));
        assertArrayEquals(new String[] {"x"}, stored.d("AR_SETUP"));
        ConfigSender.putConfig(client, cfg("24HMODE", 1));
        assertEquals(Collections.singleton("24HMODE"), fetch().b());
    }

    // A sandbox of its own (the extra package is never loaded), so no item has been stored yet.
    @Test
    @Config(instrumentedPackages = "com.quavirex.clockster.fresh")
    public void fetchGivesAnEmptyMapWhenNoItemIsStored() {
        assertTrue(fetch().b().isEmpty());
        ConfigSender.sendConfig(client, cfg("BASE", 2));
        assertEquals(Collections.singleton("BASE"), fetch().b());
    }
}
