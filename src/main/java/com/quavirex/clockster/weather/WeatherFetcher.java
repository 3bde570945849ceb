/*
 * Sends form-encoded POST requests over HTTPS and returns the response body as one string.
 * requestWeather stores the request type and parameters in fields, runs a FetchTask AsyncTask
 * against baseUrl plus the type, and waits on get(), so the caller blocks until the body, or null
 * on a network failure, arrives. postRequest builds the form body from requestType, using either
 * the weather parameters or the user fields, and loadResponse can check that the body parses as
 * JSON. getNetworkType separately reports whether the active network is Wi-Fi, mobile or absent.
 */
package com.quavirex.clockster.weather;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.concurrent.ExecutionException;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherFetcher {
    /**
     * Codes returned by getNetworkType.
     */
    public static int TYPE_WIFI = 1;
    public static int TYPE_MOBILE = 2;
    public static int TYPE_NONE = 0;

    private String baseUrl = "";
    /**
     * Sent in the form body for every request type except itmwf/.
     */
    private String userId = "";
    private String userKey = "";
    private String lastLatitude = "0";
    private String lastLongitude = "0";
    private Context context;
    private final String userAgent = "Mozilla/5.0";
    private String requestType = "";
    private String responseText = "";
    private String itemId = "";
    private String[] weatherParams = new String[2];
    /**
     * When true, loadResponse replaces a body that does not parse as JSON with an error string; it
     * starts false.
     */
    private boolean validateJson = false;

    public WeatherFetcher(Context context) {
        this.context = context;
    }

    public WeatherFetcher(String baseUrl, Context context) {
        this.baseUrl = baseUrl;
        this.context = context;
    }

    /**
     * Only Wi-Fi and mobile map to their codes; no active network, or any other network type,
     * gives TYPE_NONE.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return TYPE_WIFI;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return TYPE_MOBILE;
            }
        }
        return TYPE_NONE;
    }

    /**
     * Delegates to postRequest and lets its IOException propagate; with validateJson on, a body
     * that fails to parse becomes "DOC-LoadFromNetwork: Error".
     */
    private String loadResponse(String urlString) throws IOException {
        InputStream stream = null;
        String result;
        try {
            result = postRequest(urlString);

            if (validateJson == true){
                try{
                    JSONObject json = new JSONObject(result);
                    switch (requestType) {
                        case "logn/":
                            break;
                        case "scrimp/":
                            break;
                    }
                }
                catch (JSONException ex){
                    result = "DOC-LoadFromNetwork: Error";
                }
            }
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
        return result;
    }

    private String postRequest(String urlString) throws IOException {
        String urlParameters = "";
        URL url = new URL(urlString);
        HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
        // Five-second limits on connecting and on each read make an unreachable or silent server
        // fail with an IOException instead of hanging.
        con.setReadTimeout(5000);
        con.setConnectTimeout(5000);
        con.setRequestMethod("POST");
        con.setRequestProperty("User-Agent", userAgent);
        con.setRequestProperty("Accept-Language", "en-US,en;q=0.5");

        // itmwf/ sends the weather parameters, itmone/ sends the user fields plus the item id, and
        // every other type sends only the user fields.
        switch (requestType){
            case "itmwf/":
                urlParameters = "wfn=" + weatherParams[0] + "&sw=" +  weatherParams[1] + "&sf=" + weatherParams[2];
                break;
            case "itmone/":
                urlParameters = "u=" + userId + "&u2=" + userKey + "&itm=" + itemId;
                break;
            default:
                urlParameters = "u=" + userId + "&u2=" + userKey;
                break;
        }
        con.setDoOutput(true);

        // Writing the body sends the request; getInputStream then reads the reply and throws an
        // IOException for HTTP error statuses.
        DataOutputStream wr = new DataOutputStream(con.getOutputStream());
        wr.writeBytes(urlParameters);
        wr.flush();
        wr.close();
        System.out.println("Post parameters : " + urlParameters);

        BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"), 8192);
        StringBuffer response = new StringBuffer();
        String inputLine;
        // Lines are appended without their line breaks, so a multi-line body comes back as a
        // single line.
        while ((inputLine = in.readLine()) != null) {
            response.append(inputLine);
        }
        in.close();

        return response.toString();
    }

    //The Async Task Class
    private class FetchTask extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {
            //can use UI thread here
        }

        // automatically done on worker thread (separate from UI thread)
        protected String fetchInBackground(String... params) {
            // An IOException leaves result null, and that null is what requestWeather returns.
            String result = null;
            try {
                result = loadResponse(params[0]);
            } catch (IOException e) {
                // null is sent back to onPostExecute()/handleResult()
            }
            return result;
        }

        protected void handleResult(String result) {
            //can use UI thread here
        }

        /**
         * doInBackground and onPostExecute only forward to fetchInBackground and handleResult,
         * which hold the work.
         */
        @Override
        protected String doInBackground(String... params) {
            // real work of fetching
            return fetchInBackground(params);
        }

        @Override
        protected void onPostExecute(String result) {
            handleResult(result);
        }
    }

    /**
     * Blocks the calling thread on get() until the task finishes; an interrupt or a failure inside
     * the task yields "error", while a network failure yields null.
     */
    public String requestWeather(String requestType, String[] params){
        this.requestType = requestType;
        this.weatherParams = params;
        String result;
        try {
            result = (String) new FetchTask().execute(baseUrl + this.requestType).get();
        } catch (InterruptedException |ExecutionException e) {
            e.printStackTrace();
            result = "error";
        }

        return result;
    }

}
