// Stand-in for the access points around the phone (a plain stand-in for the radio surroundings): Robolectric's WifiManager scan results from the run's data.
package com.elsadex.airdefender.host.wifi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * DIR/wifi.json: [ { "ssid": "home", "bssid": "02:00:00:00:01:01", "capabilities": "[WPA2-PSK-CCMP][ESS]",
 * "frequency": 2437, "level": -45 }, ... ]. Wi-Fi on the phone is switched on and each scan sees these.
 */
public class WifiNetworks {
    public static List<ScanResult> start(File dataDir) throws IOException {
        List<ScanResult> results = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(Files.readString(new File(dataDir, "wifi.json").toPath())).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            ScanResult r = new ScanResult();
            r.SSID = o.get("ssid").getAsString();
            r.BSSID = o.get("bssid").getAsString();
            r.capabilities = o.get("capabilities").getAsString();
            r.frequency = o.get("frequency").getAsInt();
            r.level = o.get("level").getAsInt();
            results.add(r);
        }
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // Every scan returns this same fixed list; ScanResult fields the JSON doesn't set, such as
        // timestamp, keep their defaults, where a real scan fills them in.
        shadowOf(wifi).setScanResults(results);
        return results;
    }
}
