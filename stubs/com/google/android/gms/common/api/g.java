// Stand-in for Play Services' ResultCallback as the watch face names it (obfuscated name g).
package com.google.android.gms.common.api;

public interface g<R> {
    // onResult
    void a(R result);
}
