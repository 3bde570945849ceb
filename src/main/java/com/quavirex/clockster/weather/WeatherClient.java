/*
 * Fetches a forecast and the current weather from the OpenWeatherMap HTTP API and flattens each
 * JSON reply into a pipe-delimited string. getWeather builds a six-slot parameter array and passes
 * it to fetchWeather, which calls request twice, first with the forecast URL and then with the
 * current-weather URL. request copies the key, coordinates and units into the shared params field,
 * runs a FetchTask whose download builds the query from those fields, and blocks until the body
 * arrives. The bodies then go through parseForecast or parseCurrent, which use formatTemp for
 * temperatures and mapIcon for icon codes.
 */
package com.quavirex.clockster.weather;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherClient {

    public static int TYPE_WIFI = 1;
    public static int TYPE_MOBILE = 2;
    public static int TYPE_NONE = 0;

    /**
     * request overwrites this before every download, so downloads use the URL passed to request.
     */
    private String url = "";
    private Context context = null;
    private String requestType = "";
    /**
     * Written by request and read by FetchTask.download on the task's worker thread.
     */
    private String[] params = new String[5];//apiKey, lat, lon, units

    public WeatherClient(String url, Context context)
    {
        this.url = url;
        this.context = context;
    }

    /**
     * Returns TYPE_NONE both when no network is active and when the active one is neither Wi-Fi
     * nor mobile, for example Ethernet.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (null != networkInfo) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                return TYPE_WIFI;

            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                return TYPE_MOBILE;
        }
        return TYPE_NONE;
    }

    /**
     * intValue truncates toward zero, so 3.7 gives "+3", -2.9 gives "-2" and -0.4 gives "0". Only
     * results above zero get a plus sign, so zero stays unsigned.
     */
    private String formatTemp(Double t){
        String r = String.valueOf(t.intValue());
        if(t.intValue() > 0){
            return "+" + r;
        }else{
            return r;
        }
    }

    //name|country|lat|lon: followed by dt|temp|temp_min|temp_max|pressure|sea_level|grnd_level|humidity|temp_kf|main|description|icon: per list entry
    private String parseForecast(String response){
        // r holds the city header and content holds the list entries. They are joined only at the
        // end, so after a JSONException whatever was built so far is still returned, possibly
        // ending mid-entry without its ':'.
        String r = "";
        String content = "";
        try {
            JSONObject jObj = new JSONObject(response);
            // A reply without a city object throws here, and the method then returns an empty
            // string.
            JSONObject mainObj = getJsonObject("city", jObj);
            r += mainObj.getString("name");
            r += "|" + mainObj.getString("country");
            JSONObject coordObj = mainObj.getJSONObject("coord");
            r += "|" + String.valueOf(coordObj.getDouble("lat"));
            r += "|" + String.valueOf(coordObj.getDouble("lon"));

            // The ':' closes the header, so the header is the first ':'-separated piece and each
            // forecast entry follows as its own piece.
            r += ":";
            JSONArray jArr = jObj.getJSONArray("list");
            for (int i=0; i < jArr.length(); i++) {
                JSONObject temp = jArr.getJSONObject(i);
                content += String.valueOf(temp.getLong("dt"));

                JSONObject mainListObj = temp.getJSONObject("main");
                content += "|" + formatTemp(mainListObj.getDouble("temp"));
                content += "|" + formatTemp(mainListObj.getDouble("temp_min"));
                content += "|" + formatTemp(mainListObj.getDouble("temp_max"));
                // String.valueOf keeps the decimal part, so a pressure of 1013 becomes "1013.0",
                // unlike the truncated temperatures.
                content += "|" + String.valueOf(mainListObj.getDouble("pressure"));
                // Sea and ground level may be missing; they then read NaN and the fields stay in place.
                content += "|" + String.valueOf(mainListObj.optDouble("sea_level"));
                content += "|" + String.valueOf(mainListObj.optDouble("grnd_level"));
                content += "|" + String.valueOf(mainListObj.getDouble("humidity"));
                content += "|" + String.valueOf(mainListObj.getDouble("temp_kf"));

                JSONArray weatherListArr = temp.getJSONArray("weather");
                // Each condition appends three fields, so an entry with one condition has 12
                // fields and an entry with two has 15.
                for (int j=0; j < weatherListArr.length(); j++) {
                    JSONObject weatherListObj = weatherListArr.getJSONObject(j);
                    content += "|" + weatherListObj.getString("main");
                    content += "|" + weatherListObj.getString("description");
                    content += "|" + mapIcon(weatherListObj.getString("icon"));
                }
                content += ":";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return r + content;
    }

    /**
     * Throws JSONException when the key is absent or not an object, and parseForecast's catch
     * block turns that into a truncated result.
     */
    private static JSONObject getJsonObject(String mainObjStr, JSONObject jObj) throws JSONException {
        return jObj.getJSONObject(mainObjStr);
    }

    //dt|name|base|main|description|icon (of the first weather entry)|temp|pressure|humidity|temp_min|temp_max|speed|deg|country|sunrise|sunset|clouds:
    private String parseCurrent(String response){
        // r collects dt, name and base. If the weather array is empty, getJSONObject(0) throws and
        // only those three fields are returned, with no closing ':'.
        String r = "";
        String content = "";
        try {
            JSONObject jObj = new JSONObject(response);
            r += jObj.getString("dt");
            r += "|" + jObj.getString("name");
            r += "|" + jObj.getString("base");

            JSONArray jArr = jObj.getJSONArray("weather");
            // Only the first, primary condition is kept, so temp always stands at field 6.
            JSONObject temp = jArr.getJSONObject(0);
            content += "|" + temp.getString("main");
            content += "|" + temp.getString("description");
            content += "|" + mapIcon(temp.getString("icon"));

            JSONObject mainObj = jObj.getJSONObject("main");
            content += "|" + formatTemp(mainObj.getDouble("temp"));
            content += "|" + String.valueOf(mainObj.getDouble("pressure"));
            content += "|" + String.valueOf(mainObj.getDouble("humidity"));
            content += "|" + formatTemp(mainObj.getDouble("temp_min"));
            content += "|" + formatTemp(mainObj.getDouble("temp_max"));

            JSONObject windObj = jObj.getJSONObject("wind");
            // Calm wind may come without a direction, which then reads NaN.
            content += "|" + String.valueOf(windObj.getDouble("speed"));
            content += "|" + String.valueOf(windObj.optDouble("deg"));

            JSONObject sysObj = jObj.getJSONObject("sys");
            content += "|" + sysObj.getString("country");
            content += "|" + String.valueOf(sysObj.getLong("sunrise"));
            content += "|" + String.valueOf(sysObj.getLong("sunset"));

            JSONObject cloudsObj = jObj.getJSONObject("clouds");
            content += "|" + String.valueOf(cloudsObj.getInt("all"));

            // The single ':' terminator matches the forecast entries. It is missing whenever
            // parsing stopped early.
            content += ":";
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return r + content;
    }

    //maps an OpenWeatherMap icon code to the app's icon character
    private String mapIcon(String appStr){
        // Codes not listed fall through every case and leave this empty, which gives an empty icon
        // field between two pipes. Day and night codes share one character except for 01, 02 and
        // 10.
        String iconStr = "";
        switch (appStr) {
            case "01d":
                iconStr = "5";
                break;
            case "01n":
                iconStr = "6";
                break;
            case "02d":
                iconStr = "0";
                break;
            case "02n":
                iconStr = "1";
                break;
            case "03d":
                iconStr = "a";
                break;
            case "03n":
                iconStr = "a";
                break;
            case "04d":
                iconStr = "9";
                break;
            case "04n":
                iconStr = "9";
                break;
            case "09d":
                iconStr = "4";
                break;
            case "09n":
                iconStr = "4";
                break;
            case "10d":
                iconStr = "3";
                break;
            case "10n":
                iconStr = "2";
                break;
            case "11d":
                iconStr = "8";
                break;
            case "11n":
                iconStr = "8";
                break;
            case "13d":
                iconStr = "7";
                break;
            case "13n":
                iconStr = "7";
                break;
            case "50d":
                iconStr = "b";
                break;
            case "50n":
                iconStr = "b";
                break;
        }



        return iconStr;
    }

    //downloads the given URL with the stored query parameters in the background
    private class FetchTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Only the first URL is used. download appends the query from the outer params field.
         */
        @Override
        protected String doInBackground(String... urls) {
            String urlContents = null;
            urlContents = download(urls[0]);

            return urlContents;
        }

        /**
         * Nothing happens here. request receives the body through get() instead.
         */
        @Override
        protected void onPostExecute(String response) {
        }

        private String download(String urlStr)
        {
            // This local url shadows the outer field of the same name.
            URL url= null;
            InputStream is = null;
            StringBuffer sb = null;

            HttpURLConnection conn = null;

            // With key K, lat "52.5" and lon "13.4" this builds "?lat=52.5&lon=13.4&APPID=K",
            // before units are added.
            String r = "?lat=" + params[1] + "&lon=" + params[2] + "&APPID=" + params[0];

            // Any value other than exactly "C", such as "F", selects imperial units.
            if(params[3].equals("C")){
                r += "&units=metric";
            }else{
                r += "&units=imperial";
            }

            try {
                // If urlStr is malformed, url stays null. The next block then parses
                // "null?lat=...", which fails, and download returns null.
                url = new URL(urlStr);
                conn = (HttpURLConnection) url.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
                conn = null;
            }

            try
            {
                // url + r joins the parsed base URL with the query, for example
                // ".../data/2.5/forecast?lat=52.5&lon=13.4&APPID=K&units=metric".
                conn = (HttpURLConnection) new URL(url + r).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                conn.connect();

                sb = new StringBuffer();
                is = conn.getInputStream();
                BufferedReader br;

                br = new BufferedReader(new InputStreamReader(is));
                String line;
                while ((line = br.readLine()) != null)
                {
                    // Every line gets '\n', the last one included. The JSON parser ignores that
                    // trailing whitespace.
                    sb.append(line + '\n');
                }

                is.close();
                conn.disconnect();
            }
            catch(Throwable t)
            {
                // Any failure returns null, including an HTTP error status that makes
                // getInputStream throw. fetchWeather treats null as no data.
                t.printStackTrace();
                return null;
            }
            finally
            {
                // On success the stream and connection are closed a second time here. If setup
                // failed, is or conn may be null, and the resulting exception is swallowed.
                try {
                    is.close();
                } catch (Throwable t) {}

                try {
                    conn.disconnect();
                } catch (Throwable t) {}
            }

            // Reached only when the try block completed, so sb is set.
            return sb.toString();
        }
    }

    //[0] = 1 if the forecast is available, -1 otherwise
    //[1] = forecast in pipe delimited string, entries ending with ':'
    //[2] = current day weather in pipe delimited string
    private String[] fetchWeather(String[] params){
        // This method never writes slot 3, so it always stays "-". Slot 1 or 2 keeps "-" when its
        // download returned null.
        String[] ret =  new String[]{ "-1", "-", "-", "-" };

        try
        {
            this.requestType = "forecast";
            // Slot 0 of the caller's array is replaced before each request, so one array serves
            // both calls.
            params[0] = "https://api.openweathermap.org/data/2.5/forecast";
            String forecast = this.request(params);
            // ret[0] becomes "1" whenever the body downloaded, even if parseForecast later stopped
            // early on bad JSON.
            if(forecast != null){
                forecast = parseForecast(forecast);
                ret[0] = "1";
                ret[1] = forecast;
            }

            this.requestType = "cur_day";
            params[0] = "https://api.openweathermap.org/data/2.5/weather";
            String current = this.request(params);
            if(current != null){
                current = parseCurrent(current);
                ret[2] = current;
            }
        }
        catch (ExecutionException e)
        {
            e.printStackTrace();
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }

        return ret;
    }

    public String[] getWeather(String[] params) {
        // The caller's lat, lon and units at indexes 0 to 2 move to indexes 3 to 5, after the URL,
        // request type and key, which is the layout request expects.
        return fetchWeather(new String[]{ "https://api.openweathermap.org/data/2.5/forecast", "weather_forecast", "YOUR_OPENWEATHERMAP_API_KEY", params[0], params[1], params[2] });
    }

    public String request(String[] params) throws InterruptedException, ExecutionException {
        //url, requestType, apiKey, lat, lon, units

        this.url = params[0];
        this.requestType = params[1];
        // The key, lat, lon and units shift down by two into the field that download reads.
        this.params[0] = params[2];
        this.params[1] = params[3];
        this.params[2] = params[4];
        this.params[3] = params[5];

        FetchTask fc = new FetchTask();
        // get() blocks the calling thread until doInBackground returns. The two requests in
        // fetchWeather therefore run one after the other, and each reads only its own params. An
        // interrupt or a failure inside the task surfaces as the declared exceptions.
        return fc.execute(new String[]{ this.url }).get();
    }
}
