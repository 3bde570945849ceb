/*
 * Shows a non-cancelable dialog that waits for a location fix, fetches weather for it on a
 * background thread and hands the results to the host activity. onStart creates the weather client
 * and registers one listener with both the GPS and network providers; a fix from either provider
 * reaches formatLocation, which records coordinates, unit and times in locationData, stops updates
 * and starts a new worker thread running fetchRunnable. That runnable posts updateUiRunnable
 * through a main-thread handler before and after calling the client, with the shared loading flag
 * choosing the message. The cancel button stops updates, interrupts a running worker and passes
 * locationData and weatherResult to the host's saveWeatherData before dismissing.
 */
package com.quavirex.clockster.weather;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavirex.clockster.MMLConfigActivity;
import com.quavirex.clockster.R;

import java.util.Date;

public class WeatherConnFragment extends DialogFragment {
    private String tag = getClass().getSimpleName();

    ProgressBar progressBar;
    Button cancelButton;
    private TextView statusText;
    private TextView resultText;
    private TextView helpText;

    private LocationManager locationManager;
    /**
     * gpsStatus and networkStatus hold "GPS" or "Network" when that provider is enabled and an
     * empty string otherwise; checkProviders sets them.
     */
    private String gpsStatus;
    private String networkStatus;
    private String gpsStatusMessage;
    private String networkStatusMessage;
    /**
     * Text returned by formatLocation, kept per provider by updateLocation.
     */
    private String gpsWeather;
    private String networkWeather;

    StringBuilder gpsBuffer = new StringBuilder();
    StringBuilder networkBuffer = new StringBuilder();
    /**
     * Five slots filled by formatLocation: latitude, longitude, unit, fix time as date and time,
     * and the current time in epoch seconds; placeholders until a fix arrives.
     */
    String[] locationData = new String[]{"-", "-", "-", "-", "C"};
    /**
     * Replaced wholesale by the client's result in fetchWeather.
     */
    String[] weatherResult = new String[]{"-1", "-", "-", "-"};

    WeatherClient weatherClient;
    private String serviceUrl = "https://vendor.example/wserv/";

    /**
     * Created in onCreateView on the main thread, so runnables the worker posts to it run on the
     * UI thread.
     */
    Handler handler;
    Thread workerThread;
    Runnable fetchRunnable;

    /**
     * Written by the worker and read by updateUiRunnable on the main thread to choose between the
     * in-progress and finished messages.
     */
    Boolean loading = true;
    /**
     * Replaced in onCreateView by the WeatherMetrics argument.
     */
    String metricUnit = "C";

    // Update the ui on the main thread
    Runnable updateUiRunnable = new Runnable() {

        @Override
        public void run() {
            if(loading) {
                // Update the ui here
                resultText.setText("Get Weather information...");
                progressBar.setVisibility(View.VISIBLE);

            } else {
                progressBar.setVisibility(View.INVISIBLE);
                resultText.setText("Weather now get.");
                helpText.setText(R.string.weather_get_auto);
                cancelButton.setText("Got It");
            }
        }
    };

