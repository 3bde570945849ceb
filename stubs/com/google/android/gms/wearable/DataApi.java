// Stand-in for Play Services' DataApi: this node's data items, kept in-process by uri
// wear://<node>/<path>. A put that changes an item tells the listeners with one TYPE_CHANGED event,
// later on the main thread.
package com.google.android.gms.wearable;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataApi {
    private final Map<Uri, byte[]> items = new HashMap<>();
    private final List<DataListener> listeners = new ArrayList<>();

    public synchronized void addListener(GoogleApiClient client, DataListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(GoogleApiClient client, DataListener listener) {
        listeners.remove(listener);
    }

    /**
     * Takes a path and a DataMap and returns nothing, where the real call takes a PutDataRequest
     * and returns a PendingResult; the item is stored before this returns.
     */
    public synchronized void putDataItem(GoogleApiClient client, String path, DataMap map) {
        Uri uri = new Uri.Builder().scheme("wear").authority(Wearable.NODE_ID).path(path).build();
        byte[] data = map.toByteArray();
        if (Arrays.equals(data, items.put(uri, data))) {
            return;
        }
        final DataEventBuffer events = new DataEventBuffer(
                Collections.singletonList(new DataEvent(DataEvent.TYPE_CHANGED, new DataItem(uri, data))));
        new Handler(Looper.getMainLooper()).post(() -> {
            List<DataListener> targets;
            synchronized (this) {
                targets = new ArrayList<>(listeners);
            }
            for (DataListener listener : targets) {
                listener.onDataChanged(events);
            }
        });
    }

    public synchronized PendingResult<DataItemResult> getDataItem(GoogleApiClient client, Uri uri) {
        byte[] data = items.get(uri);
        return new PendingResult<>(new DataItemResult(data == null ? null : new DataItem(uri, data)));
    }

    public interface DataListener {
        void onDataChanged(DataEventBuffer events);
    }

    public static class DataItemResult {
        private final DataItem item;

        DataItemResult(DataItem item) {
            this.item = item;
        }

        /**
         * This is always a success here, while the real result can carry a failure status.
         */
        public Status getStatus() {
            return new Status(0);
        }

        public DataItem getDataItem() {
            return item;
        }
    }
}
