// Replacement written for this project because BaseRecyclerViewAdapterHelper 2.x (com.chad.library) is not served: only the members the program calls.
package com.chad.library.adapter.base.entity;

/**
 * An item that says which kind of row it is.
 */
public interface MultiItemEntity {
    int getItemType();
}
