// Stand-in for Play Services' GoogleApiClient as the watch names it (obfuscated name c).
// In-process: connecting cannot fail; onConnected goes to the callbacks later on the main thread.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.a_2;

import java.util.ArrayList;
import java.util.List;

public class c {
    private final Handler handler;
    private final List<b> callbacks;
    private boolean connected;

    c(a builder) {
        handler = new Handler(builder.context.getMainLooper());
        callbacks = new ArrayList<>(builder.callbacks);
    }

    // connect
    public synchronized void b() {
        if (connected) {
            return;
        }
        connected = true;
        handler.post(() -> {
            if (d()) {
                for (b callback : callbacks) {
                    callback.b(null);
                }
            }
        });
    }

    // disconnect
    public synchronized void c() {
        connected = false;
    }

    // isConnected
    public synchronized boolean d() {
        return connected;
    }

    // Builder
    public static class a {
        final Context context;
        final List<b> callbacks = new ArrayList<>();

        public a(Context context) {
            this.context = context;
        }

        // addConnectionCallbacks
        public a a(b callback) {
            callbacks.add(callback);
            return this;
        }

        // addOnConnectionFailedListener: the in-process connection never fails, so it is not kept.
        public a a(c_2 listener) {
            return this;
        }

        // addApi: every API is served in-process.
        public a a(Api api) {
            return this;
        }

        // useDefaultAccount
        public a a() {
            return this;
        }

        // build
        public c c() {
            return new c(this);
        }
    }

    // ConnectionCallbacks
    public interface b {
        // onConnected
        void b(Bundle connectionHint);

        // onConnectionSuspended
        void a(int cause);
    }

    // OnConnectionFailedListener
    public interface c_2 {
        // onConnectionFailed
        void a(a_2 result);
    }
}
