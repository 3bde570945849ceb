// Stand-in for Play Services' DataMapItem (real name): the real names bridged to k.
package com.google.android.gms.wearable;

public class DataMapItem extends k {
    private DataMapItem(h item) {
        super(item);
    }

    public static DataMapItem fromDataItem(h item) {
        return new DataMapItem(item);
    }

    public DataMap getDataMap() {
        return a();
    }
}
