// Stand-in for Play Services' MessageApi: a message to this node goes to the running
// WearableListenerServices.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;

public class MessageApi {
    public void sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
        if (Wearable.NODE_ID.equals(nodeId)) {
            WearableListenerService.deliver(new MessageEvent(path, data));
        }
    }
}
