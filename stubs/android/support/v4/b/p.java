// Stand-in for the support library's DialogFragment (obfuscated name p): a q that shows its view
// in a dialog, done by the framework DialogFragment.
package android.support.v4.b;

import android.app.Dialog;

public class p extends q {

    public p() {
        dialog = true;
    }

    // dismiss
    public void a() {
        dismiss();
    }

    // getDialog
    public Dialog b() {
        return getDialog();
    }

    // setCancelable
    public void b(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void show(v manager, String tag) {
        show(manager.manager, tag);
    }
}
