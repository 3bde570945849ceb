// Stand-in for the support library's Fragment (obfuscated name q): a framework DialogFragment
// kept from showing a dialog (p turns that back on), so q and p share one framework class.
package android.support.v4.b;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class q extends DialogFragment {
    boolean dialog;

    public q() {
    }

    // setArguments
    public void g(Bundle args) {
        setArguments(args);
    }

    // getArguments
    public Bundle i() {
        return getArguments();
    }

    // getContext
    public Context j() {
        return getContext();
    }

    // getActivity
    public Activity k() {
        return getActivity();
    }

    // getResources
    public Resources l() {
        return getResources();
    }

    // onCreateView
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // onStart
    public void e() {
    }

    // onStop
    public void f() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!dialog) {
            setShowsDialog(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        e();
    }

    @Override
    public void onStop() {
        f();
        super.onStop();
    }
}
