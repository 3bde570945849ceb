package com.quavirex.clockster;

import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;

/**
 * Keeps the watch face settings in this node's "/mmlclockster" data item, and the settings state
 * that the face and the watch settings screens share in this process.
 */
public class ConfigSender {
    private static final String PATH = "/mmlclockster";

    public static final int defaultSecondHandColor = 0xFFFFFFFF;
    public static final String[] defaultArSetup = {"", "0", "", "3", "4", "5", "6", "7", "8", "1"};
    public static final String[] defaultWeatherForecast = {"-1", "-", "-", "-"};
    // the forecast last applied by the face; [0] is "1" when one is available
    public static final String[] weatherForecast = defaultWeatherForecast.clone();
    // BASE and SHAND_CLR as last applied by the face, shown by the watch settings list
    public static int baseIndex;
    public static int secondHandColorIndex;
    public static int toggleVariant;

    public interface SettingsListener {
        void onSettingsLoaded(DataMap settings);
    }

    /** Merges the given keys into the stored settings. */
    public static void sendConfig(GoogleApiClient client, DataMap changes) {
        updateConfigKeys(client, changes);
    }

    /** Merges the given keys into the stored settings; the keys set last are applied last. */
    public static synchronized void updateConfigKeys(GoogleApiClient client, DataMap changes) {
        DataItem item = Wearable.DataApi.getDataItem(client, configUri()).await().getDataItem();
        DataMap config = item != null ? DataMapItem.fromDataItem(item).getDataMap() : new DataMap();
        config.putAll(changes);
        putConfig(client, config);
    }

    /** Replaces the stored settings. */
    public static synchronized void putConfig(GoogleApiClient client, DataMap config) {
        Wearable.DataApi.putDataItem(client, PATH, config);
    }

    /** Reads the stored settings, an empty map when there are none, and hands them to the listener. */
    public static void fetchConfig(GoogleApiClient client, final SettingsListener listener) {
        Wearable.DataApi.getDataItem(client, configUri()).setResultCallback(result -> {
            DataItem item = result.getDataItem();
            listener.onSettingsLoaded(item != null ? DataMapItem.fromDataItem(item).getDataMap() : new DataMap());
        });
    }

    private static Uri configUri() {
        return new Uri.Builder().scheme("wear").authority(Wearable.NODE_ID).path(PATH).build();
    }
}
