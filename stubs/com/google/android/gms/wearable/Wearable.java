// Stand-in for Play Services' Wearable. NODE_ID is this device's node id: the phone screen gets it
// as its PEER_ID extra.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

public class Wearable {
    public static final String NODE_ID = "local-node";
    public static final Api API = new Api();
    public static final DataApi DataApi = new DataApi();
    public static final MessageApi MessageApi = new MessageApi();
}
