// Stand-in for the support library's Fragment: a framework DialogFragment kept from showing a
// dialog (DialogFragment turns that back on), so both share one framework class.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment extends android.app.DialogFragment {
    boolean dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!dialog) {
            setShowsDialog(false);
        }
    }
}
