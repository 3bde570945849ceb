/*
 * Tests WeatherClient.getWeather against the local OpenWeatherMapServer, started once for the
 * class, by pointing the JVM's HTTPS proxy at it. getWeather returns four slots: a status, the
 * forecast, the current weather and a last slot. The private helpers mapIcon, formatTemp and
 * parseForecast are reached through reflection and checked with fixed inputs.
 */
package com.quavirex.clockster.weather;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.OpenWeatherMapServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherClientTest {

    /**
     * A formatted temperature is "0", a negative number without leading zeros, or a positive one
     * with an explicit plus. "+0" and "-0" never match.
     */
    private static final String TEMP = "0|-[1-9][0-9]*|\\+[1-9][0-9]*";
    private static OpenWeatherMapServer server;
    private static int proxyPort;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new OpenWeatherMapServer();
        proxyPort = server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static WeatherClient client() {
        return new WeatherClient("https://vendor.example/wserv/", RuntimeEnvironment.getApplication());
    }

    // getWeather as WeatherConnFragment calls it, with the JVM's HTTPS proxy pointed at the given port.
    private static String[] fetch(int proxyPort, String lat, String lon, String unit) {
        // The proxy properties are set only for this one call and cleared in finally, so later
        // tests or a failing call don't inherit them.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxyPort));
        try {
            return client().getWeather(new String[]{lat, lon, unit, "2024-05-01 12:00:00", "1714564800"});
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    private static Object call(String name, Class<?> type, Object arg) throws Exception {
        // getDeclaredMethod needs the exact parameter type, so formatTemp is looked up with the
        // boxed Double.class.
        Method m = WeatherClient.class.getDeclaredMethod(name, type);
        m.setAccessible(true);
        return m.invoke(client(), arg);
    }

    private static int currentTemp(String[] r) {
        // The temperature is counted from the end because the fields before it can repeat per
        // weather condition. With 17 fields, 17 − 11 = 6 is the temp after
        // dt|name|base|main|description|icon.
        String[] f = r[2].split("\\|");
        return Integer.parseInt(f[f.length - 11].replace("+", ""));
    }

    @Test
    public void getWeatherGivesFourSlots() {
        long now = System.currentTimeMillis() / 1000;
        String[] r = fetch(proxyPort, "51.5", "-0.12", "C");
        assertEquals(4, r.length);
        assertEquals("1", r[0]);
        assertEquals("-", r[3]);

        // [1]: city|country|lat|lon: then one "dt|temp|...|temp_kf|(main|description|icon)*:" per 3-hour entry.
        assertTrue(r[1].endsWith(":"));
        String[] parts = r[1].split(":");
        String[] city = parts[0].split("\\|");
        assertEquals(4, city.length);
        assertTrue(city[0].matches("[A-Z][a-z]+"));
        assertTrue(city[1].matches("[A-Z]{2}"));
        assertEquals("51.5", city[2]);
        assertEquals("-0.12", city[3]);
        // The city header plus 40 three-hour entries. The trailing colon adds no empty part,
        // because split drops trailing empty strings.
        assertEquals(41, parts.length);
        long lastDt = now;
        for (int i = 1; i < parts.length; i++) {
            String[] e = parts[i].split("\\|");
            // Each entry has 9 fixed fields (dt, three temperatures and five numbers ending in
            // temp_kf) plus one main|description|icon triple per condition. At least one condition
            // gives 12 or more fields.
            assertEquals(0, (e.length - 9) % 3);
            assertTrue(e.length >= 12);
            long dt = Long.parseLong(e[0]);
            // The first entry may lie up to 3 hours and 60 seconds after now (10860 s). Every
            // later entry lies at most 10800 s after the one before.
            assertTrue(dt > lastDt && dt - lastDt <= (i == 1 ? 10860 : 10800));
            lastDt = dt;
            for (int j = 1; j <= 3; j++) assertTrue(e[j], e[j].matches(TEMP));
            for (int j = 4; j <= 8; j++) Double.parseDouble(e[j]);
            // The icons sit at indexes 11, 14, … and must already be mapped to one of the single
            // characters 0–9, a or b.
            for (int j = 11; j < e.length; j += 3) assertTrue(e[j].matches("[0-9ab]"));
        }

        // [2]: dt|name|base|main|description|icon|temp|pressure|humidity|temp_min|temp_max|speed|deg|country|sunrise|sunset|clouds:
        assertTrue(r[2].endsWith(":"));
        // The trailing colon is cut before splitting, so the last field, clouds, parses as an int.
        String[] c = r[2].substring(0, r[2].length() - 1).split("\\|");
        assertEquals(17, c.length);
        assertTrue(Math.abs(Long.parseLong(c[0]) - now) < 60);
        assertEquals(city[0], c[1]);
        assertEquals("stations", c[2]);
        assertTrue(c[5].matches("[0-9ab]"));
        int t = c.length - 11;
        assertTrue(c[t].matches(TEMP) && c[t + 3].matches(TEMP) && c[t + 4].matches(TEMP));
        assertEquals(city[1], c[t + 7]);
        assertTrue(Long.parseLong(c[t + 8]) < Long.parseLong(c[t + 9]));
        Integer.parseInt(c[t + 10]);
    }

    @Test
    public void unitCSelectsMetricAnythingElseImperial() {
        // Only an upper-case "C" selects metric, so "c" is imperial like "F". The tolerance of 3
        // covers truncation: under 1 °C becomes up to 1.8 °F, plus under 1 °F on the other
        // reading.
        int celsius = currentTemp(fetch(proxyPort, "10.0", "20.0", "C"));
        for (String unit : new String[]{"F", "c"}) {
            int other = currentTemp(fetch(proxyPort, "10.0", "20.0", unit));
            assertTrue(unit, Math.abs(other - (celsius * 1.8 + 32)) <= 3);
        }
    }

    @Test
    public void failedDownloadLeavesUnavailable() throws Exception {
        int closed;
        // Binding port 0 and closing the socket at once leaves a free port with no listener, so
        // the proxy connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        assertArrayEquals(new String[]{"-1", "-", "-", "-"}, fetch(closed, "1", "2", "C"));
    }

    @Test
    public void mapIconCodes() throws Exception {
        // Day and night codes differ only for 01 (5/6), 02 (0/1) and 10 (3/2). An unlisted code
        // such as "05d" maps to "".
        String[][] cases = {{"01d", "5"}, {"01n", "6"}, {"02d", "0"}, {"02n", "1"}, {"03d", "a"}, {"03n", "a"},
                {"04d", "9"}, {"04n", "9"}, {"09d", "4"}, {"09n", "4"}, {"10d", "3"}, {"10n", "2"},
                {"11d", "8"}, {"11n", "8"}, {"13d", "7"}, {"13n", "7"}, {"50d", "b"}, {"50n", "b"}, {"05d", ""}};
        for (String[] c : cases) assertEquals(c[0], c[1], call("mapIcon", String.class, c[0]));
    }

    @Test
    public void formatTempTruncatesAndSignsPositives() throws Exception {
        double[] in = {-12.7, -3.9, -0.6, 0.0, 0.4, 0.99, 1.0, 12.7};
        // Values are truncated toward zero, so −0.6 and 0.99 both give "0", never "-0". A plus
        // sign appears only once the truncated value is at least 1.
        String[] out = {"-12", "-3", "0", "0", "0", "0", "+1", "+12"};
        for (int i = 0; i < in.length; i++) assertEquals(out[i], call("formatTemp", Double.class, in[i]));
    }

    @Test
    public void severalWeatherEntriesInOneItem() throws Exception {
        String main = "\"main\":{\"temp\":2.5,\"temp_min\":-1.2,\"temp_max\":3,\"pressure\":1000,\"sea_level\":1001,"
                + "\"grnd_level\":990,\"humidity\":93,\"temp_kf\":0.5}";
        String json = "{\"city\":{\"name\":\"X\",\"country\":\"YZ\",\"coord\":{\"lat\":1.5,\"lon\":-2}},\"list\":["
                + "{\"dt\":100," + main + ",\"weather\":[{\"main\":\"Rain\",\"description\":\"light rain\",\"icon\":\"10n\"},"
                + "{\"main\":\"Mist\",\"description\":\"mist\",\"icon\":\"50n\"}]},"
                + "{\"dt\":200," + main + ",\"weather\":[{\"main\":\"Clear\",\"description\":\"clear sky\",\"icon\":\"01d\"}]}]}";
        // temp 2.5 gives "+2", temp_min −1.2 gives "-1" and temp_max 3 gives "+3". The next five
        // are printed as doubles, so pressure 1000 becomes "1000.0"; likewise lon −2 becomes
        // "-2.0".
        String values = "|+2|-1|+3|1000.0|1001.0|990.0|93.0|0.5|";
        // Icons 10n, 50n and 01d map to 2, b and 5, and both conditions of the first item follow
        // its numbers in order.
        assertEquals("X|YZ|1.5|-2.0:100" + values + "Rain|light rain|2|Mist|mist|b:200" + values + "Clear|clear sky|5:",
                call("parseForecast", String.class, json));
    }
}
