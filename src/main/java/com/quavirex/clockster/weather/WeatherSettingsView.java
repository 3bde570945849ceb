/*
 * A LinearLayout for weather settings that finds its controls among the views of its root and
 * keeps a text log of status checks. Each check method calls showStatus, which appends a fixed
 * sentence for its status id to infoText; refresh clears the log and reruns the connection and
 * location-data checks. Once inflation finishes, the controls are bound again and the show-weather
 * checkbox toggles the location and help panels.
 */
package com.quavirex.clockster.weather;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavirex.clockster.R;

public class WeatherSettingsView extends LinearLayout {
    private final String tag = getClass().getSimpleName();
    private Context context = null;
    View rootView;

    //UI Controls:
    Button openSettingsButton;
    Button getWeatherButton;
    public CheckBox weatherShowCheckbox;

    private TextView defineLocText;

    private LinearLayout defineLocPanel;
    private LinearLayout helpPanel;


    // Variables
    private String infoText = "";
    /**
     * While true, checking the box leaves the define-location panel hidden; starts false.
     */
    private boolean locationSet = false;

    /**
     * Binds and refreshes at once; when the view is built in code before it has children or a
     * parent, the lookups return null, and onFinishInflate binds again.
     */
    public WeatherSettingsView(Context context) {
        super(context);
        bindViews();
        refresh();
    }

    // Show status text
    // status: true - enable
    // status: false - disable
    private void showStatus(boolean status, int statusId)
    {
        // Ids: 0 permissions, 1 connections, 2 location data, 3 location service; any other id
        // appends an empty string.
        String _statusText = "";
        switch (statusId) {
            case 0:
                _statusText = status ?  "Permissions enabled.\n" : "No Permissions.\n";
                break;
            case 1:
                _statusText = status ? "Connections available.\n" : "Not available Connections.\n";
                break;
            case 2:
                _statusText = status ? "Location data available.\n" : "Not available Location data.\n";
                break;
            case 3:
                _statusText = status ? "Location Service enable.\n" : "ocation Service disable.\n";
                break;
            default:
                break;
        }
        setTextInfoResults(_statusText);
    }

    private void bindViews()
    {
        // Most controls are searched from getRootView(), the top of the hierarchy this view is
        // attached to, so they may sit outside this layout; the checkbox is searched only within
        // this view.
        rootView = getRootView();
        weatherShowCheckbox = (CheckBox) findViewById(R.id.cbWeatherShow);
        openSettingsButton = (Button) getRootView().findViewById(R.id.btnOpenSettings);
        getWeatherButton = (Button) getRootView().findViewById(R.id.btnGetWeathere);

        defineLocText = (TextView) getRootView().findViewById(R.id.txtDefineLoc);

        defineLocPanel = (LinearLayout) getRootView().findViewById(R.id.pnlWeatherDefineLoc);
        helpPanel = (LinearLayout) getRootView().findViewById(R.id.pnlWeatherHelp);
    }

    /**
     * Appends rather than replaces; only refresh resets the log.
     */
    private void setTextInfoResults(String text) {
        infoText += text;
    }

    /**
     * Clears first so repeated refreshes do not pile up messages; afterwards infoText reads
     * "Connections available.\nNot available Location data.\n".
     */
    public void refresh() {
        infoText = "";
        checkConnections();
        checkLocationData();
    }

    /**
     * Either fine or coarse location permission counts as granted; the result is also logged under
     * id 0.
     */
    public boolean checkPermissions(){
        boolean permissionEnable = false;
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            permissionEnable = true;
        }
        showStatus(permissionEnable, 0);
        return permissionEnable;
    }

    /**
     * Reports true without inspecting the network and logs it under id 1.
     */
    public boolean checkConnections() {
        boolean connEnable = true;
        showStatus(connEnable, 1);
        return connEnable;
    }

    /**
     * Reports true as a fixed value and logs it under id 3.
     */
    public boolean checkLocationService() {
        boolean connEnable = true;
        showStatus(connEnable, 3);
        return connEnable;
    }

    /**
     * Reports false as a fixed value and logs it under id 2.
     */
    public boolean checkLocationData() {
        boolean locationEnable = false;
        showStatus(locationEnable, 2);
        return locationEnable;
    }

    /**
     * Returns whatever getRootView() gave at the last bindViews call.
     */
    public View getView() {
        return rootView;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();

        // The children exist only now, so the controls are bound again before these listeners use
        // them.
        bindViews();
        getWeatherButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        openSettingsButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            }
        });

        weatherShowCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // Checking shows the help panel, and the define-location panel only while no
                // location is set; unchecking hides both.
                if (isChecked) {
                    if(!locationSet)
                        defineLocPanel.setVisibility(View.VISIBLE);
                    helpPanel.setVisibility(View.VISIBLE);
                } else {
                    defineLocPanel.setVisibility(View.GONE);
                    helpPanel.setVisibility(View.GONE);
                }
            }
        });
    }
}
