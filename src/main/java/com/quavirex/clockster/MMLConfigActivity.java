/*
 * Lets the user set up a watch face that runs on a paired wearable, from a phone screen. The peer
 * id comes from the launch intent. The client connects in onStart, and onConnected asks for the
 * data item at path /mmlclockster on that peer. onResult then calls applyConfig and applyDefaults:
 * these set the widgets from the returned map, or from defaults when there is none, and only after
 * that bind the spinner listeners and enable the checkboxes. Each later change goes to the watch
 * as a one-key DataMap message. Weather data is kept in weatherForecast; saveWeatherData fills it,
 * stores parts of it in preferences, redraws the weather panel and sends the array to the watch.
 */
package com.quavirex.clockster;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;
import com.quavirex.clockster.weather.WeatherConnFragment;
import com.quavirex.clockster.weather.WeatherFetcher;
import com.quavirex.clockster.weather.WeatherSettingsView;

import java.util.Set;

/**
 * Acts as its own listener for drawer item clicks, client connection events and the data item
 * lookup result, so those callbacks all run against this activity's fields.
 */
public class MMLConfigActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
                    GoogleApiClient.ConnectionCallbacks,
                    GoogleApiClient.OnConnectionFailedListener,
                    ResultCallback<DataApi.DataItemResult> {

    /**
     * Five colour strings in the #AARRGGBB form that Color.parseColor accepts.
     */
    public String[] colorValues = { "#ffff0000", "#ffffffff", "#ffffff00", "#ff000000", "#ff0000ff" };

    /**
     * Built in onCreate, connected in onStart and disconnected in onStop; every message to the
     * watch is sent through it.
     */
    private GoogleApiClient apiClient;
    // Identifier for the connected device
    private String peerId;

    // AR_SETUP area
    private String[] arSetup = new String[]{"", "0", "", "3", "4", "5", "6", "7", "8", "1"};

    private int pendingIndex = 0;

    TextView optionsLabel;
    TextView versionText;

    /**
     * Top-level pages of the screen; showPanel picks which one is visible.
     */
    private LinearLayout controlsPanel;
    private LinearLayout onlinePanel;
    private LinearLayout tourPanel;
    private LinearLayout weatherPanel;
    private LinearLayout weatherDataPanel;
    /**
     * Weather sub-panels whose visibility is set from the location checks, by the weather checkbox
     * listener and by showPanel(3).
     */
    private LinearLayout weatherHelpPanel;
    private LinearLayout defineLocationPanel;
    private LinearLayout locationSettingsPanel;
    private LinearLayout locationPermissionsPanel;
    private LinearLayout connectionsPanel;

    private WebView webView;

    private CheckBox sweepCheckBox;
    public CheckBox weatherShowCheckBox;
    public CheckBox mode24hCheckBox;
    private WeatherFetcher weatherFetcher;
    private  ImageButton goToInterButton;
    private WeatherSettingsView locationHelper;

    /**
     * Starts as four "-" entries, so formatUpdatedAgo returns an empty string until a forecast
     * with status "1" arrives.
     */
    private String[] weatherForecast = new String[] {"-", "-", "-", "-"};
//        0.  "1" when a forecast is available, "-1" when not
//        1.  location header: city|country|...:...
//        2.  forecast data, |-separated: [0] update time (epoch seconds), [3] weather condition,
//            [5] weather icon glyph, [6] temperature
//        3.  "/" separated coordinates and metrics: lat/long/C or F

    private String localLanguage;

    /**
     * Seeded from the weather_show preference in onCreate and overwritten by WEATHER_SHOW from the
     * watch's config; applyConfig uses it to decide whether to draw the forecast.
     */
    private boolean weatherShown = false;
    /**
     * Chooses the degree sign in the temperature label, the C/F code passed to the weather dialog
     * and the unit letter stored in forecast slot 3.
     */
    private boolean useCelsius = true;
    /**
     * Registered on the preferences only when the preferences screen is opened from the drawer.
     */
    SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
    private DrawerLayout drawerLayout;

    private SharedPreferences prefs;
    /**
     * Created once in onCreate and reused; each write here is followed by commit, which writes
     * synchronously.
     */
    private SharedPreferences.Editor prefsEditor;

    /**
     * Shared by the three checkboxes, which it tells apart by view id; each change is sent to the
     * watch as 0 or 1 under its own key.
     */
    private CheckBox.OnCheckedChangeListener checkedListener = new CheckBox.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.getId() == sweepCheckBox.getId()) {
                sendIntSetting("SECSWEEP", !isChecked ? 0:1);
            } else if (buttonView.getId() == mode24hCheckBox.getId()) {
                sendIntSetting("24HMODE", !isChecked ? 0:1);
            } else if (buttonView.getId() == weatherShowCheckBox.getId()) {
                // The three checks that count are location service, permission and connections;
                // checkLocationData only shows the define-location panel early and does not add to
                // the count.
                int RULES_COUNT = 3;
                if (isChecked) {
                    int rulesOk = 0;
                    // A failing check further down can hide this panel again, so its final state
                    // depends on all the checks.
                    if (locationHelper.checkLocationData()) {
                        defineLocationPanel.setVisibility(View.VISIBLE);
                    }
                    if (locationHelper.checkLocationService()) {
                        locationSettingsPanel.setVisibility(View.GONE);
                        rulesOk = rulesOk + 1;
                    } else {
                        locationSettingsPanel.setVisibility(View.VISIBLE);
                        defineLocationPanel.setVisibility(View.GONE);
                    }
                    if (locationHelper.checkPermissions()) {
                        locationPermissionsPanel.setVisibility(View.GONE);
                        rulesOk = rulesOk + 1;
                    } else {
                        // setChecked(false) runs this listener again at once with isChecked false,
                        // so the unchecked branch hides every panel first; this call then goes on
                        // as unchecked too, so the weather stays off, and the permissions panel is
                        // made visible only afterwards.
                        weatherShowCheckBox.setChecked(false);
                        isChecked = false;
                        locationPermissionsPanel.setVisibility(View.VISIBLE);
                        defineLocationPanel.setVisibility(View.GONE);
                    }
                    if (locationHelper.checkConnections()) {
                        connectionsPanel.setVisibility(View.GONE);
                        rulesOk = rulesOk + 1;
                    } else {
                        connectionsPanel.setVisibility(View.VISIBLE);
                        defineLocationPanel.setVisibility(View.GONE);
                    }
                    // The panel is forced visible only when all three checks pass. For example,
                    // passing service and connections with permission missing gives 2, and the
                    // panel stays hidden.
                    if (rulesOk==RULES_COUNT) {
                        defineLocationPanel.setVisibility(View.VISIBLE);
                    }
                    // isChecked may have been cleared by the permission branch, so the data panel
                    // follows the final state, not the click.
                    weatherDataPanel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                } else {
                    defineLocationPanel.setVisibility(View.GONE);
                    weatherHelpPanel.setVisibility(View.GONE);
                    locationSettingsPanel.setVisibility(View.GONE);
                    locationPermissionsPanel.setVisibility(View.GONE);
                    connectionsPanel.setVisibility(View.GONE);
                    weatherDataPanel.setVisibility(View.GONE);
                }
                // The final state, not the raw click, is saved and sent. A missing permission
                // therefore stores false and sends WEATHER_SHOW 0.
                prefsEditor.putBoolean("weather_show", isChecked);
                prefsEditor.commit();
                sendIntSetting("WEATHER_SHOW", !isChecked ? 0:1);
            }
        }
    };

    /**
     * onCreate runs this on a new thread; it only reads one preference and may start the tour
     * screen.
     */
    private Runnable tourRunner = new Runnable() {
        @Override
        public void run() {
            startTourIfNeeded();
        }
    };

    private void startTourIfNeeded() {
        // The key defaults to true, so the tour opens whenever the preference has never been
        // written.
        if (prefs.getBoolean("mml_tour_startup", true)) {
            Intent tourActivity = new Intent(this, TourActivity.class);
            startActivity(tourActivity);
        }
    }

    // region (part of) Configuration editing methods
    @SuppressWarnings("ResourceType")
    private void setIntSpinner(int spinnerId, String key, DataMap dataMap, int pos) {
        // The given position is used when there is no map, and also when the map lacks the key;
        // the stored int is used directly as the item index.
        int newValue = pos;
        if (dataMap != null) {
            newValue = dataMap.getInt(key, pos);
        }
        Spinner s = (Spinner) findViewById(spinnerId);
        s.setSelection(newValue);
    }

    /**
     * Colours travel as ARGB ints, so the matching position is found by parsing each English
     * colour name and comparing the ints; if none matches, the current selection is left
     * unchanged.
     */
    @SuppressWarnings("ResourceType")
    private void setColorSpinner(int spinnerId, String key, DataMap dataMap, int defColor) {
        // defColor is a string resource id whose text must be a colour that Color.parseColor
        // accepts, or it throws.
        String hexColorV = getString(defColor);
        int colorValue = Color.parseColor(hexColorV);
        if (dataMap != null) {
            colorValue = dataMap.getInt(key, colorValue);
        }

        Spinner s = (Spinner) findViewById(spinnerId);

        String[] colorNames = getResources().getStringArray(R.array.color_array);
        String[] colorNamesEng = getResources().getStringArray(R.array.color_array_eng);
        // The loop is bounded by the localized array but reads the English one, so both resource
        // arrays must have the same length and order.
        for (int i=0; i<colorNames.length; i++){
            if (Color.parseColor(colorNamesEng[i])==colorValue) {
            s.setSelection(i);
            break;
            }
        }
    }

    /**
     * The listener sends the new selection to the watch: with flag "color" it sends the ARGB int
     * parsed from the English colour array at that position, otherwise the position itself.
     * applyDefaults binds it only after the initial selections are set.
     */
    private void bindSpinner(int spinnerId, final String key, final String flag) {
        Spinner s = (Spinner) findViewById(spinnerId);

        s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String sel = (String)parent.getItemAtPosition(pos);
                String[] colors = getResources().getStringArray(R.array.color_array_eng);
                if (flag.equals("color")) {
                    sendIntSetting(key, Color.parseColor(colors[pos]));
                } else {
                    sendIntSetting(key, pos);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }
        });
    }

    /**
     * Booleans are stored as ints: only 1 checks the box, and any other value unchecks it. The
     * listener is attached in onCreate, so a setChecked that changes the state here also runs it
     * and sends the value back to the watch.
     */
    private void setCheckBoxFromConfig(int checkboxId, String key, DataMap dataMap, int defVal) {
        int newValue = defVal;
        if (dataMap != null) {
            newValue = dataMap.getInt(key, defVal);
        }
        CheckBox cb = (CheckBox) findViewById(checkboxId);
        cb.setChecked(newValue==1);
    }

    /**
     * With a null map every widget gets the default passed in. Listeners are bound and toggles
     * enabled last, after the watch has answered.
     */
    private void applyDefaults(DataMap dataMap) {
        setColorSpinner(R.id.shandcolor, "SHAND", dataMap, R.string.color_white_eng);
        setCheckBoxFromConfig(R.id.continuous_sweep, "SECSWEEP", dataMap, 0);
        setIntSpinner(R.id.basetype, "BASE", dataMap, 0);
        setCheckBoxFromConfig(R.id.cbWeatherShow, "WEATHER_SHOW", dataMap, 0);
        setCheckBoxFromConfig(R.id.cb24hMode, "24HMODE", dataMap, 0);

        bindSpinner(R.id.basetype, "BASE", "bases");
        bindSpinner(R.id.shandcolor, "SHAND", "color");

        enableToggles();
    }

    /**
     * Reads the map only when a peer id came with the launch intent and the map is not null;
     * otherwise arSetup, weatherShown and weatherForecast keep their current values.
     */
    private void applyConfig(DataMap dataMap) {
        if (peerId!=null && dataMap!=null) {
            Set<String> keys = dataMap.keySet();
            for (String k : keys) {
                if (k.equals("AR_SETUP")) {
                    if (dataMap.getStringArray("AR_SETUP")!=null) {
                        arSetup = dataMap.getStringArray("AR_SETUP");
                    }
                }
                // Keys are visited in whatever order keySet returns them, so the forecast check
                // below reads WEATHER_SHOW from the map itself when it is there.
                if (k.equals("WEATHER_SHOW")) {
                    weatherShown = dataMap.getInt("WEATHER_SHOW") == 1;
                }
                if (k.equals("WEATHER_FORECAST")) {
                    if (dataMap.getStringArray("WEATHER_FORECAST")!=null) {
                        weatherForecast = dataMap.getStringArray("WEATHER_FORECAST");
                        // Falls back to the current weatherShown, which may come from an earlier
                        // WEATHER_SHOW key or the saved preference, when the map lacks the key.
                        weatherShown = dataMap.getInt("WEATHER_SHOW", weatherShown ? 1 : 0) == 1;
                        // The view is redrawn only when weather is on and slot 0 says a forecast
                        // exists.
                        if (weatherShown == true && weatherForecast[0].equals("1")) {
                            updateWeatherView();
                        }
                    }
                }
            }
        }

        if (arSetup!=null) {
        }

    }

    /**
     * Called only from applyDefaults, so the checkboxes stay disabled until the config lookup has
     * finished, whatever its outcome.
     */
    private void enableToggles() {
        sweepCheckBox.setEnabled(true);
        weatherShowCheckBox.setEnabled(true);
        mode24hCheckBox.setEnabled(true);
    }

    /**
     * The label is the digital_config_text string, then " - ", then newTitle.
     */
    private void setOptionsTitle(String newTitle) {
        optionsLabel.setText(getResources().getString(R.string.digital_config_text)+ " - " + newTitle);
    }

    /**
     * Hides the controls, online and weather pages; showPanel calls it first so the earlier of
     * these pages is cleared before the chosen one is shown.
     */
    private void hidePanels() {
        controlsPanel.setVisibility(View.GONE);
        onlinePanel.setVisibility(View.GONE);
        weatherPanel.setVisibility(View.GONE);
    }

    /**
     * Index 0 is the controls page, 1 the tour page, 2 the online list and 3 the weather settings;
     * any other value leaves these pages hidden.
     */
    private void showPanel(int panelIdx) {
        hidePanels();
        switch (panelIdx) {
            case 0:
                controlsPanel.setVisibility(View.VISIBLE);
                break;
            case 1:
                tourPanel.setVisibility(View.VISIBLE);
                break;
            case 2:
                // Falls back to showPanel(0) when offline; see showWeatherList.
                showWeatherList();
                break;
            case 3:
                setOptionsTitle(getResources().getString(R.string.config_weather));
                LinearLayout weatherLocPanel = (LinearLayout)findViewById(R.id.pnlWeatherDefineLoc);
                locationHelper.refresh();
                weatherPanel.setVisibility(View.VISIBLE);
                if (locationHelper.checkPermissions()) {
                    locationPermissionsPanel.setVisibility(View.GONE);
                } else {
                    // Unchecking runs the checkbox listener, which hides all weather sub-panels
                    // and, if the box was checked, saves false and sends WEATHER_SHOW 0. The
                    // permissions panel is shown after that, so it stays visible.
                    weatherShowCheckBox.setChecked(false);
                    locationPermissionsPanel.setVisibility(View.VISIBLE);
                    defineLocationPanel.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
    // endregion

    private Handler updateHandler = new Handler() {
        // Rewrites the "Updated ... ago" label and posts itself again a minute later. This gives a
        // refresh every minute from onStart until onStop removes the pending message.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TextView tvUpdatedAgo = (TextView)findViewById(R.id.tvUpdatedAgo);
            tvUpdatedAgo.setText(formatUpdatedAgo());
            tickCount = tickCount + 1;
            updateHandler.sendEmptyMessageDelayed(0, 60000);
        }
    };

    /**
     * Static, so the count is kept across instances of this activity within the same process.
     */
    private static int tickCount = 0;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        webView = (WebView)findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Null when the screen is opened without this extra. In that case onConnected shows the
        // no-connection dialog and both send methods drop their data.
        peerId = getIntent().getStringExtra("android.support.wearable.watchface.extra.PEER_ID");
        prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();

        optionsLabel = (TextView)findViewById(R.id.lblOptions);
        controlsPanel = (LinearLayout)findViewById(R.id.pnlControls);
        onlinePanel = (LinearLayout)findViewById(R.id.pnlOnline);
        versionText = (TextView)findViewById(R.id.txtVersionName);
        sweepCheckBox = (CheckBox)findViewById(R.id.continuous_sweep);
        // Disabled until applyDefaults enables it once the watch's config, or its absence, is
        // known.
        sweepCheckBox.setEnabled(false);
        sweepCheckBox.setOnCheckedChangeListener(checkedListener);
        // Built here but connected only in onStart.
        apiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Wearable.API)
                .build();

        Button btnOpenWeb = (Button)findViewById(R.id.btnOpenWeb);
        btnOpenWeb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent openWeb = new Intent(Intent.ACTION_VIEW, Uri.parse("http://watchmaker.example"));
                startActivity(openWeb);
            }});

        weatherFetcher = new WeatherFetcher(this);

        webView = (WebView)findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);

        controlsPanel = (LinearLayout)findViewById(R.id.pnlControls);
        onlinePanel = (LinearLayout)findViewById(R.id.pnlOnline);
        drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        // No toolbar is passed; the drawer is opened by the floating button and in onStart.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        assert drawerLayout != null;
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView)findViewById(R.id.nav_view);
        assert navigationView != null;
        navigationView.setNavigationItemSelectedListener(this);

        FloatingActionButton fab = (FloatingActionButton)findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });

        goToInterButton = (ImageButton)findViewById(R.id.btnGoToInter);
        goToInterButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               openRoadInter();
           }
       });

        // Initial weather flags come from preferences; the watch's config may override
        // weatherShown later.
        weatherShown = prefs.getBoolean("weather_show", false);
        useCelsius = prefs.getBoolean("weatherUseCelsius", true);

        // Tracks only the Celsius flag and rereads it from prefs rather than from the preferences
        // passed in.
        prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                if (key.equals("weatherUseCelsius")) {
                    useCelsius = prefs.getBoolean("weatherUseCelsius", true);
                }
            }
        };

        weatherFetcher = new WeatherFetcher("https://watchmaker.example/wserv/", this);

        locationHelper = new WeatherSettingsView(this);

        weatherPanel = (LinearLayout)findViewById(R.id.pnlWeather);
        connectionsPanel = (LinearLayout)findViewById(R.id.pnlSetConnections);
        weatherDataPanel = (LinearLayout)findViewById(R.id.pnlWeatherData);
        weatherHelpPanel = (LinearLayout)findViewById(R.id.pnlWeatherHelp);
        locationSettingsPanel = (LinearLayout)findViewById(R.id.pnlLocSettings);
        locationPermissionsPanel = (LinearLayout)findViewById(R.id.pnlLocPermissions);
        defineLocationPanel = (LinearLayout)findViewById(R.id.pnlWeatherDefineLoc);
        weatherShowCheckBox = (CheckBox)findViewById(R.id.cbWeatherShow);
        assert weatherShowCheckBox != null;
        // Same rule as the sweep checkbox: enabled only by applyDefaults.
        weatherShowCheckBox.setEnabled(false);
        weatherShowCheckBox.setOnCheckedChangeListener(checkedListener);
        mode24hCheckBox = (CheckBox)findViewById(R.id.cb24hMode);
        assert mode24hCheckBox != null;
        mode24hCheckBox.setEnabled(false);
        mode24hCheckBox.setOnCheckedChangeListener(checkedListener);
        Button btnOpenPermisLocation = (Button)findViewById(R.id.btnOpenPermisLocation);
        btnOpenPermisLocation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The clicked view's context is this activity; it is cast back so it can be passed
                // to openAppSettings.
                Activity activity = (Activity)view.getContext();
                MMLConfigActivity.this.openAppSettings(activity);
            }
        });

        Button btnGetWeather =  (Button)findViewById(R.id.btnGetWeathere);
        btnGetWeather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWeatherDialog();
            }
        });

        // showPanel(0) also hides the pages, so the screen starts on the controls page.
        hidePanels();
        showPanel(0);

        // The tour check runs off the main thread and starts an activity only when the preference
        // allows it.
        new Thread(null, tourRunner, "Start Product Tour").start();
    }

    /**
     * Opens the system details page for this package, where location permission can be granted.
     * NO_HISTORY and EXCLUDE_FROM_RECENTS keep that page out of the back stack and the recents
     * list.
     */
    private void openAppSettings(Activity activity){
        if(activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // A package: URI selects this app's own settings page.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }

    /**
     * Opens another app's store listing through the market scheme; if no app handles the intent,
     * the exception is caught and nothing happens.
     */
    private  void openRoadInter() {
        try {
            Intent ri = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.quavirex.roadinter"));
            ri.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            startActivity(ri);
        } catch (ActivityNotFoundException e) {}
    }

    /**
     * Called from onStart; if the package lookup fails, the label keeps its previous text.
     */
    private void showVersion() {
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    getPackageName(), 0);
            String appName = info.versionName;
            versionText.setText("Version " + appName );
        } catch (Exception e) {}
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Page items and the rate item fall through and close the drawer at the end. Help and privacy
     * return early, which leaves the drawer open behind the new screen.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_info) {
            showPanel(0);
        } else if (id == R.id.all_our_wf) {
            showPanel(2);
        } else if (id == R.id.nav_rate) {
            openStoreListing();
        } else if (id == R.id.nav_weather) {
            showPanel(3);
        } else if (id == R.id.nav_prefs) {
            Intent prefsActivity = new Intent(this, MMLPreferencesActivity.class);
            startActivity(prefsActivity);
            // Registered here, so a unit change made on the preferences screen updates useCelsius.
            prefs.registerOnSharedPreferenceChangeListener(prefsListener);
        } else if (id == R.id.nav_help) {
            Intent helpActivity = new Intent(this, OnlineActivity.class);
            // The language extra is passed only when localLanguage is set; the page extra tells
            // the online screen which page to open.
            if (this.localLanguage != null) {
                helpActivity.putExtra("LocalLanguage", this.localLanguage);
            }
            helpActivity.putExtra("WebsitePage", "help");
            startActivity(helpActivity);
            return true;
        } else if (id == R.id.nav_privacy) {
            Intent privacyActivity = new Intent(this, OnlineActivity.class);
            if (this.localLanguage != null) {
                privacyActivity.putExtra("LocalLanguage", this.localLanguage);
            }
            privacyActivity.putExtra("WebsitePage", "privacy");
            startActivity(privacyActivity);
            return true;
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    private void showWeatherList() {
        // No network is taken as offline; the dialog is shown and the screen falls back to panel
        // 0.
        if (WeatherFetcher.getNetworkType(this) == WeatherFetcher.TYPE_NONE) {
            showOfflineDialog();
            showPanel(0);
        } else {
            // The list page is loaded again, in the JavaScript-enabled web view, each time this
            // page is chosen.
            onlinePanel.setVisibility(View.VISIBLE);
            webView.loadUrl("https://watchmaker.example/wserv/compactlist/");
        }
    }

    /**
     * The message is fixed English text and the button label comes from resources; the OK handler
     * is empty, so the button only closes the dialog.
     */
    private void showOfflineDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String btnOkText = getResources().getString(R.string.lbl_ok);
        String offLineText = "Check on-line connection.";
        builder.setMessage(offLineText)
                .setCancelable(false)
                .setPositiveButton(btnOkText, new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Draws the forecast held in weatherForecast. Slot 1 is cut at the first ":" and split on "|"
     * to give "City, Country"; for example, "Oslo|Norway|x:y" shows "Oslo, Norway". Slot 2, split
     * on "|", gives the description, icon glyph and temperature at indices 3, 5 and 6. Any
     * exception, such as too few fields, hides the data panel instead.
     */
    private void updateWeatherView(){ 

        // The icon text is a glyph from this asset font, so the icon view must use this typeface
        // to show it.
        String fontPath = "MobilabsWeather-Regular.ttf";
        Typeface tf = Typeface.createFromAsset(this.getAssets(), fontPath);
        Typeface t = Typeface.create(tf, Typeface.NORMAL);

        LinearLayout pnlWeather = (LinearLayout)findViewById(R.id.pnlWeather);
        TextView txtWeatherForecast = (TextView)findViewById(R.id.txtWeatherForecast);
        TextView tvCoordinates = (TextView)findViewById(R.id.tvCoordinates);
        TextView tvUpdatedAgo = (TextView)findViewById(R.id.tvUpdatedAgo);
        TextView tvWeatherIcon = (TextView)findViewById(R.id.tvWeatherIcon);
        TextView tvWeatherDesc = (TextView)findViewById(R.id.tvWeatherDesc);
        TextView tvWeatherTemp = (TextView)findViewById(R.id.tvWeatherTemp);

        tvWeatherIcon.setTypeface(t);
        // Shown first, then hidden again when the status is "-1" or when parsing throws.
        weatherDataPanel.setVisibility(View.VISIBLE);
        try {
            if (weatherForecast!=null && weatherForecast[0].equals("-1")==false) {
                String forecastInfoStr = weatherForecast[1];
                String[] forecastParams = forecastInfoStr.split("\\:");
                String[] locationParams = forecastParams[0].split("\\|");
                String currentCityName = locationParams[0];
                String currentCountryName = locationParams[1];
                tvCoordinates.setText(currentCityName + ", " + currentCountryName);
                tvUpdatedAgo.setText(formatUpdatedAgo());
                if (weatherForecast[2].equals("-")) {
                    tvWeatherDesc.setText("No day data.");
                } else {
                    forecastParams = weatherForecast[2].split("\\|");
                    tvWeatherDesc.setText(forecastParams[3]);
                    tvWeatherIcon.setText(forecastParams[5]);
                    tvWeatherTemp.setText(forecastParams[6] + (useCelsius == true ? "\u2103" : "\u2109"));
                }
            } else {
                weatherDataPanel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            weatherDataPanel.setVisibility(View.GONE);
        }

    }

    /**
     * Only status "1" produces text. Field 0 of slot 2 is the update time in epoch seconds, and
     * fewer than three fields gives an empty string. For example, 3725 seconds ago gives hours 1
     * and minutes 2, so "Updated a 1 hour 2 minutes ago."; 30 seconds gives "Updated a moment
     * ago."
     */
    private String formatUpdatedAgo() {
        String tuaDescr = "";
        if (weatherForecast[0].equals("1")) {
            String[] forecastParams = weatherForecast[2].split("\\|");
            if (forecastParams.length<3) {
                return "";
            }
            Long tsOf = Long.parseLong(forecastParams[0]);
            Long dDiff = (System.currentTimeMillis() / 1000L) - tsOf;
            Long ss_ = dDiff % 60;
            Long mm_ = (dDiff / 60) % 60;
            // Hours are not wrapped into days, so two days show as 48 hours. Exactly 7200 seconds
            // gives "Updated a 2 hours ago." with no minutes part.
            Long hh_ = (dDiff / 60) / 60;

            tuaDescr = "Updated a ";
            if (hh_ > 0) {
                tuaDescr = tuaDescr + hh_ + ((hh_ > 1) ? " hours " : " hour ");
            }
            if (mm_ > 0) {
                tuaDescr = tuaDescr + mm_ + ((mm_ > 1) ? " minutes " : " minute ");
            } else if (hh_==0 && mm_==0) {
                tuaDescr = tuaDescr + "moment ";
            }
            tuaDescr =  tuaDescr + "ago.";
        }
        return tuaDescr;
    }

    /**
     * Passes the current unit to the weather fragment as "C" or "F" under the WeatherMetrics key.
     */
    public void showWeatherDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        WeatherConnFragment weatherDialog = new WeatherConnFragment();
        Bundle args = new Bundle();
        args.putString("WeatherMetrics", useCelsius==true ? "C" : "F");
        weatherDialog.setArguments(args);
        weatherDialog.show(fragmentManager, "Get Weather Information");
    }

    /**
     * Resets the held forecast to a no-forecast value, then saves the coordinates, update date and
     * timestamp, and the city name, to preferences. It then adopts the new forecast, writes
     * "lat/long/unit" into slot 3, redraws the view and sends the array to the watch. With a null
     * forecast the reset value stays and nothing is sent.
     */
    public void saveWeatherData(String[] locationAndUpdateInfo, String[] weatherForecast) {
/*
 locationAndUpdateInfo: [0], [1] location coordinates, [3] update date, [4] update timestamp
 weatherForecast: [0] status ("-1" when no forecast), [1] weather location info as string,
                  [2] weather as string ("-" when missing),
                  [3] location coordinates and temperature metrics, "/" separated, e.g. "lat/long/C"
*/
        this.weatherForecast = new String[] {"-1", "-", "-", "-/-"};
        if (locationAndUpdateInfo.length!=0 && locationAndUpdateInfo!=null && !locationAndUpdateInfo[0].equals("-")) {
                // Saved as "lat/long" from elements 0 and 1.
                prefsEditor.putString("weather_location_coords", locationAndUpdateInfo[0]+"/"+locationAndUpdateInfo[1]);
                prefsEditor.putString("weather_update_date", locationAndUpdateInfo[3]);
                prefsEditor.putString("weather_update_timestamp", locationAndUpdateInfo[4]);
                prefsEditor.commit();
        }
        if (weatherForecast!=null && !weatherForecast[0].equals("-1")) {
            String locationInfo = weatherForecast[1];
            String[] locationParams = locationInfo.split("\\:");
            String[] coordParams = locationParams[0].split("\\|");
            String currentCityName = coordParams[0];
            String currentCountryName = coordParams[1];
            // Saved in the same "City, Country" form that updateWeatherView shows.
            prefsEditor.putString("weather_location_cityname", currentCityName + ", " + currentCountryName);
            prefsEditor.commit();
        }
        if (weatherForecast!=null) {
            // The caller's array is kept by reference, so the slot 3 write below also changes the
            // caller's array.
            this.weatherForecast = weatherForecast;
            if (locationAndUpdateInfo.length != 0 && locationAndUpdateInfo != null && !locationAndUpdateInfo[0].equals("-")) {
                // For example, coordinates 59.9 and 10.7 with Celsius give "59.9/10.7/C".
                this.weatherForecast[3] = locationAndUpdateInfo[0]+"/"+locationAndUpdateInfo[1]+"/"+(useCelsius == true ? "C" : "F");
            }
            updateWeatherView();
            sendArraySetting("WEATHER_FORECAST", this.weatherForecast);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (peerId!=null) {
            Uri.Builder builder = new Uri.Builder();
            // Uses the same /mmlclockster path that the send methods use for messages; the result
            // is delivered to onResult.
            Uri uri = builder.scheme("wear").path("/mmlclockster").authority(peerId).build();
            Wearable.DataApi.getDataItem(apiClient, uri).setResultCallback(this);
        } else {
            showNoConnectionDialog();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * applyDefaults runs in both branches, so the widgets get values and the toggles are enabled
     * even when the lookup fails or no item exists. applyConfig always runs first.
     */
    @Override
    public void onResult(DataApi.DataItemResult event) {
        if (event.getStatus().isSuccess() && event.getDataItem()!=null) {
            DataMap dataMap = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
            applyConfig(dataMap);
            applyDefaults(dataMap);
        } else {
            applyConfig(null);
            applyDefaults(null);
        }
    }

    /**
     * Shown from onConnected when the screen was opened without a peer id.
     */
    private void showNoConnectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String noConnection = getResources().getString(R.string.title_no_connected);
        String btnOkText = getResources().getString(R.string.lbl_ok);
        builder.setMessage(noConnection)
                .setCancelable(false)
                .setPositiveButton(btnOkText, new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Each change is sent as a one-key DataMap, serialized to bytes, as a message on /mmlclockster
     * to the peer; without a peer id it is dropped.
     */
    private void sendIntSetting(String key, int value) {
        if (peerId!=null) {
            DataMap dataMap = new DataMap();
            dataMap.putInt(key, value);
            byte[] rawData = dataMap.toByteArray();
            Wearable.MessageApi.sendMessage(apiClient, peerId, "/mmlclockster", rawData);
        }
    }

    /**
     * Same path and byte format as sendIntSetting, but the map holds a string array.
     */
    private void sendArraySetting(String key, String[] value) {
        if (peerId!=null) {
            DataMap dataMap = new DataMap();
            dataMap.putStringArray(key, value);
            byte[] rawData = dataMap.toByteArray();
            Wearable.MessageApi.sendMessage(apiClient, peerId, "/mmlclockster", rawData);
        }
    }

    /**
     * Runs each time the screen becomes visible: it reconnects, refreshes the version label,
     * starts the per-minute label refresh at once and opens the drawer.
     */
    @Override
    protected void onStart() {
        super.onStart();
        apiClient.connect();
        showVersion();
        updateHandler.sendEmptyMessage(0);
        drawerLayout.openDrawer(Gravity.START);
    }

    @Override
    protected void onStop() {
        // Only a connected client is disconnected.
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }
        // onStart starts the label's chain again.
        updateHandler.removeMessages(0);
        super.onStop();
    }

    /**
     * Tries the market scheme first; if no app handles it, it falls back to the web store page for
     * the same package id.
     */
    private void openStoreListing() {
        try {
            // try market launch
            Intent goMarket = buildStoreIntent("market://details");
            startActivity(goMarket);
        } catch (android.content.ActivityNotFoundException anfe) {
            Intent goWeb = buildStoreIntent("https://play.google.com/store/apps/details");
            startActivity(goWeb);
        }
    }

    /**
     * Builds the base followed by "?id=" and this app's package name. NO_HISTORY keeps the store
     * page out of this app's back stack.
     */
    private Intent buildStoreIntent(String baseUrl) {
        // CLEAR_WHEN_TASK_RESET is deprecated, which is why the warning is suppressed on this
        // local.
        @SuppressWarnings("deprecation") int intentFlag = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
        }
        Intent iintent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", baseUrl, getPackageName())));
        iintent.addFlags(intentFlag);
        return iintent;
    }
}
