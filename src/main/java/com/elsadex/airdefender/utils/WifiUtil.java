/*
 * Reads security and band facts from a ScanResult. The capabilities text gives whether a password
 * is needed and a 0 to 4 security code, and the frequency gives a 2.4 GHz channel and band tests.
 */
package com.elsadex.airdefender.utils;

import android.net.wifi.ScanResult;

public class WifiUtil {
    /**
     * Case-insensitive, so any WEP or WPA variant text, such as wpa2, counts as secured.
     */
    public static boolean needPassword(ScanResult result) {
        String capabilities = result.capabilities.toLowerCase();
        return capabilities.contains("wep") || capabilities.contains("wpa");
    }

    /**
     * Counts occurrences of wpa found after index 0. [WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS] has two
     * and gives 4, and [WPA2-PSK-CCMP] has one plus wpa2 and gives 3. [WPA-PSK-TKIP] gives 2,
     * [WEP] gives 1, and anything else gives 0.
     */
    public static int getSecMode(ScanResult result) {
        String capabilities = result.capabilities.toLowerCase();
        if (capabilities.contains("wpa")) {
            int idx = 0;
            int count = 0;
            do {
                int i = capabilities.indexOf("wpa", idx);
                if (i > 0 && idx < capabilities.length()) {
                    count++;
                    idx = i + 3;
                } else {
                    break;
                }
            } while (true);
            return count == 1 ? (capabilities.contains("wpa2") ? 3 : 2) : 4;
        } else if (capabilities.contains("wep")) {
            return 1;
        } else {
            return 0;
        }
    }

    // Only support channel of 2.4GHz
    public static int getChannel(int freq) {
        // Maps the standard 2.4 GHz channel centre frequencies in MHz to channels 1 to 14, so 2437
        // gives 6. Any other value, 5 GHz ones included, gives 0.
        switch (freq) {
            case 2412:
                return 1;
            case 2417:
                return 2;
            case 2422:
                return 3;
            case 2427:
                return 4;
            case 2432:
                return 5;
            case 2437:
                return 6;
            case 2442:
                return 7;
            case 2447:
                return 8;
            case 2452:
                return 9;
            case 2457:
                return 10;
            case 2462:
                return 11;
            case 2467:
                return 12;
            case 2472:
                return 13;
            case 2484:
                return 14;
        }
        return 0;
    }

    /**
     * Both bounds are exclusive, so 2400 and 2500 themselves fail.
     */
    public static boolean is24GHz(int frequency) {
        return frequency > 2400 && frequency < 2500;
    }

    /**
     * Also exclusive at both ends, so 4900 and 5900 fail.
     */
    public static boolean is5GHz(int frequency) {
        return frequency > 4900 && frequency < 5900;
    }
}
