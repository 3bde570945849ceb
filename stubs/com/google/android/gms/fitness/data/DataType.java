// Stand-in for Play Services' fitness DataType.
package com.google.android.gms.fitness.data;

public class DataType {
    // TYPE_STEP_COUNT_DELTA
    public static final DataType a_4 = new DataType();

    private DataType() {
    }
}
