// Replacement written for this project because ASimpleCache (org.afinal.simplecache) is not served: only the members the program calls.
package org.afinal.simplecache;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A string cache in files under the app's cache directory, one folder per cache name and one file
 * per key. Each entry keeps its expiry time; an expired entry reads as null and is deleted.
 */
public class ACache {
    public static final int TIME_HOUR = 60 * 60;

    /**
     * This stub keeps no size or count limit. ASimpleCache evicts the oldest entries once its
     * limits are passed.
     */
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context ctx, String cacheName) {
        File dir = new File(ctx.getCacheDir(), cacheName);
        dir.mkdirs();
        return new ACache(dir);
    }

    /** Keeps the value for saveTime seconds. */
    public void put(String key, String value, int saveTime) {
        long expiry = System.currentTimeMillis() + saveTime * 1000L;
        try (OutputStream out = new FileOutputStream(file(key))) {
            out.write((expiry + "\n" + value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            file(key).delete();
        }
    }

    /** The value, or null when there is none or it has expired. */
    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            String content = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            int newline = content.indexOf('\n');
            if (newline > 0 && System.currentTimeMillis() < Long.parseLong(content.substring(0, newline))) {
                return content.substring(newline + 1);
            }
        } catch (IOException | NumberFormatException e) {
            // an unreadable entry counts as missing
        }
        file.delete();
        return null;
    }

    /**
     * The key itself is the file name here. ASimpleCache names the file after the key's hash code.
     */
    private File file(String key) {
        return new File(dir, key);
    }
}
