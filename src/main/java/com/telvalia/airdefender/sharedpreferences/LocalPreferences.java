/*
 * Keeps a few UI selections in the app's private "local_preferences" store: a selected item index,
 * separate last indexes for the city and cleaner lists, and a selected item UUID. Each pair of
 * static methods writes and reads one key, and every call opens the store from the given Context
 * rather than caching it. A value read back before its save returns that getter's default.
 */
package com.telvalia.airdefender.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalPreferences {

    public static void saveSelectedItem(Context context, int index) {
        // Every method names the same file, so all keys live in one shared store; changing this
        // name in one method alone would split saves from reads.
        SharedPreferences sharedPreferences = context.getSharedPreferences("local_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("key_selected_item", index);
        // commit() writes synchronously on the calling thread before returning, so a getter called
        // right after sees the new value; its boolean result is ignored here.
        editor.commit();
    }

    /**
     * @return saved selected item index, or -1 if none was saved
     */
    public static int getSelectedItemIndex(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("local_preferences", Context.MODE_PRIVATE);
        // The -1 default lets callers tell "never saved" apart from index 0.
        return sharedPreferences.getInt("key_selected_item", -1);
    }

    public static void saveLastIndexForCity(Context context, int lastIndex) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("local_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("key_last_index_city", lastIndex);
        editor.commit();
    }

    public static int getLastIndexForCity(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("local_preferences", Context.MODE_PRIVATE);
        // Unlike the selected item, the city and cleaner indexes default to 0, so a first run
        // starts at the first position.
        return sharedPreferences.getInt("key_last_index_city", 0);
    }

    public static void saveLastIndexForCleaner(Context context, int lastIndex) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("local_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("key_last_index_cleaner", lastIndex);
        editor.commit();
    }

    public static int getLastIndexForCleaner(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("local_preferences", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("key_last_index_cleaner", 0);
    }

    public static void saveSelectedItemUUID(Context context, String selectedUUID) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("local_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("key_last_selected_uuid", selectedUUID);
        editor.commit();
    }

    public static String getSelectedItemUUID(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("local_preferences", Context.MODE_PRIVATE);
        // A null result means no UUID has been saved yet, so callers must check for it.
        return sharedPreferences.getString("key_last_selected_uuid", null);
    }
}
