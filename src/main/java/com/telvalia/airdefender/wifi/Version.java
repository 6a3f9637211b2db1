/*
 * Caches the running platform's SDK level in SDK, computed once when the class loads.
 */
package com.telvalia.airdefender.wifi;

import android.os.Build;

import java.lang.reflect.Field;

public class Version {

    private static int get() {
        int sdk;
        Class<Build.VERSION> clazz = Build.VERSION.class;
        try {
            Field field = clazz.getField("SDK_INT");
            sdk = field.getInt(null);
        } catch (NoSuchFieldException e) {
            // Falls back to parsing the older string field when SDK_INT is absent; a non-numeric
            // value would throw NumberFormatException.
            sdk = Integer.valueOf(Build.VERSION.SDK);
        } catch (Exception ex) {
            // Any other reflection failure surfaces as an unchecked exception during class
            // initialisation.
            throw new RuntimeException(ex);
        }
        return sdk;
    }

    public static final int SDK = get();
}
