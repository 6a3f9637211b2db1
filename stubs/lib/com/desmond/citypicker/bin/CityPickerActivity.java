// Replacement for the city picker library (not served by any registry here): the picking screen.
package com.desmond.citypicker.bin;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.desmond.citypicker.bean.BaseCity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the picked history first, then every city of cities.txt (location id, name, pinyin);
 * the search box filters by name or pinyin. A tap hands the city to the callback and closes.
 */
public class CityPickerActivity extends Activity {
    private static final String PREFS = "city_picker_history";
    private final List<BaseCity> all = new ArrayList<>();
    private final List<BaseCity> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadCities();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        if (CityPicker.titleBarDrawable != 0) {
            bar.setBackgroundResource(CityPicker.titleBarDrawable);
        }
        ImageView back = new ImageView(this);
        if (CityPicker.titleBarBackBtnDrawable != 0) {
            back.setImageResource(CityPicker.titleBarBackBtnDrawable);
        }
        back.setOnClickListener(v -> finish());
        TextView title = new TextView(this);
        title.setText("选择城市");
        bar.addView(back);
        bar.addView(title);
        EditText search = new EditText(this);
        search.setHint("输入城市名或拼音");
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> pick(shown.get(position)));
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        root.addView(bar);
        root.addView(search);
        root.addView(list);
        setContentView(root);
        filter("");
    }

    private void loadCities() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                CityPickerActivity.class.getResourceAsStream("cities.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(",");
                if (parts.length == 3) {
                    all.add(new BaseCity(parts[0], parts[1], parts[2]));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void filter(String text) {
        String key = text.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        if (key.isEmpty()) {
            for (String id : history()) {
                for (BaseCity city : all) {
                    if (city.getCityID().equals(id)) {
                        shown.add(city);
                    }
                }
            }
        }
        for (BaseCity city : all) {
            if (city.getCityName().contains(key) || city.getCityPinYin().startsWith(key)) {
                shown.add(city);
            }
        }
        adapter.clear();
        for (BaseCity city : shown) {
            adapter.add(city.getCityName());
        }
    }

    private List<String> history() {
        List<String> ids = new ArrayList<>();
        for (String id : getSharedPreferences(PREFS, MODE_PRIVATE).getString("ids", "").split(",")) {
            if (!id.isEmpty() && ids.size() < CityPicker.maxHistory) {
                ids.add(id);
            }
        }
        return ids;
    }

    private void pick(BaseCity city) {
        List<String> ids = history();
        ids.remove(city.getCityID());
        ids.add(0, city.getCityID());
        SharedPreferences.Editor editor = getSharedPreferences(PREFS, MODE_PRIVATE).edit();
        editor.putString("ids", String.join(",", ids)).apply();
        if (CityPicker.callBack != null) {
            CityPicker.callBack.onCityPicked(city);
        }
        finish();
    }
}
