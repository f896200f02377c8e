// Stand-in for the weather service: the temperature of the place nearest to lat/lon, from places.csv.
package weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// usage: java stubs/weather/WeatherServer.java PORT [places.csv]
public final class WeatherServer {
    public final HttpServer server;
    private final List<String[]> places = new ArrayList<>();

    public WeatherServer(InetSocketAddress address, Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8))
            if (!line.isEmpty() && !line.startsWith("#")) places.add(line.split(","));
        server = HttpServer.create(address, 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    // GET .../weather?lat=..&lon=..: {"name":..,"main":{"temp":..}}; a bad or missing lat/lon is a 400
    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        int code = 200;
        String body;
        if (!exchange.getRequestURI().getPath().endsWith("/weather")) {
            code = 404;
            body = "{\"cod\":\"404\",\"message\":\"not found\"}";
        } else {
            try {
                double lat = Double.parseDouble(query.get("lat"));
                double lon = Double.parseDouble(query.get("lon"));
                if (!(Math.abs(lat) <= 90 && Math.abs(lon) <= 180)) throw new NumberFormatException();
                String[] best = null;
                double bestKm = Double.MAX_VALUE;
                // The temperature is the fixed fourth column of the row nearest by haversine
                // distance, so unlike a live weather service it never changes between requests; an
                // empty places list leaves best null, which gives the 400 answer.
                for (String[] place : places) {
                    double km = distanceKm(lat, lon, Double.parseDouble(place[1]), Double.parseDouble(place[2]));
                    if (km < bestKm) {
                        bestKm = km;
                        best = place;
                    }
                }
                body = "{\"name\":\"" + best[0] + "\",\"main\":{\"temp\":" + best[3].trim() + "}}";
            } catch (NumberFormatException | NullPointerException e) {
                code = 400;
                body = "{\"cod\":\"400\",\"message\":\"wrong latitude or longitude\"}";
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // haversine distance on a sphere of the earth's mean radius
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(a));
    }

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/weather/places.csv");
        WeatherServer server = new WeatherServer(new InetSocketAddress(Integer.parseInt(args[0])), data);
        System.out.println("weather stand-in on port " + server.port());
    }
}
