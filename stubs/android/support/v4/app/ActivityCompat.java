// Stand-in for the support library's ActivityCompat; like the real one it extends ContextCompat,
// whose checkSelfPermission it is called through.
package android.support.v4.app;

import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
}
