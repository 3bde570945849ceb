// Stand-in for the OpenWeatherMap API (https://api.openweathermap.org/data/2.5/forecast and /weather),
// reached through a proxy: the JVM's https.proxyHost/https.proxyPort point at it, it answers CONNECT and
// relays the bytes to its HTTPS server, which has the key that LoopbackServer loads. Answers are computed
// from lat, lon, units and the current time.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Locale;
import java.util.Map;

public class OpenWeatherMapServer extends LoopbackServer {

    private static final String[] SYLLABLES = {"ka", "lo", "mi", "ren", "tu", "sa", "vel", "do", "ri", "an",
            "bor", "ne", "zu", "ta", "gen", "ol"};

    private ServerSocket proxy;

    // starts the HTTPS server and the proxy in front of it; gives the proxy's port
    public int start() throws IOException, GeneralSecurityException {
        int port = serve(https(), "/", this::handle);
        proxy = new ServerSocket();
        proxy.bind(loopback());
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket client = proxy.accept();
                    new Thread(() -> tunnel(client, port)).start();
                }
            } catch (IOException closed) {
                // stop() closed the proxy
            }
        });
        accept.setDaemon(true);
        accept.start();
        return proxy.getLocalPort();
    }

    @Override
    public void stop() {
        try {
            proxy.close();
        } catch (IOException ignored) {
        }
        super.stop();
    }

    // Reads the CONNECT request up to its empty line, answers 200 and relays both ways until one side closes.
    private static void tunnel(Socket client, int port) {
        try (Socket c = client; Socket server = new Socket(InetAddress.getLoopbackAddress(), port)) {
            InputStream in = c.getInputStream();
            for (int last = 0; last != 0x0d0a0d0a; ) {
                int b = in.read();
                if (b < 0) return;
                last = last << 8 | b;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            Thread up = new Thread(() -> {
                try {
                    in.transferTo(server.getOutputStream());
                    server.shutdownOutput();
                } catch (IOException ignored) {
                }
            });
            up.start();
            server.getInputStream().transferTo(c.getOutputStream());
            c.shutdownOutput();
            up.join();
        } catch (IOException | InterruptedException ignored) {
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = fields(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
        double lat = Double.parseDouble(q.get("lat"));
        double lon = Double.parseDouble(q.get("lon"));
        String units = q.getOrDefault("units", "");
        long now = System.currentTimeMillis() / 1000;
        String path = ex.getRequestURI().getPath();
        String body;
        int code = 200;
        if (path.endsWith("/data/2.5/forecast")) {
            body = forecast(lat, lon, units, now);
        } else if (path.endsWith("/data/2.5/weather")) {
            body = current(lat, lon, units, now);
        } else {
            code = 404;
            body = "{\"cod\":\"404\",\"message\":\"Internal error\"}";
        }
        reply(ex, code, body);
    }

    // The weather at one place and moment; temperatures in Celsius, wind in m/s.
    private static class Sample {
        double tempC, spread, humidity, pressure, groundLevel, clouds, wind, deg;
        long sunrise, sunset;
        boolean day;

        Sample(double lat, double lon, long t) {
            double solarHour = ((t / 3600.0 + lon / 15) % 24 + 24) % 24;
            double season = Math.sin(2 * Math.PI * ((t / 86400.0) % 365.25 - 80) / 365.25) * lat / 90;
            tempC = 30 - 0.55 * Math.abs(lat) + 12 * season + 5 * Math.sin(2 * Math.PI * (solarHour - 9) / 24)
                    + 3 * Math.sin(Math.toRadians(lon));
            humidity = Math.round(60 + 35 * Math.sin(lat * 0.3 + lon * 0.2 + t / 20000.0));
            pressure = Math.round(1013 + 12 * Math.sin(lat * 0.05 + t / 86400.0));
            groundLevel = pressure - Math.round(40 * Math.abs(Math.sin(Math.toRadians(lon * 3))));
            clouds = Math.round(50 + 50 * Math.sin(lon * 0.3 - lat * 0.2 + t / 30000.0));
            spread = Math.round((0.5 + clouds / 40) * 100) / 100.0;
            wind = Math.round((1 + 8 * Math.abs(Math.sin(Math.toRadians(lat + lon) + t / 40000.0))) * 100) / 100.0;
            deg = Math.round(((lat * 7 + lon * 3 + t / 3600.0) % 360 + 360) % 360);
            double dayHours = Math.max(0, Math.min(24, 12 + 10 * season));
            long midnight = t - (long) (solarHour * 3600);
            sunrise = midnight + (long) ((12 - dayHours / 2) * 3600);
            sunset = midnight + (long) ((12 + dayHours / 2) * 3600);
            day = t >= sunrise && t < sunset;
        }

        String weather() {
            String dn = day ? "d" : "n";
            String w;
            if (clouds < 12) w = entry(800, "Clear", "clear sky", "01" + dn);
            else if (clouds < 37) w = entry(801, "Clouds", "few clouds", "02" + dn);
            else if (clouds < 62) w = entry(802, "Clouds", "scattered clouds", "03" + dn);
            else if (clouds < 87) w = entry(803, "Clouds", "broken clouds", "04" + dn);
            else if (tempC <= 0) w = entry(600, "Snow", "light snow", "13" + dn);
            else if (humidity >= 85) w = entry(211, "Thunderstorm", "thunderstorm", "11" + dn);
            else if (humidity >= 70) w = entry(501, "Rain", "moderate rain", "10" + dn);
            else w = entry(521, "Rain", "shower rain", "09" + dn);
            if (humidity >= 90) w += "," + entry(701, "Mist", "mist", "50" + dn);
            return "[" + w + "]";
        }

        private static String entry(int id, String main, String desc, String icon) {
            return "{\"id\":" + id + ",\"main\":\"" + main + "\",\"description\":\"" + desc + "\",\"icon\":\"" + icon + "\"}";
        }
    }

    private static String temp(double c, String units) {
        if (units.equals("metric")) return num(c);
        if (units.equals("imperial")) return num(c * 9 / 5 + 32);
        return num(c + 273.15);
    }

    private static String num(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String cityName(double lat, double lon) {
        long cell = Math.round(lat * 10) * 3601 + Math.round(lon * 10);
        String s = "";
        for (int i = 0; i < 3; i++) {
            s += SYLLABLES[(int) Math.floorMod(cell >> (i * 4), (long) SYLLABLES.length)];
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    private static String country(double lat, double lon) {
        return "" + (char) ('A' + (int) ((lat + 90) / 180 * 25.99)) + (char) ('A' + (int) ((lon + 180) / 360 * 25.99));
    }

    private static String forecast(double lat, double lon, String units, long now) {
        StringBuilder sb = new StringBuilder("{\"cod\":\"200\",\"cnt\":40,\"list\":[");
        long dt = (now / 10800 + 1) * 10800;
        for (int i = 0; i < 40; i++, dt += 10800) {
            Sample s = new Sample(lat, lon, dt);
            if (i > 0) sb.append(',');
            sb.append("{\"dt\":").append(dt)
                    .append(",\"main\":{\"temp\":").append(temp(s.tempC, units))
                    .append(",\"temp_min\":").append(temp(s.tempC - s.spread, units))
                    .append(",\"temp_max\":").append(temp(s.tempC + s.spread, units))
                    .append(",\"pressure\":").append(num(s.pressure))
                    .append(",\"sea_level\":").append(num(s.pressure))
                    .append(",\"grnd_level\":").append(num(s.groundLevel))
                    .append(",\"humidity\":").append((long) s.humidity)
                    .append(",\"temp_kf\":").append(num(s.spread))
                    .append("},\"weather\":").append(s.weather())
                    .append(",\"clouds\":{\"all\":").append((long) s.clouds).append("}}");
        }
        Sample s = new Sample(lat, lon, now);
        sb.append("],\"city\":{\"name\":\"").append(cityName(lat, lon))
                .append("\",\"coord\":{\"lat\":").append(String.format(Locale.ROOT, "%.4f", lat))
                .append(",\"lon\":").append(String.format(Locale.ROOT, "%.4f", lon))
                .append("},\"country\":\"").append(country(lat, lon))
                .append("\",\"sunrise\":").append(s.sunrise).append(",\"sunset\":").append(s.sunset).append("}}");
        return sb.toString();
    }

    private static String current(double lat, double lon, String units, long now) {
        Sample s = new Sample(lat, lon, now);
        double wind = units.equals("imperial") ? s.wind * 2.237 : s.wind;
        return "{\"coord\":{\"lon\":" + num(lon) + ",\"lat\":" + num(lat) + "},\"weather\":" + s.weather()
                + ",\"base\":\"stations\",\"main\":{\"temp\":" + temp(s.tempC, units)
                + ",\"pressure\":" + num(s.pressure) + ",\"humidity\":" + (long) s.humidity
                + ",\"temp_min\":" + temp(s.tempC - s.spread, units) + ",\"temp_max\":" + temp(s.tempC + s.spread, units)
                + "},\"wind\":{\"speed\":" + num(wind) + ",\"deg\":" + (long) s.deg
                + "},\"clouds\":{\"all\":" + (long) s.clouds + "},\"dt\":" + now
                + ",\"sys\":{\"country\":\"" + country(lat, lon) + "\",\"sunrise\":" + s.sunrise + ",\"sunset\":" + s.sunset
                + "},\"name\":\"" + cityName(lat, lon) + "\",\"cod\":200}";
    }
}
