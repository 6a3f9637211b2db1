// Stand-in for the weather API server (weather now, 7-day forecast, air quality now with stations, city lookup) on 127.0.0.1, answering from the run's data folder.
package com.elsadex.airdefender.host.weather;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qweather.sdk.util.PreferenceUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Data, below the run's folder: weather/cities.json (the lookup index: [{"id","name",...}]) and one
 * folder per location id, weather/&lt;id&gt;/now.json, 7d.json and air.json, each the answer's body
 * without its "code". An unknown id answers code "404", a known id without that file code "204".
 */
public class WeatherApi {
    private static HttpServer server;
    private static volatile File root;

    /**
     * Serves dataDir/weather; returns the base URL. One server a process: a later call only changes
     * the folder, since the SDK reads its domains once a process.
     */
    public static synchronized String start(File dataDir) throws IOException {
        root = new File(dataDir, "weather");
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", WeatherApi::answer);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points the weather SDK at url through its domain preferences; before its first call. */
    public static void pointSdkAt(Context context, String url) {
        for (String key : new String[]{"DOMAIN_API", "DOMAIN_DEV_API", "DOMAIN_GEO_API"}) {
            PreferenceUtils.putString(context, key, url);
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonObject body;
        if (path.endsWith("/city/lookup")) {
            body = lookup(query.get("location"), query.get("number"));
        } else if (path.endsWith("/weather/now")) {
            body = location(query.get("location"), "now.json");
        } else if (path.endsWith("/weather/7d")) {
            body = location(query.get("location"), "7d.json");
        } else if (path.endsWith("/air/now")) {
            body = location(query.get("location"), "air.json");
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        // Any sign value passes here, whatever it holds; the real service also checks that the
        // signature matches the account's key.
        if (!query.containsKey("sign")) {
            body = code("401");
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject location(String id, String name) throws IOException {
        File folder = new File(root, String.valueOf(id));
        if (id == null || !folder.isDirectory()) {
            return code("404");
        }
        File file = new File(folder, name);
        if (!file.isFile()) {
            return code("204");
        }
        JsonObject body = read(file).getAsJsonObject();
        body.addProperty("code", "200");
        return body;
    }

    /** Cities whose name holds the asked name or is held in it, or whose id is it; at most number. */
    private static JsonObject lookup(String asked, String number) throws IOException {
        int max = number == null ? 10 : Integer.parseInt(number);
        JsonArray found = new JsonArray();
        for (JsonElement city : read(new File(root, "cities.json")).getAsJsonArray()) {
            String name = city.getAsJsonObject().get("name").getAsString();
            String id = city.getAsJsonObject().get("id").getAsString();
            // Matching is plain substring in either direction or an exact id; a longitude,latitude
            // pair, which the real lookup also accepts, is treated here as a name, and parameters
            // such as adm or range are ignored.
            if (asked != null && found.size() < max && (name.contains(asked) || asked.contains(name) || id.equals(asked))) {
                found.add(city);
            }
        }
        if (found.size() == 0) {
            return code("404");
        }
        JsonObject body = code("200");
        body.add("location", found);
        return body;
    }

    private static JsonObject code(String code) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        return body;
    }

    private static JsonElement read(File file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
