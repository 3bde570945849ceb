// Stand-in for Play Services' DailyTotalResult (obfuscated name b in package fitness.b).
package com.google.android.gms.fitness.b;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;

public class b {
    private final Status status;
    private final DataSet total;

    public b(Status status, DataSet total) {
        this.status = status;
        this.total = total;
    }

    // getStatus
    public Status a() {
        return status;
    }

    // getTotal
    public DataSet b() {
        return total;
    }
}
