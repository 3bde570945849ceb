/*
 * Checks how ConfigSender merges, replaces and reads back the stored settings item under
 * Robolectric. fetch hands a listener to fetchConfig and runs the main looper, so the callback has
 * stored the map before it is returned.
 */
package com.quavirex.clockster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules of the "/mmlclockster" settings item that the face and the phone share. */
@RunWith(RobolectricTestRunner.class)
public class ConfigSenderTest {
    private final GoogleApiClient client = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication()).build();

    private static DataMap cfg(String key, int value) {
        DataMap map = new DataMap();
        map.putInt(key, value);
        return map;
    }

    private DataMap fetch() {
        // A one-element array lets the lambda hand back the map, since a captured local cannot be
        // reassigned.
        DataMap[] loaded = new DataMap[1];
        ConfigSender.fetchConfig(client, settings -> loaded[0] = settings);
        shadowOf(Looper.getMainLooper()).idle();
        return loaded[0];
    }

    @Test
    public void sendAndUpdateMergeWithLastKeysLastWhilePutReplaces() {
        DataMap first = cfg("BASE", 2);
        first.putStringArray("AR_SETUP", new String[] {"x"});
        ConfigSender.putConfig(client, first);
        ConfigSender.sendConfig(client, cfg("SECSWEEP", 1));
        ConfigSender.updateConfigKeys(client, cfg("BASE", 1));
        DataMap stored = fetch();
        // BASE was stored first but set again last, and is expected last in key order. sendConfig
        // is expected to merge the same way updateConfigKeys does.
        assertEquals(Arrays.asList("AR_SETUP", "SECSWEEP", "BASE"), new ArrayList<>(stored.keySet()));
        assertEquals(1, stored.getInt("BASE"));
        assertEquals(1, stored.getInt("SECSWEEP"));
        assertArrayEquals(new String[] {"x"}, stored.getStringArray("AR_SETUP"));
        // putConfig drops every key that is not in the new map, leaving only 24HMODE.
        ConfigSender.putConfig(client, cfg("24HMODE", 1));
        assertEquals(Collections.singleton("24HMODE"), fetch().keySet());
    }

    // A sandbox of its own (the extra package is never loaded), so no item has been stored yet.
    @Test
    @Config(instrumentedPackages = "com.quavirex.clockster.fresh")
    public void fetchGivesAnEmptyMapWhenNoItemIsStored() {
        // With nothing stored, fetch gives an empty map rather than null, and a later merge starts
        // from that empty map.
        assertTrue(fetch().keySet().isEmpty());
        ConfigSender.sendConfig(client, cfg("BASE", 2));
        assertEquals(Collections.singleton("BASE"), fetch().keySet());
    }
}
