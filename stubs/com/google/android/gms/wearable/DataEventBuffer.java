// Stand-in for Play Services' DataEventBuffer.
package com.google.android.gms.wearable;

import java.util.Iterator;
import java.util.List;

public class DataEventBuffer {
    /**
     * This is a plain list with no release step, unlike the real buffer, which must be released
     * after use.
     */
    private final List<DataEvent> events;

    DataEventBuffer(List<DataEvent> events) {
        this.events = events;
    }

    public Iterator<DataEvent> iterator() {
        return events.iterator();
    }
}
