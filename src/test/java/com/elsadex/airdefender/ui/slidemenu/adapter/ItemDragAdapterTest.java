/*
 * Sets up the drawer's city list the way the app does: an ItemDragAdapter over three city rows
 * plus a footer, an ItemTouchHelper driven by ItemDragAndSwipeCallback, and drag and click
 * listeners. Every listener appends a short text to events, so a test can compare the exact order
 * of callbacks. The RecyclerView has no window, so layout() measures and lays it out by hand to
 * create view holders. Tests check row text, clicks reported by position, drag reordering of the
 * backing list, and that the footer cannot be dragged.
 */
package com.elsadex.airdefender.ui.slidemenu.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.model.entity.CityEntity;
import com.elsadex.airdefender.ui.slidemenu.section.SelectableCityItem;
import com.elsadex.airdefender.ui.slidemenu.section.SelectableEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's city rows, set up the way SlideMenuFragment sets them up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemDragAdapterTest {

    /**
     * The adapter works on this same list, so a drag's reorder can be read here directly.
     */
    private final List<SelectableEntity> cities = new ArrayList<>();
    /**
     * Callback log in the order the callbacks fire, such as "start 0" or "option 1".
     */
    private final List<String> events = new ArrayList<>();
    private RecyclerView recyclerView;
    private ItemDragAdapter adapter;
    private ItemDragAndSwipeCallback callback;

    @Before
    public void setUp() {
        for (String name : new String[]{"北京", "上海", "广州"}) {
            CityEntity city = new CityEntity();
            city.name = name;
            cities.add(new SelectableCityItem(city));
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ItemDragAdapter(cities);
        recyclerView.setAdapter(adapter);
        callback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);
        // Drag is enabled with the helper that is already attached, so the adapter and the
        // callback share one ItemTouchHelper.
        adapter.enableDragItem(touchHelper);
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                events.add("start " + pos);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                events.add("move " + from + "->" + to);
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                events.add("end " + pos);
            }
        });
        adapter.setOnItemClickListener((a, view, position) -> events.add("row " + position));
        adapter.setOnItemChildClickListener((a, view, position) -> events.add("option " + position));
        // The footer takes adapter position 3, after the three cities, which is why four children
        // are laid out.
        adapter.addFooterView(new TextView(activity));
        layout();
    }

    private void layout() {
        // A raw 1080 has no mode bits set, so it acts as an UNSPECIFIED spec. The height is still
        // enough room for all four rows to be bound.
        recyclerView.measure(1080, 1920);
        recyclerView.layout(0, 0, 1080, 1920);
    }

    private RecyclerView.ViewHolder row(int position) {
        // Returns null for a position that is not laid out, so tests call this only after
        // layout().
        return recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void rowsShowTheirCityAndReportClicksByPosition() {
        assertEquals(4, recyclerView.getChildCount());
        assertEquals("上海", ((TextView) row(1).itemView.findViewById(R.id.tv_item_slide_menu_name)).getText().toString());

        // The option button reaches the child-click listener and the row itself reaches the
        // item-click listener. Both report the adapter position, giving "option 1" and then "row
        // 2".
        row(1).itemView.findViewById(R.id.btn_item_slide_menu_option).performClick();
        row(2).itemView.performClick();

        assertEquals(List.of("option 1", "row 2"), events);
    }

    @Test
    public void draggingARowReordersTheListAndReportsStartAndEnd() {
        RecyclerView.ViewHolder dragged = row(0);
        // Calling the callback directly stands in for touch events; selecting the drag state is
        // what makes the adapter report "start 0".
        callback.onSelectedChanged(dragged, ItemTouchHelper.ACTION_STATE_DRAG);
        // Moving from 0 to 2 turns 北京, 上海, 广州 into 上海, 广州, 北京 and logs "move 0->2".
        callback.onMove(recyclerView, dragged, row(2));
        // Laying out again updates the dragged holder's adapter position to 2 before clearView, so
        // the end event reports 2 rather than 0.
        layout();
        callback.clearView(recyclerView, dragged);

        assertEquals(List.of("start 0", "move 0->2", "end 2"), events);
        assertEquals("上海", cities.get(0).getName());
        assertEquals("广州", cities.get(1).getName());
        assertEquals("北京", cities.get(2).getName());
        // the footer (add city) cannot be picked up
        assertEquals(0, callback.getMovementFlags(recyclerView, row(3)));
    }
}
