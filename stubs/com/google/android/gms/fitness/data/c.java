// Stand-in for Play Services' fitness Field (obfuscated name c).
package com.google.android.gms.fitness.data;

public class c {
    // FIELD_STEPS
    public static final c d = new c();

    private c() {
    }
}
