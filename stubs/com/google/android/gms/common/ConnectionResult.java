// Stand-in for Play Services' ConnectionResult: the outcome of a connection attempt.
package com.google.android.gms.common;

public class ConnectionResult extends a_2 {
    private final int code;

    public ConnectionResult(int code) {
        this.code = code;
    }

    // isSuccess
    public boolean b() {
        return code == 0;
    }
}
