/*
 * Robolectric tests of the three-page product tour: how the config screen starts it, what each
 * page shows, and how finishing or skipping decides whether it comes back. Tests share the static
 * TourActivity.currentPage, so each one resets it first. The first-run test opens the config
 * screen, waits for the thread that asks for the tour, and takes the tour's Intent from the
 * application's queue of started activities. The Wear test installs a fake package with a launcher
 * activity, so page two switches from the store offer to an open button.
 */
package com.quavirex.clockster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TourActivityTest {
    /**
     * The tour looks this package up and links to it: the store test expects a market URI built
     * from it, and the Wear test installs a fake package under this name.
     */
    private static final String WEAR_APP = "com.google.android.wearable.app";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void firstPage() {
        // currentPage is static, so without this reset a page reached in one test would carry over
        // to the next activity built in another.
        TourActivity.currentPage = 0;
    }

    // MMLConfigActivity asks for the tour from its own thread; wait for it, then take what it started.
    private Intent tourStartedByConfigScreen() throws InterruptedException {
        ConfigActivityTest.open(false);
        // Joins any thread with this name for at most ten seconds; if none is running, nothing
        // waits and the queue below is read at once.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("Start Product Tour")) {
                t.join(10000);
            }
        }
        Intent next;
        // Drains the queue and skips any other activities the config screen started; null means no
        // tour was among them, which the finish test expects.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent().getClassName().equals(TourActivity.class.getName())) {
                return next;
            }
        }
        return null;
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void assertPage(TourActivity t, int page, int colorRes) {
        // Exactly one dot has the selected drawable; page 1, for example, expects unselected,
        // selected, unselected.
        int[] dots = {R.id.intro_indicator_0, R.id.intro_indicator_1, R.id.intro_indicator_2};
        for (int i = 0; i < 3; i++) {
            assertEquals(i == page ? R.drawable.indicator_selected : R.drawable.indicator_unselected,
                    shadowOf(t.findViewById(dots[i]).getBackground()).getCreatedFromResId());
        }
        // A colorRes of 0 skips the background colour check.
        if (colorRes != 0) {
            assertEquals(t.getColor(colorRes), ((ColorDrawable) t.findViewById(R.id.container).getBackground()).getColor());
        }
        // Finish shows only on the last page (index 2) and Next on every other page, so each page
        // checks both buttons.
        assertEquals(page == 2, shown(t.getWindow().getDecorView(), R.id.intro_btn_finish));
        assertEquals(page != 2, shown(t.getWindow().getDecorView(), R.id.intro_btn_next));
    }

    @Test
    public void firstRunTourPagesThroughAndFinishes() throws InterruptedException {
        Intent tour = tourStartedByConfigScreen();
        // Built from the intent the config screen actually sent, so any extras it carries reach
        // the tour.
        TourActivity t = Robolectric.buildActivity(TourActivity.class, tour).setup().get();
        View pager = t.findViewById(R.id.container);
        assertPage(t, 0, R.color.color1);
        assertTrue(shown(pager, R.id.btnOpenWearList));

        t.findViewById(R.id.intro_btn_next).performClick();
        assertPage(t, 1, R.color.color2);
        // no Wear app: page 2 offers the store
        assertTrue(shown(pager, R.id.textInstallAndroidWear));
        assertFalse(shown(pager, R.id.panelOpenWear));
        pager.findViewById(R.id.btnOpenGP).performClick();
        // With no Wear app installed, the store button starts an activity whose data is the market
        // details URI of that package.
        assertEquals(Uri.parse("market://details?id=" + WEAR_APP), shadowOf(app).getNextStartedActivity().getData());

        t.findViewById(R.id.intro_btn_next).performClick();
        assertPage(t, 2, R.color.color1);
        t.findViewById(R.id.intro_btn_finish).performClick();
        assertTrue(t.isFinishing());
        // Finishing clears the startup flag, which reads true when absent, so opening the config
        // screen again starts no tour.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("mml_tour_startup", true));
        assertNull(tourStartedByConfigScreen());
    }

    @Test
    public void skipClosesAndTourComesBack() throws InterruptedException {
        // Built with no intent, as if opened directly.
        TourActivity t = Robolectric.buildActivity(TourActivity.class).setup().get();
        t.findViewById(R.id.intro_btn_skip).performClick();
        assertTrue(t.isFinishing());
        // After a skip the config screen starts the tour again.
        assertTrue(tourStartedByConfigScreen() != null);
    }

    @Test
    public void withWearAppPageTwoOpensIt() {
        PackageInfo wear = new PackageInfo();
        wear.packageName = WEAR_APP;
        // The package alone is not enough: the launcher activity and its MAIN/LAUNCHER filter are
        // registered too, so a launcher query for the package finds this component.
        shadowOf(app.getPackageManager()).installPackage(wear);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(WEAR_APP, WEAR_APP + ".Main"));
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launch.getComponent());
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launch.getComponent(),
                new android.content.IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        TourActivity t = Robolectric.buildActivity(TourActivity.class).setup().get();
        t.findViewById(R.id.intro_btn_next).performClick();
        View pager = t.findViewById(R.id.container);
        assertTrue(shown(pager, R.id.panelOpenWear));
        assertFalse(shown(pager, R.id.btnOpenGP));
        pager.findViewById(R.id.btnOpenAndroidWear).performClick();
        // The open button starts the launcher component registered above.
        assertEquals(launch.getComponent(), shadowOf(app).getNextStartedActivity().getComponent());
    }
}
