// Stand-in for the support library's ActionBarDrawerToggle: keeps the home button's accessibility
// description ("open" / "close" drawer) in step with the drawer.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Toolbar;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final Activity activity;
    private final DrawerLayout drawer;
    private final Toolbar toolbar;
    private final int openRes;
    private final int closeRes;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openRes, int closeRes) {
        this.activity = activity;
        this.drawer = drawer;
        this.toolbar = toolbar;
        this.openRes = openRes;
        this.closeRes = closeRes;
    }

    /**
     * Sets only the accessibility description; the support library's syncState also moves the
     * drawer indicator icon to match the drawer.
     */
    public void syncState() {
        describe(drawer.isDrawerOpen(Gravity.START) ? closeRes : openRes);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        describe(closeRes);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        describe(openRes);
    }

    private void describe(int res) {
        if (toolbar != null) {
            toolbar.setNavigationContentDescription(res);
            return;
        }
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setHomeActionContentDescription(res);
        }
    }
}
