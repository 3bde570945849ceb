// Stand-in for Play Services' ResultCallback (real name); bridges the watch name g.a to onResult.
package com.google.android.gms.common.api;

public interface ResultCallback<R> extends g<R> {
    void onResult(R result);

    default void a(R result) {
        onResult(result);
    }
}
