/*
 * Runs a three-page onboarding tour in a ViewPager: a FragmentPagerAdapter creates one
 * TourSectionFragment per page and passes it a 1-based section number that picks the layout to
 * inflate. A page-change listener blends the pager background between per-page colors while
 * scrolling, moves the selected dot, and swaps the next arrow for the finish button on the last
 * page. Static fields carry state between the activity and the static fragment class: onCreate
 * stores the application context and, at its end, whether the wearable companion package is
 * installed, which the second page reads when it builds its buttons. The finish button clears a
 * default-preferences flag before closing, while skip closes without writing it.
 */
package com.quavirex.clockster;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class TourActivity extends AppCompatActivity {

    /**
     * These static view fields are reassigned each time a page binds its controls, so they refer
     * to the most recently created page views.
     */
    private static Button btnOpenGP;
    private static Button btnOpenWearList;
    private static ImageButton btnOpenAndroidWear;

    private static TextView textInstallAndroidWear;
    private static LinearLayout panelOpenWear;
    /**
     * Application context set in onCreate and used by the static click handlers to start
     * activities; because it is not an activity context, their intents carry
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private static Context appContext;

    /**
     * Last position passed to updateIndicators.
     */
    private static int selectedIndicator = 0;
    ImageView indicator0;
    ImageView indicator1;
    ImageView indicator2;
    ImageView[] indicators;
    private TourPagerAdapter pagerAdapter;
    private ViewPager pager;
    CoordinatorLayout mainContent;
    int lastPage = 0;
    /**
     * Static, so it outlives the activity instance: a new TourActivity in the same process opens
     * on the page the previous one last selected.
     */
    static int currentPage = 0;
    /**
     * Written at the end of onCreate by isWearInstalled and read by the second tour page; false
     * until then.
     */
    private static boolean wearInstalled = false;

    ImageButton nextButton;
    Button skipButton;
    Button finishButton;

    /**
     * Gives exactly the dot at position the selected drawable and every other dot the unselected
     * one; position is expected to be 0 to 2, matching the three entries in indicators.
     */
    private void updateIndicators(int position) {
        selectedIndicator = position;
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(
                    i == position ? R.drawable.indicator_selected : R.drawable.indicator_unselected
            );
        }
    }

    /**
     * Binds the first page's button to open a web page in a browser; any exception from starting
     * the activity, such as no app handling the URL, is swallowed and the tap does nothing.
     */
    private static  void bindWearListButton(View rootView) {
        // Tour 1 view elements
        btnOpenWearList = (Button) rootView.findViewById(R.id.btnOpenWearList);
        btnOpenWearList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                try {
                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    browserIntent.setData(Uri.parse("https://www.android.com/wear/"));
                    appContext.startActivity(browserIntent); } catch (Exception ignored){}
            }
        });
    }

    /**
     * Used on the second page when the companion package is missing: reveals the install hint and
     * a button that opens the package's store listing.
     */
    private static void bindGooglePlayButton(View rootView) {
        // If not installed Android Wear app
        textInstallAndroidWear = (TextView) rootView.findViewById(R.id.textInstallAndroidWear);
        textInstallAndroidWear.setVisibility(View.VISIBLE);
        btnOpenGP = (Button) rootView.findViewById(R.id.btnOpenGP);
        btnOpenGP.setVisibility(View.VISIBLE);
        btnOpenGP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openPlayIntent = new Intent(Intent.ACTION_VIEW);
                openPlayIntent.setData(Uri.parse("market://details?id=com.google.android.wearable.app"));
                openPlayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Tries the market: URI first and, if starting it throws, retries the same intent
                // with the store's https address.
                try {
                    appContext.startActivity(openPlayIntent); }
                catch (Exception e){
                    openPlayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    openPlayIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.wearable.app"));
                    appContext.startActivity(openPlayIntent);
                }
            }
        });
    }

    /**
     * Used on the second page when the companion package is installed: reveals the open panel and
     * launches the package through its launch intent.
     */
    private static void bindOpenWearButton(View rootView) {
        // If install Android Wear app
        panelOpenWear = (LinearLayout) rootView.findViewById(R.id.panelOpenWear);
        panelOpenWear.setVisibility(View.VISIBLE);
        btnOpenAndroidWear = (android.widget.ImageButton) rootView.findViewById(R.id.btnOpenAndroidWear);
        btnOpenAndroidWear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent LaunchWear = appContext.getPackageManager().getLaunchIntentForPackage("com.google.android.wearable.app");
                // getLaunchIntentForPackage can return null; any exception from starting the
                // activity ends in a short toast instead of a crash.
                try {
                    appContext.startActivity(LaunchWear);
                } catch (Exception ignored) {
                    Toast.makeText(appContext,"Error of running Android Wear Application!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns true unless getPackageInfo throws NameNotFoundException for the companion package;
     * the GET_META_DATA flag only shapes the returned info, not the check.
     */
    private boolean isWearInstalled() {
        boolean installed = true;
        try {
            getPackageManager().getPackageInfo("com.google.android.wearable.app", PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour);

        // Must be set before any tour page binds its click handlers, since they start activities
        // through this context.
        appContext = getApplicationContext();

        // From API 21 the layout draws under the status bar, and the bar is tinted with the
        // black_transp color.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black_transp));
        }

        pagerAdapter = new TourPagerAdapter(getSupportFragmentManager());

        pager = (ViewPager) findViewById(R.id.container);
        pager.setAdapter(pagerAdapter);

        nextButton = (ImageButton) findViewById(R.id.intro_btn_next);
        skipButton = (Button) findViewById(R.id.intro_btn_skip);
        finishButton = (Button) findViewById(R.id.intro_btn_finish);
        indicator0 = (ImageView) findViewById(R.id.intro_indicator_0);
        indicator1 = (ImageView) findViewById(R.id.intro_indicator_1);
        indicator2 = (ImageView) findViewById(R.id.intro_indicator_2);
        mainContent = (CoordinatorLayout) findViewById(R.id.main_content);

        // Order matters: index i in this array is the dot for page i in updateIndicators.
        indicators = new ImageView[]{indicator0, indicator1, indicator2};

        // Opens on the page kept in the static currentPage and marks the matching dot, so pager
        // and indicators agree from the start.
        pager.setCurrentItem(currentPage);
        updateIndicators(currentPage);

        // color3 reuses color1, so the first and last pages share a background and the middle page
        // differs.
        final int color1 = ContextCompat.getColor(this, R.color.color1);
        final int color2 = ContextCompat.getColor(this, R.color.color2);
        final int color3 = ContextCompat.getColor(this, R.color.color1);

        final int colorList[] = new int[3];
        colorList[0] = color1;
        colorList[1] = color2;
        colorList[2] = color3;

        final ArgbEvaluator evaluator = new ArgbEvaluator();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /*
            * This method will be invoked when the current page is scrolled, either as part
            * of a programmatically initiated smooth scroll or a user initiated touch scroll.
            * Parameters: position - Position index of the first page currently being displayed.
            *                        Page position+1 will be visible if positionOffset is nonzero.
            *             positionOffset - Value from [0, 1) indicating the offset from the page at position.
            *             positionOffsetPixels - Value in pixels indicating the offset from position.
            * */

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Blends the current page's color toward the next page's by positionOffset; for
                // example at position 0 with offset 0.25 the background is a quarter of the way
                // from color1 to color2. On the last page there is no next entry, so the color is
                // blended with itself rather than reading past the array.
                int colorUpdate = (Integer) evaluator.evaluate(
                        positionOffset,
                        colorList[position],
                        colorList[position == colorList.length-1 ? position : position + 1]);
                pager.setBackgroundColor(colorUpdate);
            }

            /*
            * This method will be invoked when a new page becomes selected.
            * Animation is not necessarily complete.
            * Parameters: position - Position index of the new selected page.
            * */
            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage in step with swipes, so the next button advances from the page
                // actually shown.
                currentPage = position;
                updateIndicators(position);
                pager.setBackgroundColor(colorList[position]);
                // Index 2 is the last of the three pages, where the next arrow gives way to the
                // finish button.
                nextButton.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
                finishButton.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Increments the shared counter before scrolling; onPageSelected then writes
                    // back the page that was actually selected.
                    currentPage = currentPage + 1;
                    pager.setCurrentItem(currentPage, true);
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip closes the tour without writing the startup preference.
                finish();
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores false under mml_tour_startup in the default preferences; commit writes
                // synchronously, so the value is saved before finish runs.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean("mml_tour_startup", false);
                edit.commit();
                finish();
            }
        });
        // Set after the pager is configured; the second page's view reads it to choose between the
        // install and open controls.
        wearInstalled = isWearInstalled();
    }

    /**
     * Its single View parameter fits the android:onClick layout attribute; it opens a fixed web
     * address in a browser.
     */
    public void openMMLWebSite(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example"));
        startActivity(browserIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pager != null) {
            // Drops the page-change listener, whose anonymous class holds this activity's views
            // and color list.
            pager.clearOnPageChangeListeners();
        }
    }

    /**
     * Supplies pages on demand; getItem maps the 0-based pager position to the 1-based section
     * number, so position 0 becomes section 1.
     */
    public class TourPagerAdapter extends FragmentPagerAdapter {

        public TourPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return TourSectionFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // Get total number of pages
            return 3;
        }
    }

    /**
     * Static with a no-argument constructor so the framework can recreate it; the section number
     * travels in the arguments bundle, which is kept across that recreation.
     */
    public static class TourSectionFragment extends Fragment {
        // The fragment argument representing the section number for a fragment.
        private static final String ARG_SECTION_NUMBER = "section_number";

        public TourSectionFragment() {}

        public static TourSectionFragment newInstance(int sectionNumber) {
            TourSectionFragment fragment = new TourSectionFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Get section number
            int section_number = getArguments().getInt(ARG_SECTION_NUMBER);
            // A section number outside 1 to 3 falls to the default branch and returns a null view.
            View rootView = null;

            switch (section_number){
                case 1:
                    // Tour 1
                    rootView = inflater.inflate(R.layout.fragment_tour1, container, false);
                    bindWearListButton(rootView);
                    break;
                case 2:
                    // Tour 2
                    rootView = inflater.inflate(R.layout.fragment_tour2, container, false);
                    // Picks the install path or the open path from the static flag that onCreate
                    // sets.
                    if (!wearInstalled)
                        bindGooglePlayButton(rootView);
                    else
                        bindOpenWearButton(rootView);
                    break;
                // Section 3 inflates fragment_tour4 and binds no controls.
                case 3:
                    // Tour 4
                    rootView = inflater.inflate(R.layout.fragment_tour4, container, false);
                    break;
                default:
                    break;
            }
            return rootView;
        }
    }
}
