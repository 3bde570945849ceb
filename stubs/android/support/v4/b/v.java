// Stand-in for the support library's FragmentManager (obfuscated name v): wraps the framework
// FragmentManager that does the work.
package android.support.v4.b;

public class v {
    final android.app.FragmentManager manager;

    public v(android.app.FragmentManager manager) {
        this.manager = manager;
    }
}
