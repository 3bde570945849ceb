// Stand-in for the support library's ContextCompat (obfuscated name b): hands on to Context.
package android.support.v4.c;

import android.content.Context;

public class b {

    // checkSelfPermission
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    // getColor
    public static int c(Context context, int id) {
        return context.getColor(id);
    }
}
