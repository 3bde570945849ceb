// Stand-in for Play Services' fitness DataPoint, here with the one field it is read by.
package com.google.android.gms.fitness.data;

public class DataPoint {
    private final c field;
    private final Value value;

    public DataPoint(c field, Value value) {
        this.field = field;
        this.value = value;
    }

    // getValue
    public Value a(c field) {
        return field == this.field ? value : null;
    }
}
