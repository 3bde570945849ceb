// Stand-in for Play Services' ConnectionResult: the outcome of a connection attempt.
package com.google.android.gms.common;

public class ConnectionResult {
    private final int code;

    public ConnectionResult(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
