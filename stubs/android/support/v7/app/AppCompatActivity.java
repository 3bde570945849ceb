// Stand-in for the support library's AppCompatActivity under its real name; the code is in e,
// this only narrows e() to the real FragmentManager name.
package android.support.v7.app;

import android.support.v4.app.FragmentManager;

public class AppCompatActivity extends e {

    @Override
    public FragmentManager e() {
        return new FragmentManager(getFragmentManager());
    }
}
