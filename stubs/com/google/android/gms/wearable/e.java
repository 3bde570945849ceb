// Stand-in for Play Services' DataApi as the watch face names it (obfuscated name e): this node's
// data items, kept in-process by uri wear://<node>/<path>. A put that changes an item tells the
// listeners with one TYPE_CHANGED event, later on the main thread.
package com.google.android.gms.wearable;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.c;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class e {
    private final Map<Uri, byte[]> items = new HashMap<>();
    private final List<b> listeners = new ArrayList<>();

    // addListener
    public synchronized void a(c client, b listener) {
        listeners.add(listener);
    }

    // removeListener
    public synchronized void b(c client, b listener) {
        listeners.remove(listener);
    }

    public synchronized void putDataItem(c client, String path, j map) {
        Uri uri = new Uri.Builder().scheme("wear").authority(r.NODE_ID).path(path).build();
        byte[] data = map.toByteArray();
        if (Arrays.equals(data, items.put(uri, data))) {
            return;
        }
        final g events = new g(Collections.singletonList(new f(1, new h(uri, data))));
        new Handler(Looper.getMainLooper()).post(() -> {
            List<b> targets;
            synchronized (this) {
                targets = new ArrayList<>(listeners);
            }
            for (b listener : targets) {
                listener.a(events);
            }
        });
    }

    synchronized byte[] get(Uri uri) {
        return items.get(uri);
    }

    // DataListener
    public interface b {
        // onDataChanged
        void a(g events);
    }
}
