// Stand-in for Play Services' PendingResult: holds a result that is handed to its callback
// later on the main thread.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }

    // setResultCallback (watch name)
    public void a(final g<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(result));
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        a(callback);
    }
}
