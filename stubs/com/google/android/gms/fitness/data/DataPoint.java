// Stand-in for Play Services' fitness DataPoint, here with the one field it is read by.
package com.google.android.gms.fitness.data;

public class DataPoint {
    private final Field field;
    private final Value value;

    public DataPoint(Field field, Value value) {
        this.field = field;
        this.value = value;
    }

    public Value getValue(Field field) {
        return field == this.field ? value : null;
    }
}
