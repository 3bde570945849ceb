package com.quavirex.clockster;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.concurrent.TimeUnit;

/**
 * Receives configuration messages on "/mmlclockster" and passes them on to
 * {@link ConfigSender}.
 */


public class MMLWearableListenerService extends WearableListenerService
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener  {
    private GoogleApiClient apiClient;

    @Override
    public void onMessageReceived(MessageEvent dataEvents) {
        // Only messages whose action string equals this value are handled. All others are ignored.
        String ACTION_UPDATE = "/mmlclockster";
        String action = dataEvents.a();
        if(action.equals(ACTION_UPDATE)) {
            // get the config item and apply it
            DataMap dataMap = DataMap.fromByteArray(dataEvents.b());
            // The client is built on the first matching message and reused for later ones.
            if (apiClient == null) {
                apiClient = new GoogleApiClient.Builder(this)
                        .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                        .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                        .addApi(Wearable.API)
                        .c();
            }
            // connect only when needed, then sync the configuration
            if (apiClient.d() || apiClient.blockingConnect(30L, TimeUnit.SECONDS).b()) {
                ConfigSender.sendConfig(apiClient, dataMap);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (apiClient != null && apiClient.d()) {
            apiClient.c();
        }
        super.onDestroy();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result){

    }

    @Override
    public void onConnected(Bundle connectionHint){

    }

    @Override
    public void onConnectionSuspended(int cause){

    }
}
