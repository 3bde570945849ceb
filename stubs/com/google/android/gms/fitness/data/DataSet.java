// Stand-in for Play Services' fitness DataSet.
package com.google.android.gms.fitness.data;

import java.util.List;

public class DataSet {
    private final List<DataPoint> points;

    public DataSet(List<DataPoint> points) {
        this.points = points;
    }

    public List<DataPoint> getDataPoints() {
        return points;
    }

    public boolean isEmpty() {
        return points.isEmpty();
    }
}
