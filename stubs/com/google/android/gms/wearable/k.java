// Stand-in for Play Services' DataMapItem as the watch face names it (obfuscated name k):
// a data item's bytes read as a DataMap.
package com.google.android.gms.wearable;

public class k {
    private final DataMap map;

    k(h item) {
        map = DataMap.fromByteArray(item.data);
    }

    // fromDataItem
    public static k a(h item) {
        return new k(item);
    }

    // getDataMap
    public DataMap a() {
        return map;
    }
}
