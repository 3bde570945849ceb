// Stand-in for Play Services' DataEventBuffer (obfuscated name g).
package com.google.android.gms.wearable;

import java.util.Iterator;
import java.util.List;

public class g {
    private final List<f> events;

    g(List<f> events) {
        this.events = events;
    }

    public Iterator<f> iterator() {
        return events.iterator();
    }
}
