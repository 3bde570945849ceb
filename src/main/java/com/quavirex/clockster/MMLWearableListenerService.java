/*
 * Background service that listens for Wearable messages; a message on the /mmlclockster path is
 * decoded from bytes into a DataMap and handed, with a lazily built GoogleApiClient, to
 * ConfigSender.sendConfig. The client is created on the first matching message, reused afterwards
 * and disconnected in onDestroy.
 */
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
        String ACTION_UPDATE = "/mmlclockster";
        String action = dataEvents.getPath();
        // Messages on any other path are ignored.
        if(action.equals(ACTION_UPDATE)) {
            // get the config item and apply it
            DataMap dataMap = DataMap.fromByteArray(dataEvents.getData());
            // Built once and kept, so later messages reuse the same client.
            if (apiClient == null) {
                apiClient = new GoogleApiClient.Builder(this)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(Wearable.API)
                        .build();
            }
            // connect only when needed, then sync the configuration
            if (apiClient.isConnected() || apiClient.blockingConnect(30L, TimeUnit.SECONDS).isSuccess()) {
                // The blocking connect waits up to 30 seconds, which WearableListenerService
                // allows because it delivers messages off the main thread; if it does not succeed,
                // the message is dropped.
                ConfigSender.sendConfig(apiClient, dataMap);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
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
