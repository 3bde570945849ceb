// Stand-in for Play Services' DataMapItem: a data item's bytes read as a DataMap.
package com.google.android.gms.wearable;

public class DataMapItem {
    private final DataMap map;

    private DataMapItem(DataItem item) {
        map = DataMap.fromByteArray(item.data);
    }

    public static DataMapItem fromDataItem(DataItem item) {
        return new DataMapItem(item);
    }

    public DataMap getDataMap() {
        return map;
    }
}
