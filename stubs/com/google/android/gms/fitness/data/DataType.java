// Stand-in for Play Services' fitness DataType.
package com.google.android.gms.fitness.data;

public class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType();

    private DataType() {
    }
}
