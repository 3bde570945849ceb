// Stand-in for Play Services' ConnectionResult as the watch face names it (obfuscated name a_2).
// ConnectionResult extends it and holds the code.
package com.google.android.gms.common;

public class a_2 {
}
