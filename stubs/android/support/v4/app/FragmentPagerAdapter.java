// Stand-in for the support library's FragmentPagerAdapter: gives the page fragments and puts the
// current one into the pager through the framework FragmentManager.
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public void showPage(ViewGroup container, int position) {
        manager.manager.beginTransaction()
                .replace(container.getId(), getItem(position))
                .commitNowAllowingStateLoss();
    }
}
