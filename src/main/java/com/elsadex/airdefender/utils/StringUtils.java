package com.elsadex.airdefender.utils;

public class StringUtils {
    /**
     * True only when all arguments are non-null and s both starts with p1 and ends with p2.
     */
    public static boolean isQuoteBy(String s, String p1, String p2) {
        return s != null && p1 != null && p2 != null && s.startsWith(p1) && s.endsWith(p2);
    }

    /**
     * Drops one pair of surrounding double quotes, the way WifiManager quotes SSIDs: "\"home\"" gives
     * "home"; anything else comes back unchanged.
     */
    public static String trimQuotes(String s) {
        return s != null && s.length() > 1 && isQuoteBy(s, "\"", "\"") ? s.substring(1, s.length() - 1) : s;
    }
}
