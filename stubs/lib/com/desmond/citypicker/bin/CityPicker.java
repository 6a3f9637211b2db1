// Replacement for the city picker library (not served by any registry here): options and open().
package com.desmond.citypicker.bin;

import android.content.Context;
import android.content.Intent;

import com.desmond.citypicker.callback.OnCityPickerCallBack;

/**
 * Opens {@link CityPickerActivity}, which lists the cities of the data file shipped with it.
 * No location service is reachable here, so the GPS-city option is kept but finds no city.
 */
public class CityPicker {
    static OnCityPickerCallBack callBack;
    static int maxHistory;
    static int titleBarDrawable;
    static int titleBarBackBtnDrawable;

    private final Context context;

    private CityPicker(Context context) {
        this.context = context;
    }

    public static CityPicker with(Context context) {
        return new CityPicker(context);
    }

    public CityPicker setUseGpsCity(boolean use) {
        return this;
    }

    public CityPicker setMaxHistory(int max) {
        maxHistory = max;
        return this;
    }

    public CityPicker setOnCityPickerCallBack(OnCityPickerCallBack cb) {
        callBack = cb;
        return this;
    }

    public CityPicker setTitleBarDrawable(int res) {
        titleBarDrawable = res;
        return this;
    }

    public CityPicker setTitleBarBackBtnDrawable(int res) {
        titleBarBackBtnDrawable = res;
        return this;
    }

    public void open() {
        context.startActivity(new Intent(context, CityPickerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
