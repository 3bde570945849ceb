// Stand-in for Play Services' Wearable (real name): the same objects as r under the real names.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

public class Wearable extends r {
    public static final Api API = l;
    public static final DataApi DataApi = (com.google.android.gms.wearable.DataApi) a;
    public static final MessageApi MessageApi = new MessageApi();
}
