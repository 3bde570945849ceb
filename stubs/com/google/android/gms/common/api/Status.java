// Stand-in for Play Services' Status: a status code, success when <= 0
// (-5001 = already subscribed is a success).
package com.google.android.gms.common.api;

public class Status {
    private final int code;

    public Status(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code <= 0;
    }

    public int getStatusCode() {
        return code;
    }
}
