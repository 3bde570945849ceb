// Stand-in for Play Services' DataItem (obfuscated name h): a snapshot of a data item's uri and bytes.
package com.google.android.gms.wearable;

import android.net.Uri;

public class h {
    private final Uri uri;
    final byte[] data;

    h(Uri uri, byte[] data) {
        this.uri = uri;
        this.data = data;
    }

    // getUri
    public Uri b() {
        return uri;
    }
}
