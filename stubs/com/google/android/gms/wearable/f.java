// Stand-in for Play Services' DataEvent (obfuscated name f).
package com.google.android.gms.wearable;

public class f {
    private final int type;
    private final h item;

    f(int type, h item) {
        this.type = type;
        this.item = item;
    }

    // getDataItem
    public h b() {
        return item;
    }

    // getType (1 = TYPE_CHANGED)
    public int c() {
        return type;
    }
}
