// Stand-in for Play Services' Wearable as the watch face names it (obfuscated name r).
// NODE_ID is this device's node id: the phone screen gets it as its PEER_ID extra.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

public class r {
    public static final String NODE_ID = "local-node";
    // DataApi
    public static final e a = new DataApi();
    // API
    public static final Api l = new Api();
}
