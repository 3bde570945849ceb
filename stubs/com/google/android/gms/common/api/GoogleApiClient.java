// Stand-in for Play Services' GoogleApiClient (real name): the phone's names bridged to c,
// which holds the code under the watch's names.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.a_2;

import java.util.concurrent.TimeUnit;

public class GoogleApiClient extends c {
    GoogleApiClient(c.a builder) {
        super(builder);
    }

    // connect
    public void e() {
        b();
    }

    // isConnected
    public boolean i() {
        return d();
    }

    // disconnect
    public void g() {
        c();
    }

    public ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
        b();
        return new ConnectionResult(0);
    }

    public static class Builder extends c.a {
        public Builder(Context context) {
            super(context);
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            a(callback);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            a(listener);
            return this;
        }

        public Builder addApi(Api api) {
            a(api);
            return this;
        }

        public GoogleApiClient build() {
            return c();
        }

        @Override
        public GoogleApiClient c() {
            return new GoogleApiClient(this);
        }
    }

    public interface ConnectionCallbacks extends c.b {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);

        default void b(Bundle connectionHint) {
            onConnected(connectionHint);
        }

        default void a(int cause) {
            onConnectionSuspended(cause);
        }
    }

    public interface OnConnectionFailedListener extends c.c_2 {
        void onConnectionFailed(ConnectionResult result);

        default void a(a_2 result) {
            onConnectionFailed((ConnectionResult) result);
        }
    }
}
