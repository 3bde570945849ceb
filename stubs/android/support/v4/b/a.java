// Stand-in for the support library's ActivityCompat (obfuscated name a); like the real one it
// extends ContextCompat, whose a(Context, String) (checkSelfPermission) it is called through.
package android.support.v4.b;

public class a extends android.support.v4.c.b {
}
