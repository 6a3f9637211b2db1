package com.elsadex.airdefender.utils;

public class StringUtils {
    /**
     * True only when all arguments are non-null and s both starts with p1 and ends with p2.
     */
    public static boolean isQuoteBy(String s, String p1, String p2) {
        return s != null && p1 != null && p2 != null && s.startsWith(p1) && s.endsWith(p2);
    }
}
