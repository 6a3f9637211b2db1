// Replacement for the city picker library (not served by any registry here): the pick callback.
package com.desmond.citypicker.callback;

import com.desmond.citypicker.bean.BaseCity;

public interface OnCityPickerCallBack {
    void onCityPicked(BaseCity city);
}
