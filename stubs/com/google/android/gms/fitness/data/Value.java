// Stand-in for Play Services' fitness Value: one field's value in a data point.
package com.google.android.gms.fitness.data;

public class Value {
    private final int value;

    public Value(int value) {
        this.value = value;
    }

    public int asInt() {
        return value;
    }
}
