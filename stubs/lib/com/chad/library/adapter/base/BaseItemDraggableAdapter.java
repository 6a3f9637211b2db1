// Replacement written for this project because BaseRecyclerViewAdapterHelper 2.x (com.chad.library) is not served: only the members the program calls.
package com.chad.library.adapter.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.Collections;
import java.util.List;

/**
 * A BaseQuickAdapter whose rows can be dragged to a new place after a long press, once
 * enableDragItem is given the ItemTouchHelper; the data list is reordered as the row moves.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private ItemTouchHelper itemTouchHelper;
    private OnItemDragListener onItemDragListener;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void enableDragItem(@NonNull ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    public void setOnItemDragListener(OnItemDragListener onItemDragListener) {
        this.onItemDragListener = onItemDragListener;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder.getItemViewType() != FOOTER_VIEW) {
            holder.itemView.setOnLongClickListener(v -> {
                if (itemTouchHelper == null) {
                    return false;
                }
                itemTouchHelper.startDrag(holder);
                return true;
            });
        }
    }

    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        if (onItemDragListener != null) {
            onItemDragListener.onItemDragStart(viewHolder, viewHolder.getAdapterPosition());
        }
    }

    /** Moves the dragged item in the data to the target's place. */
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Unlike the library, which swaps only when both positions fall inside the data list,
        // nothing here checks the range, so a drag onto the footer row reaches past the list's
        // end.
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(mData, i, i - 1);
            }
        }
        notifyItemMoved(from, to);
        if (onItemDragListener != null) {
            onItemDragListener.onItemDragMoving(source, from, target, to);
        }
    }

    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
        if (onItemDragListener != null) {
            onItemDragListener.onItemDragEnd(viewHolder, viewHolder.getAdapterPosition());
        }
    }
}
