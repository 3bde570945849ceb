// Stand-in for Play Services' Status: a status code, success when <= 0
// (-5001 = already subscribed is a success).
package com.google.android.gms.common.api;

public class Status {
    private final int code;

    public Status(int code) {
        this.code = code;
    }

    // isSuccess (phone name)
    public boolean c() {
        return code <= 0;
    }

    // isSuccess (watch name)
    public boolean d() {
        return c();
    }

    // getStatusCode
    public int e() {
        return code;
    }
}
