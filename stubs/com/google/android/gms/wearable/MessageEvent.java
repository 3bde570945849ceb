// Stand-in for Play Services' MessageEvent (real name, obfuscated members).
package com.google.android.gms.wearable;

public class MessageEvent {
    private final String path;
    private final byte[] data;

    MessageEvent(String path, byte[] data) {
        this.path = path;
        this.data = data;
    }

    // getPath
    public String a() {
        return path;
    }

    // getData
    public byte[] b() {
        return data;
    }
}
