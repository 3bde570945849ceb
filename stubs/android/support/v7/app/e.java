// Stand-in for the support library's AppCompatActivity (obfuscated name e): a framework Activity
// whose e() (getSupportFragmentManager) wraps the framework FragmentManager.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.b.v;

public class e extends Activity {

    public v e() {
        return new v(getFragmentManager());
    }
}
