// Stand-in for Play Services' DataApi (real name): adds the phone's getDataItem to e.
package com.google.android.gms.wearable;

import android.net.Uri;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.c;

public class DataApi extends e {
    public PendingResult<DataItemResult> getDataItem(c client, Uri uri) {
        byte[] data = get(uri);
        return new PendingResult<>(new DataItemResult(data == null ? null : new h(uri, data)));
    }

    public static class DataItemResult {
        private final h item;

        DataItemResult(h item) {
            this.item = item;
        }

        public Status getStatus() {
            return new Status(0);
        }

        public h getDataItem() {
            return item;
        }
    }
}