    /**
     * Registers the same listener with both providers, asking for updates no more often than every
     * 10 s or 10 m of movement, then records which providers are enabled and writes the summary
     * into the help text.
     */
    private void requestLocation() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

        }
        resultText.setText("Get Location information...");
        progressBar.setVisibility(View.VISIBLE);

        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 10, locationListener);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 10, locationListener);

        // checkProviders must run before showSummary, which calls equals on the status strings it
        // sets; before that they are null.
        checkProviders();
        showSummary();
    }

    /**
     * Routes a fix by its provider name; formatLocation does the work and its text is kept per
     * provider. A fix from any other provider clears both texts, and a null location is ignored.
     */
    private void updateLocation(Location location) {
        if (location != null) {
            if (location.getProvider().equals(LocationManager.GPS_PROVIDER))
                gpsWeather = formatLocation(location);
            else if (location.getProvider().equals(LocationManager.NETWORK_PROVIDER))
                networkWeather = formatLocation(location);
            else{
                networkWeather = "";
                gpsWeather = "";
            }
        }
    }

    /**
     * One listener serves both providers, so each callback tells them apart by provider name.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Keeps the raw status code as text for the matching provider.
            if(provider.equals(LocationManager.GPS_PROVIDER))
                gpsStatusMessage = "Status: " + String.valueOf(status);
            else if (provider.equals(LocationManager.NETWORK_PROVIDER))
                networkStatusMessage = "Status: " + String.valueOf(status);
        }

        @Override
        public void onProviderEnabled(String provider) {
            checkProviders();
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            }
            // Uses the provider's last known location at once, so a newly enabled provider can
            // produce a result without waiting for a fresh fix; a null last location is ignored by
            // updateLocation.
            progressBar.setVisibility(View.VISIBLE);
            updateLocation(locationManager.getLastKnownLocation(provider));
        }

        @Override
        public void onProviderDisabled(String provider) {
            checkProviders();
        }

        @Override
        public void onLocationChanged(Location location) {
            updateLocation(location);
        }
    };

    private void checkProviders(){
        // An empty string marks a disabled provider; showSummary relies on this.
        gpsStatus = (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) ? "GPS" : "";
        networkStatus = (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) ? "Network" : "";
    }

    private void stopLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

        }
        // Cancel location updates
        locationManager.removeUpdates(locationListener);
    }

    /**
     * setCancelable(false) in onCreateView makes this button the only way the dialog closes
     * itself, whether it reads Cancel, Got It or Close.
     */
    Button.OnClickListener cancelClickListener
            = new Button.OnClickListener() {

        @Override
        public void onClick(View v) {
            stopLocationUpdates();
            // Only a worker that is still running is interrupted.
            if(workerThread.isAlive()) {
                workerThread.interrupt();
            }
            // The host must be MMLConfigActivity; the cast fails for any other activity.
            MMLConfigActivity parent = (MMLConfigActivity)getActivity();
            // If the client returned null, placeholder arrays stand in so saveWeatherData never
            // receives null.
            if (weatherResult==null)
                weatherResult = new String[]{"-", "-"};
            if (locationData==null)
                locationData = new String[]{"-", "-", "-", "-"};
            parent.saveWeatherData(locationData, weatherResult);
            dismiss();
        }
    };

    private void fetchWeather()
    {
        // Runs on the worker thread; the client's result replaces weatherResult.
        weatherResult = weatherClient.getWeather(locationData);
    }

    /**
     * Builds the provider list: with both enabled it reads "Weather get over GPS and Network.",
     * with only network "Weather get over Network.", and with only GPS "Weather get over GPS.".
     */
    private void showSummary(){
        String msgInfo = "Weather get over ";
        if(!gpsStatus.equals(""))
            msgInfo += gpsStatus;
        if(!networkStatus.equals("") && !gpsStatus.equals(""))
            msgInfo += " and " + networkStatus + ".";
        else
            msgInfo += networkStatus + ".";

        helpText.setText(msgInfo);
    }

    /**
     * Given a fix, records it in locationData, stops location updates and starts the fetch; given
     * null, shows an error text, relabels the button Close and stops updates. Either way the
     * status, progress and result views show the outcome, and the returned text is the one
     * displayed.
     */
    private String formatLocation(Location location) {
        String result;
        if (location == null) {
            result = getResources().getString(R.string.location_determin_error);
            cancelButton.setText("Close");
            stopLocationUpdates();
        }else {
            // Wall-clock time in whole seconds since the epoch; for example 1234567 ms becomes
            // "1234".
            String time = Long.valueOf(System.currentTimeMillis() / 1000).toString();
            // The %3$tF %3$tT pattern prints the fix time as year-month-day and
            // hours:minutes:seconds in the default time zone.
            result = String.format(
                    "Get weather for current coordinates:\n" +
                            "Latitude = %1$.4f, Longitude = %2$.4f\nTime = %3$tF %3$tT",
                    location.getLatitude(), location.getLongitude(),
                    new Date(location.getTime()));

            // Fills all five slots that fetchRunnable hands to the client.
            locationData[0] = String.valueOf(location.getLatitude());
            locationData[1] = String.valueOf(location.getLongitude());
            locationData[2] = metricUnit;
            locationData[3] = String.format("%1$tF %1$tT", new Date(location.getTime()));
            locationData[4] = String.valueOf(time);

            // Stops this listener's further fixes, which would otherwise each start another fetch.
            stopLocationUpdates();
            if(workerThread.isAlive()) {
                workerThread.interrupt();
            }
            // A thread starts only once, so each fix fetches on a new one.
            workerThread = new Thread(fetchRunnable);
            workerThread.start();
        }

        statusText.setText("Result");
        progressBar.setVisibility(View.INVISIBLE);
        resultText.setText(result);
        return result;
    }

    /**
     * Must run before requestLocation writes to these views; onCreateView calls it, and onStart
     * comes later in the lifecycle.
     */
    private void bindViews(View view) {
        cancelButton = (Button) view.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(cancelClickListener);
        progressBar = (ProgressBar) view.findViewById(R.id.pbProcess);
        statusText = (TextView) view.findViewById(R.id.tvStatus);
        resultText = (TextView) view.findViewById(R.id.tvResult);
        helpText = (TextView) view.findViewById(R.id.tvHelp);
    }

    // ---> * *** ******** <--- Life Cycle Methods --- *** ******** --->
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.weatherconn_dialog, container, false);
        getDialog().setTitle("Get Weather Information");
        setCancelable(false);

        // Requires an arguments bundle; the host must supply the WeatherMetrics string.
        metricUnit = getArguments().getString("WeatherMetrics");

        // Initialize the handler instance
        handler = new Handler();
        // formatLocation starts the work on a new thread after each location fix.
        workerThread = new Thread(fetchRunnable = new Runnable() {
            public void run() {
                // Background work here
                loading = true;
                // Posting through the handler moves each UI update to the main thread, so the
                // worker itself touches no views.
                handler.post(updateUiRunnable);
                fetchWeather();
                loading = false;
                handler.post(updateUiRunnable);
            }
        });

        bindViews(rootView);
        return rootView;
    }

    // Create the weather client and start location requests
    @Override
    public void onStart() {
        super.onStart();
        // The client and location manager are recreated on every start, so requestLocation always
        // finds them set.
        weatherClient = new WeatherClient(serviceUrl, getContext());
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        requestLocation();
    }

    // Stop the location requests; onStart makes them again
    @Override
    public void onStop() {
        stopLocationUpdates();
        super.onStop();
    }
}
