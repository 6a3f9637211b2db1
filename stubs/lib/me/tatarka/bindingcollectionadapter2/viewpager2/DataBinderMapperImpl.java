// Replacement written for this project because bindingcollectionadapter-viewpager2 is not served: its binding mapper, which has no bindable layouts.
package me.tatarka.bindingcollectionadapter2.viewpager2;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding mapper of the view pager 2 module, which has no bindable layouts of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /**
     * This stub returns null for every id. A generated mapper looks up the names of its BR ids, so
     * it returns "_all" for id 0.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
