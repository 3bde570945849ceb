// Stand-in for Play Services' fitness Field.
package com.google.android.gms.fitness.data;

public class Field {
    public static final Field FIELD_STEPS = new Field();

    private Field() {
    }
}
