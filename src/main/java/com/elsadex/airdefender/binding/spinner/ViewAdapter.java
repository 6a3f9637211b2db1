/*
 * Fills a Spinner from a list of key/value items and shows each key as a row. It reports the
 * chosen item to an optional command and preselects the row whose value matches a given string.
 * The listener indexes back into the original list by position, so the adapter rows and the list
 * must keep the same order.
 */
package com.elsadex.airdefender.binding.spinner;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.databinding.BindingAdapter;

import com.elsadex.airdefender.R;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.spinner.IKeyAndValue;

/**
 * Title · DataBinding适配
 */
public class ViewAdapter {

    /**
     * Although requireAll is false, itemDatas is effectively required: a null list throws at once.
     */
    @BindingAdapter(value = {"itemDatas", "selectedData", "onItemSelectedCommand"}, requireAll = false)
    public static void onItemSelectedCommand(Spinner spinner, final List<IKeyAndValue> items, String selectedData, final BindingCommand<IKeyAndValue> onItemSelectedCommand) {
        if (items == null) {
            throw new NullPointerException("this itemDatas parameter is null");
        }
        // Only the keys are displayed; the values are used only for matching selectedData below.
        List<String> newItems = new ArrayList<>();
        for (IKeyAndValue keyAndValue: items){
            newItems.add(keyAndValue.getKey());
        }
        ArrayAdapter adapter = new ArrayAdapter(spinner.getContext(), R.layout.spinner_item, newItems);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position maps one-to-one onto items because newItems was built from them in the
                // same order.
                IKeyAndValue data = items.get(position);
                // The command is optional, so selecting an item with no command bound does
                // nothing.
                if (onItemSelectedCommand != null) {
                    onItemSelectedCommand.execute(data);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Matching compares selectedData against the values, not the displayed keys. With values
        // "a" and "b" and selectedData "b", row 1 is selected. The first match wins, and an empty
        // string or no match leaves the selection untouched.
        if(!TextUtils.isEmpty(selectedData)) {
            for(int i = 0; i < items.size(); i++) {
                if(selectedData.equals(items.get(i).getValue())) {
                    spinner.setSelection(i);
                    break;
                }
            }
        }
    }

}
