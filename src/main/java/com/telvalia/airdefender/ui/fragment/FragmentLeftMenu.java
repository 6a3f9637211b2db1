/*
 * Builds a side menu with two drag-sortable lists, one for city items (type 1) and one for cleaner
 * items (type 2). Each list has a collapsible header, a count label and an add button in its
 * footer. A background task reloads both lists from the App instance and picks which item counts
 * as selected. It posts that choice through EventBus, and the fragment receives it on the main
 * thread, saves the UUID in LocalPreferences and redraws both adapters, which read the saved UUID
 * to highlight the matching row. Dragging a row rewrites every sort index in that list and posts
 * an EventSort.
 */
package com.telvalia.airdefender.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvalia.airdefender.ActivityAddDevice;
import com.telvalia.airdefender.ActivityDeviceInfoDetail;
import com.telvalia.airdefender.App;
import com.telvalia.airdefender.R;
import com.telvalia.airdefender.city.CityList;
import com.telvalia.airdefender.entity.AirCleaner;
import com.telvalia.airdefender.entity.ItemSort;
import com.telvalia.airdefender.event.EventAddCity;
import com.telvalia.airdefender.event.EventAddCleaner;
import com.telvalia.airdefender.event.EventBase;
import com.telvalia.airdefender.event.EventDelCleaner;
import com.telvalia.airdefender.event.EventDeleteCity;
import com.telvalia.airdefender.event.EventDeviceModified;
import com.telvalia.airdefender.event.EventScrollToShowItem;
import com.telvalia.airdefender.event.EventSelectedItemFromLeft;
import com.telvalia.airdefender.event.EventSort;
import com.telvalia.airdefender.sharedpreferences.LocalPreferences;
import com.telvalia.airdefender.utils.CommonLog;
import com.telvalia.airdefender.utils.LogFactory;
import com.telvalia.airdefender.utils.ViewHolder;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentLeftMenu extends Fragment {

    @ViewInject(R.id.dslv_left_menu_city)
    private DragSortListView dslvCity;

    @ViewInject(R.id.dslv_left_menu_air_cleaner)
    private DragSortListView dslvCleaner;

    @ViewInject(R.id.tv_item_group_ex_list_size_city)
    private TextView textViewCityCounter;

    @ViewInject(R.id.tv_item_group_ex_list_size_cleaner)
    private TextView textViewCleanerCounter;

    @ViewInject(R.id.iv_item_group_ex_list_expand_city)
    private ImageView imageViewCityRightIcon;

    @ViewInject(R.id.iv_item_group_ex_list_expand_cleaner)
    private ImageView imageViewCleanerRightIcon;

    @ViewInject(R.id.tv_fragment_menu_version)
    private TextView textViewVersion;

    /**
     * Full item list as last read by TaskUpdateItemBaseList; it is only used there, to check
     * whether the saved selection still exists.
     */
    private List<ItemSort> itemSortList;
    /**
     * These two lists are the same objects that the adapters and drop listeners hold, so they are
     * cleared and refilled in place; assigning new lists would leave the adapters showing the old
     * contents.
     */
    private List<ItemSort> cityList = new ArrayList<>();
    private List<ItemSort> cleanerList = new ArrayList<>();

    /**
     * The adapters are built when the field is initialized, so they are bound to the list
     * instances above before any view exists.
     */
    private ItemBaseListAdapter cityListAdapter = new ItemBaseListAdapter(cityList);
    private ItemBaseListAdapter cleanerListAdapter = new ItemBaseListAdapter(cleanerList);

    private DragSortController controllerCity;
    private DragSortController controllerCleaner;

    /**
     * Expanded state of each section, seeded from the layout's visibility in onCreateView and
     * flipped by the header click handlers.
     */
    private boolean isCityListViewShown = true;
    private boolean isCleanerListViewShown = true;

    private CommonLog log;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The logger is created here because onCreateView and every later callback use it.
        log = LogFactory.createLog(activity.getApplicationContext());
        log.info("++");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        log.info("++");
        View view = inflater.inflate(R.layout.fragment_slidemenu_n, null);
        // Fills the @ViewInject fields and binds the @OnClick and @OnItemClick methods; it must
        // run before buildController and before any view field is touched.
        ViewUtils.inject(this, view);

        buildController();

        textViewVersion.setText("v" + App.getInstance().getVersionName());

        // The arrow icon is set from the list's starting visibility so that the icon and the list
        // agree before the first toggle.
        isCityListViewShown = dslvCity.getVisibility() == View.VISIBLE;
        if (isCityListViewShown) {
            imageViewCityRightIcon.setImageResource(R.drawable.ic_ex_list_expand_true);
        } else {
            imageViewCityRightIcon.setImageResource(R.drawable.ic_ex_list_expand_false);
        }

        isCleanerListViewShown = dslvCleaner.getVisibility() == View.VISIBLE;
        if (isCleanerListViewShown) {
            imageViewCleanerRightIcon.setImageResource(R.drawable.ic_ex_list_expand_true);
        } else {
            imageViewCleanerRightIcon.setImageResource(R.drawable.ic_ex_list_expand_false);
        }


        // Registration starts delivery to onEventMainThread; unregistering in onDestroyView keeps
        // each view lifetime to one registration.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        log.info("++");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapters and drop listeners are attached here, once the injected list views exist.
        dslvCity.setAdapter(cityListAdapter);
        dslvCleaner.setAdapter(cleanerListAdapter);

        // Each drop listener gets the same list and adapter as its view, so a drop reorders
        // exactly the rows on screen.
        dslvCity.setDropListener(new OnItemBaseDragListener(cityList, cityListAdapter));
        dslvCleaner.setDropListener(new OnItemBaseDragListener(cleanerList, cleanerListAdapter));

        addFooterAddBtn(dslvCity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CityList.class);
                startActivity(intent);
            }
        });

        addFooterAddBtn(dslvCleaner, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityAddDevice.class);
                // With CLEAR_TOP, if ActivityAddDevice is already in the task, the activities
                // above it are closed and it is brought forward instead of stacking a copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // This is the initial fill; the argument is not read by doInBackground.
        new TaskUpdateItemBaseList().execute(0);
    }

    private void addFooterAddBtn(DragSortListView dslv, View.OnClickListener listener) {
        View viewFooter = LayoutInflater.from(getActivity()).inflate(R.layout.footer_left_menu_listview_add, null);
        ImageButton addButton = (ImageButton) viewFooter.findViewById(R.id.ib_footer_left_menu_listview_add);
        // The footer is added as not selectable, so clicks on it are not sent to the item click
        // handlers, and item positions match list indexes.
        dslv.addFooterView(viewFooter, null, false);
        addButton.setOnClickListener(listener);
    }

    /**
     * The two lists get identical controllers: a long press on the row root starts a drag, sorting
     * is on and swipe-removal is off. Each controller serves as both the float view manager and
     * the touch listener of its list.
     */
    private void buildController() {
        controllerCity = new DragSortController(dslvCity);
        controllerCity.setDragHandleId(R.id.ll_item_ex_list_root);
        controllerCity.setRemoveEnabled(false);
        controllerCity.setSortEnabled(true);
        controllerCity.setDragInitMode(DragSortController.ON_LONG_PRESS);
        dslvCity.setFloatViewManager(controllerCity);
        dslvCity.setOnTouchListener(controllerCity);
        dslvCity.setDragEnabled(true);

        controllerCleaner = new DragSortController(dslvCleaner);
        controllerCleaner.setDragHandleId(R.id.ll_item_ex_list_root);
        controllerCleaner.setRemoveEnabled(false);
        controllerCleaner.setSortEnabled(true);
        controllerCleaner.setDragInitMode(DragSortController.ON_LONG_PRESS);
        dslvCleaner.setFloatViewManager(controllerCleaner);
        dslvCleaner.setOnTouchListener(controllerCleaner);
        dslvCleaner.setDragEnabled(true);
    }

    /**
     * Events arrive on the main thread. Add events and EventDeviceModified reload the lists and
     * select the given UUID. Delete events reload and let the task fall back to the saved or first
     * item. EventScrollToShowItem only saves the UUID and redraws. The private
     * EventPostShowItemAndSaveUUID also reposts the choice as EventSelectedItemFromLeft.
     */
    public void onEventMainThread(EventBase event) {
        log.info("-->" + event.getClass().getSimpleName());
        if (event instanceof EventAddCity) {
            String uuid = ((EventAddCity) event).getUuid();
            new TaskUpdateItemBaseList(true, uuid).execute(0);
        } else if (event instanceof EventDeleteCity) {
            new TaskUpdateItemBaseList().execute(0);
        } else if (event instanceof EventAddCleaner) {
            String uuid = ((EventAddCleaner) event).getUuid();
            new TaskUpdateItemBaseList(true, uuid).execute(0);
        } else if (event instanceof EventDelCleaner) {
            new TaskUpdateItemBaseList().execute(0);
        } else if (event instanceof EventScrollToShowItem) {
            String uuid = ((EventScrollToShowItem) event).getUuid();
            showItemByUUID(uuid, false);
        } else if (event instanceof EventPostShowItemAndSaveUUID) {
            String uuid = ((EventPostShowItemAndSaveUUID) event).getUuid();
            showItemByUUID(uuid, true);
        } else if (event instanceof EventDeviceModified) {
            // The modified device is found by serial number so that its UUID can be reselected
            // after the reload.
            AirCleaner cleaner = App.instance.getAirCleanerBySn(((EventDeviceModified) event).getSn());
            new TaskUpdateItemBaseList(true, cleaner.getUuid()).execute(0);
        }
    }

    /**
     * broadcast left list item
     */
    private class EventPostShowItemAndSaveUUID extends EventBase {

        /**
         * May be null; the refresh task posts null when there are no items at all, and that null
         * is then saved as the selection.
         */
        private String uuid;

        public EventPostShowItemAndSaveUUID(String uuid) {
            this.uuid = uuid;
        }

        public String getUuid() {
            return uuid;
        }
    }

    /**
     * The UUID is optionally broadcast to other subscribers, then persisted. The adapters read the
     * saved value in getView, so the notify afterwards is what moves the highlight.
     */
    private void showItemByUUID(String uuid, boolean isBroadcast) {
        if (isBroadcast) {
            EventSelectedItemFromLeft event = new EventSelectedItemFromLeft(uuid);
            EventBus.getDefault().post(event);
        }
        LocalPreferences.saveSelectedItemUUID(getActivity().getApplicationContext(), uuid);
        notifyListDataChanged();
    }

    /**
     * Reposts the saved selection to subscribers and redraws, exactly as a fresh selection would
     * be.
     */
    private void broadcastCurrentShownItem() {
        String uuid = LocalPreferences.getSelectedItemUUID(getActivity().getApplicationContext());
        showItemByUUID(uuid, true);
    }

    @SuppressWarnings("all")
    @OnItemClick(R.id.dslv_left_menu_city)
    public void onCityItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes cityList directly, because the list has no header views and the
        // footer is not clickable. The steps match showItemByUUID(uuid, true).
        ItemSort itemSort = cityList.get(position);
        EventSelectedItemFromLeft event = new EventSelectedItemFromLeft(itemSort.getUuid());
        EventBus.getDefault().post(event);
        LocalPreferences.saveSelectedItemUUID(getActivity().getApplicationContext(), itemSort.getUuid());
        notifyListDataChanged();
    }

    @SuppressWarnings("all")
    @OnItemClick(R.id.dslv_left_menu_air_cleaner)
    public void onCleanerItemClicked(AdapterView<?> parent, View view, int position, long id) {
        log.info("pos : " + position);
        // The same index mapping holds for cleanerList.
        ItemSort itemSort = cleanerList.get(position);
        EventSelectedItemFromLeft event = new EventSelectedItemFromLeft(itemSort.getUuid());
        EventBus.getDefault().post(event);
        LocalPreferences.saveSelectedItemUUID(getActivity().getApplicationContext(), itemSort.getUuid());
        notifyListDataChanged();
    }

    @SuppressWarnings("all")
    @OnClick(R.id.ll_item_group_ex_list_category_city)
    public void onCityCategoryRightIconClicked(View view) {
        // Each click flips the flag, then the icon and visibility are made to follow it; GONE lets
        // the section below move up into the freed space.
        isCityListViewShown = !isCityListViewShown;
        if (isCityListViewShown) {
            imageViewCityRightIcon.setImageResource(R.drawable.ic_ex_list_expand_true);
            dslvCity.setVisibility(View.VISIBLE);
        } else {
            imageViewCityRightIcon.setImageResource(R.drawable.ic_ex_list_expand_false);
            dslvCity.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("all")
    @OnClick(R.id.ll_item_group_ex_list_category_cleaner)
    public void onCleanerCategoryRightIconClicked(View view) {
        isCleanerListViewShown = !isCleanerListViewShown;
        if (isCleanerListViewShown) {
            imageViewCleanerRightIcon.setImageResource(R.drawable.ic_ex_list_expand_true);
            dslvCleaner.setVisibility(View.VISIBLE);
        } else {
            imageViewCleanerRightIcon.setImageResource(R.drawable.ic_ex_list_expand_false);
            dslvCleaner.setVisibility(View.GONE);
        }
    }

    /**
     * Both adapters are notified because the previous highlight may be in the other list.
     */
    private void notifyListDataChanged() {
        cityListAdapter.notifyDataSetChanged();
        cleanerListAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads both lists off the main thread. The no-argument form keeps the saved selection if it
     * still exists. The (true, uuid) form forces the given UUID to become the selection.
     */
    private class TaskUpdateItemBaseList extends AsyncTask<Integer, Integer, Integer> {

        private boolean addNew = false;
        private String newUuid;
        private List<ItemSort> newCityList = new ArrayList<>();
        private List<ItemSort> newCleanerList = new ArrayList<>();

        public TaskUpdateItemBaseList() {
        }

        public TaskUpdateItemBaseList(boolean addNewOne, String uuid) {
            addNew = addNewOne;
            newUuid = uuid;
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            log.info("Update left menu list!!");
            // The full list is read first; an empty or null result skips the per-type queries.
            itemSortList = App.instance.getItemSortList();
            // When there are no items, the lists are emptied in onPostExecute and a null selection
            // is posted.
            if (itemSortList == null || itemSortList.size() == 0) {
                EventPostShowItemAndSaveUUID event = new EventPostShowItemAndSaveUUID(null);
                EventBus.getDefault().post(event);
                return 0;
            }

            // The new items are collected here, and the shared lists are only changed and notified
            // in onPostExecute.

            newCityList.addAll(App.instance.getItemSortList(1));
            newCleanerList.addAll(App.instance.getItemSortList(2));

            String currentSelectedUUID = null;
            // Selection order: first a non-empty UUID passed in by an add event, then the saved
            // UUID if it still exists, then the first city item, then the first cleaner item, and
            // otherwise null. Example: the saved UUID belonged to a deleted city, the cities are
            // [c1] and the cleaners are [k1], so c1 is chosen.
            if (addNew && !TextUtils.isEmpty(newUuid)) {
                currentSelectedUUID = newUuid;
            } else {
                String selectedUUID = LocalPreferences.getSelectedItemUUID(getActivity().getApplicationContext());
                if (!TextUtils.isEmpty(selectedUUID)) {
                    // The saved UUID is matched against the full list, so a selection in either
                    // section survives the reload.
                    for (ItemSort itemSort : itemSortList) {
                        if (selectedUUID.equals(itemSort.getUuid())) {
                            currentSelectedUUID = selectedUUID;
                            break;
                        }
                    }
                }
                if (TextUtils.isEmpty(currentSelectedUUID)) {

                    if (newCityList.size() > 0) {
                        currentSelectedUUID = newCityList.get(0).getUuid();
                    } else if (newCleanerList.size() > 0) {
                        currentSelectedUUID = newCleanerList.get(0).getUuid();
                    }
                }
            }

            // The event is posted from the worker thread, and EventBus hands it to
            // onEventMainThread on the main thread, where the UUID is saved and the rows are
            // redrawn.
            EventPostShowItemAndSaveUUID event = new EventPostShowItemAndSaveUUID(currentSelectedUUID);
            EventBus.getDefault().post(event);

            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            // Runs on the main thread. The shared lists are refilled only here, so the adapters
            // never see a half-built list. In the empty case the new lists stay empty, so both
            // sections clear and both counters show 0.
            cityList.clear();
            cleanerList.clear();
            cityList.addAll(newCityList);
            cleanerList.addAll(newCleanerList);
            textViewCityCounter.setText("" + cityList.size());
            textViewCleanerCounter.setText("" + cleanerList.size());
            // The notify after the swap redraws the rows with the new contents and with whatever
            // selection has been saved by then.
            cityListAdapter.notifyDataSetChanged();
            cleanerListAdapter.notifyDataSetChanged();
        }
    }

    private class OnItemBaseDragListener implements DragSortListView.DropListener {

        /**
         * This is the same list instance the adapter shows, so changing it here reorders the rows
         * directly.
         */
        private List<ItemSort> list;
        private ItemBaseListAdapter adapter;

        public OnItemBaseDragListener(List<ItemSort> list, ItemBaseListAdapter adapter) {
            this.list = list;
            this.adapter = adapter;
        }

        @Override
        public void drop(int from, int to) {
            log.info("from " + from + " to " + to);
            // Dropping a row back where it started writes nothing and posts no event.
            if (from == to) {
                return;
            }
            // The row is removed first and then inserted at the target index. Example: [A,B,C]
            // with from 0 to 2 removes A to give [B,C], then inserts it at 2 to give [B,C,A].
            ItemSort moved = list.remove(from);
            list.add(to, moved);
            // Every item in the list is renumbered 0..n-1 and stored again, so one drop makes n
            // updateItemSort calls even if only two items swapped.
            int index = 0;
            for (ItemSort item : list) {
                item.setSort(index++);
                App.instance.updateItemSort(item);
            }
            adapter.notifyDataSetChanged();
            EventSort event = new EventSort();
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Renders one section's rows; the item id is simply the position.
     */
    private class ItemBaseListAdapter extends BaseAdapter {
        private List<ItemSort> list;

        public ItemBaseListAdapter(List<ItemSort> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A new row is inflated only when there is no recycled view to reuse.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_ex_list_child, parent, false);
            }
            TextView childName = (TextView) ViewHolder.get(convertView, R.id.tv_item_ex_list_child_name);
            ImageButton moreOption = (ImageButton) ViewHolder.get(convertView, R.id.ib_item_ex_list_child_more_option);

            ItemSort itemSort = list.get(position);

            childName.setText(itemSort.getName());

            // The saved selection is read again for every row bound, so a notify is enough to move
            // the highlight.
            String selectedUUID = LocalPreferences.getSelectedItemUUID(getActivity().getApplicationContext());
            if (!TextUtils.isEmpty(selectedUUID)  && itemSort.getUuid().equals(selectedUUID)) {
                convertView.setBackgroundResource(R.drawable.bg_leftmenu_selected);
            } else {
                convertView.setBackgroundResource(R.drawable.selector_item_ex_list);
            }

            // The listener is set again on every bind because recycled views may have shown a
            // different item. Type 1 rows get a delete button and type 2 rows get a settings
            // button.
            if (itemSort.getType() == 1) {
                moreOption.setImageResource(R.drawable.selector_btn_delete);
                moreOption.setOnClickListener(new OptionCityItem(itemSort));
            } else if (itemSort.getType() == 2) {
                moreOption.setImageResource(R.drawable.icon_setting);
                moreOption.setOnClickListener(new OptionCleanerItem(itemSort));
            }

            return convertView;
        }
    }

    /**
     * Opens the delete confirmation for the city item it was bound to.
     */
    class OptionCityItem implements View.OnClickListener {

        private ItemSort itemSort;

        public OptionCityItem(ItemSort itemSort) {
            this.itemSort = itemSort;
        }

        @Override
        public void onClick(View v) {
            DialogDeleteCity dialogDeleteCity = new DialogDeleteCity(itemSort);
            dialogDeleteCity.show(getFragmentManager(), null);

        }
    }

    @SuppressLint("ValidFragment")
    public class DialogDeleteCity extends DialogFragment {

        /**
         * The item is passed in through the constructor and held for the dialog's lifetime.
         */
        private ItemSort itemSort;

        public DialogDeleteCity(ItemSort itemSort) {
            this.itemSort = itemSort;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.dlg_title_delete_city);
            String strMsg = getResources().getString(R.string.dlg_message_delete_city);
            // The city name fills the format placeholder in the localized message.
            String message = String.format(strMsg, itemSort.getName());
            builder.setMessage(message);
            builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The deletion runs in a background task, the dialog closes at once, and the
                    // result is reported later by a toast.
                    new TaskDeleteCity(itemSort).execute(0);
                    dismiss();
                }
            });

            builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismiss();
                }
            });
            AlertDialog alertDialog = builder.create();
            return alertDialog;
        }
    }

    /**
     * Deletes a city off the main thread. On success it posts EventDeleteCity, which this fragment
     * handles by reloading both lists.
     */
    class TaskDeleteCity extends AsyncTask<Integer, Integer, Boolean> {

        private ItemSort itemSort;

        public TaskDeleteCity(ItemSort itemSort) {
            this.itemSort = itemSort;
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            // The boolean result of delCityInfo decides which toast is shown.
            return App.instance.delCityInfo(itemSort.getUuid());
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                Toast.makeText(getActivity(), R.string.toast_delete_successful, Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventDeleteCity());
            } else {
                Toast.makeText(getActivity(), R.string.toast_delete_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }


    class OptionCleanerItem implements View.OnClickListener {

        private ItemSort itemSort;

        public OptionCleanerItem(ItemSort itemSort) {
            this.itemSort = itemSort;
        }

        @Override
        public void onClick(View v) {
            // The detail screen opens only if a cleaner exists for the UUID. It gets the uuid, sn
            // and name extras.
            AirCleaner airCleaner = App.instance.getAirCleaner(itemSort.getUuid());
            if (airCleaner != null) {
                Intent detailIntent = new Intent(getActivity(), ActivityDeviceInfoDetail.class);
                detailIntent.putExtra("uuid", itemSort.getUuid());
                detailIntent.putExtra("sn", airCleaner.getSn());
                detailIntent.putExtra("name", airCleaner.getName());
                getActivity().startActivity(detailIntent);
            }
        }
    }
}
