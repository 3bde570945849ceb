// Stand-in for the support library's FragmentPagerAdapter (obfuscated name z): gives the page
// fragments and puts the current one into the pager through the framework FragmentManager.
package android.support.v4.b;

import android.view.ViewGroup;

public abstract class z {
    private final v manager;

    public z(v manager) {
        this.manager = manager;
    }

    // getItem
    public abstract q a(int position);

    // getCount
    public abstract int b();

    public void showPage(ViewGroup container, int position) {
        manager.manager.beginTransaction()
                .replace(container.getId(), a(position))
                .commitNowAllowingStateLoss();
    }
}
