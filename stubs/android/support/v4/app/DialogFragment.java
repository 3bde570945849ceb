// Stand-in for the support library's DialogFragment: a Fragment that shows its view in a dialog,
// done by the framework DialogFragment.
package android.support.v4.app;

public class DialogFragment extends Fragment {

    public DialogFragment() {
        dialog = true;
    }

    public void show(FragmentManager manager, String tag) {
        show(manager.manager, tag);
    }
}
