/*
 * Binds a SwipeRefreshLayout's refreshing state to a boolean, calling setRefreshing only when the
 * bound value differs from the current state.
 */
package com.elsadex.airdefender.binding.swiperefreshlayout;

import androidx.databinding.BindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Title · DataBinding适配
 */
public class ViewAdapter {

    @BindingAdapter(value = {"refreshing"}, requireAll = false)
    public static void setRefreshing(SwipeRefreshLayout swipeRefreshLayout, boolean refreshing) {
        if (refreshing != swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }
}
