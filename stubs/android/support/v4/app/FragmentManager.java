// Stand-in for the support library's FragmentManager under its real name; the code is in
// android.support.v4.b.v.
package android.support.v4.app;

import android.support.v4.b.v;

public class FragmentManager extends v {

    public FragmentManager(android.app.FragmentManager manager) {
        super(manager);
    }
}
