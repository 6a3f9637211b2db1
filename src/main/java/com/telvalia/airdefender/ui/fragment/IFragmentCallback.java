/*
 * Declares accessors for the full item list and for its city and cleaner subsets.
 */
package com.telvalia.airdefender.ui.fragment;

import com.telvalia.airdefender.entity.ItemSort;

import java.util.List;

public interface IFragmentCallback {
    public List<ItemSort> getItemSort();
    public List<ItemSort> getItemSortCity();
    public List<ItemSort> getItemSortCleaner();
}
