/*
 * Builds the side menu that lists saved cities, fresh air systems and air cleaners, each in its
 * own collapsible RecyclerView with a counter, an add footer and drag-to-reorder. The three lists
 * are filled from the DAOs when the view is created and are then kept current by RxBus events for
 * additions, removals and custom name changes. Clicks, drags and the selection mark all use one
 * global index: cities first, then fresh air systems, then air cleaners. A row click posts
 * EventScrollTo with that index, a finished drag posts EventSwitchPosition, and an
 * EventCurrentPositionRes index is mapped back to one row to mark it selected.
 */
package com.elsadex.airdefender.ui.slidemenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.elsadex.airdefender.App;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.model.dao.AirCleanerEntityDao;
import com.elsadex.airdefender.model.dao.CityEntityDao;
import com.elsadex.airdefender.model.dao.FreshAirSystemEntityDao;
import com.elsadex.airdefender.model.entity.AirCleanerEntity;
import com.elsadex.airdefender.model.entity.AirFreshEntity;
import com.elsadex.airdefender.model.entity.CityEntity;
import com.elsadex.airdefender.model.event.EventAirCleanerAdded;
import com.elsadex.airdefender.model.event.EventAirCleanerRemoved;
import com.elsadex.airdefender.model.event.EventCityAdded;
import com.elsadex.airdefender.model.event.EventCityRemoved;
import com.elsadex.airdefender.model.event.EventCurrentPositionReq;
import com.elsadex.airdefender.model.event.EventCurrentPositionRes;
import com.elsadex.airdefender.model.event.EventCustomNameChanged;
import com.elsadex.airdefender.model.event.EventFasAdded;
import com.elsadex.airdefender.model.event.EventFasRemoved;
import com.elsadex.airdefender.model.event.EventOpenAddCityPage;
import com.elsadex.airdefender.model.event.EventScrollTo;
import com.elsadex.airdefender.model.event.EventSwitchPosition;
import com.elsadex.airdefender.ui.add.device.search.SearchDeviceActivity;
import com.elsadex.airdefender.ui.devicesetting.DeviceSettingActivity;
import com.elsadex.airdefender.ui.dialog.basic.BasicMessageDialog;
import com.elsadex.airdefender.ui.slidemenu.adapter.ItemDragAdapter;
import com.elsadex.airdefender.ui.slidemenu.section.SelectablaFreshAirSystemItem;
import com.elsadex.airdefender.ui.slidemenu.section.SelectableAirCleanerItem;
import com.elsadex.airdefender.ui.slidemenu.section.SelectableCityItem;
import com.elsadex.airdefender.ui.slidemenu.section.SelectableEntity;
import com.elsadex.airdefender.utils.SystemUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.RxSubscriptions;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

/**
 * Bus subscriptions are registered in onViewCreated and dropped in onDestroy, so the lists and
 * counters react to events only in that window.
 */
public class SlideMenuFragment extends RxFragment {

    //======================== View =========================
    private TextView textViewVersion;
    /**
     * View references are looked up in onCreateView and stay null until it has run.
     */
    private RecyclerView recyclerViewCity;
    private RecyclerView recyclerViewFreshAirSystem;
    private RecyclerView recyclerViewAirCleaner;
    private TextView textViewCounterCity;
    private TextView textViewCounterFreshAirSystem;
    private TextView textViewCounterAirCleaner;
    private ConstraintLayout constraintLayoutCity;
    private ConstraintLayout constraintLayoutFresh;
    private ConstraintLayout constraintLayoutCleaner;
    private ImageView optionCity;
    private ImageView optionFreshAirSystem;
    private ImageView optionAirCleaner;

    //======================== Data =========================
    private List<SelectableEntity> cityItemList = new ArrayList<>();
    /**
     * Each adapter below wraps one of these exact list instances, so the handlers change the list
     * in place and then call notifyDataSetChanged instead of giving the adapter new data. The
     * lists are only changed in place, never replaced, which keeps that link intact.
     */
    private List<SelectableEntity> airCleanerItemList = new ArrayList<>();
    private List<SelectableEntity> freshAirSystemItemList = new ArrayList<>();
    private ItemDragAdapter cityAdapter = new ItemDragAdapter(cityItemList);
    private ItemDragAdapter airCleanerAdapter = new ItemDragAdapter(airCleanerItemList);
    private ItemDragAdapter freshAirSystemAdapter = new ItemDragAdapter(freshAirSystemItemList);

    //======================= Drag Swipe =======================
    private ItemTouchHelper mCityItemTouchHelper;
    /**
     * Each callback and touch helper pair is created in onViewCreated and enables dragging in one
     * RecyclerView.
     */
    private ItemDragAndSwipeCallback mCityItemDragAndSwipeCallback;
    private ItemTouchHelper mFreshAirSystemTouchHelper;
    private ItemDragAndSwipeCallback mFreshAirSystemSwipeCallback;
    private ItemTouchHelper mAirCleanerTouchHelper;
    private ItemDragAndSwipeCallback mAirCleanerSwipeCallback;

    //======================= Disposables =======================
    private Disposable disposableCityAdded;
    /**
     * Each subscription is kept in its own field so that removeRxBus can take it back out of
     * RxSubscriptions.
     */
    private Disposable disposableCityRemoved;
    private Disposable disposableAirCleanerAdded;
    private Disposable disposableAirCleanerRemoved;
    private Disposable disposableFasAdded;
    private Disposable disposableFasRemoved;
    private Disposable disposableCurrentPositionRes;
    private Disposable disposableCustomNameChanged;

    //======================== Listeners ========================
    private BaseQuickAdapter.OnItemClickListener onCityItemClickedListener = (adapter, view, position) -> {
        KLog.d("侧边栏点击了：" + ((CityEntity)(cityItemList.get(position)).getT()).name);
        RxBus.getDefault().post(new EventScrollTo(position));
    };

    /**
     * This only asks for confirmation and sends the city id under the token "token_remove_city";
     * the row leaves the list only when an EventCityRemoved arrives later.
     */
    private BaseQuickAdapter.OnItemChildClickListener onRemoveCityClickedListener = (adapter, view, position) -> {
        CityEntity t = ((SelectableCityItem) cityItemList.get(position)).getT();
        BasicMessageDialog.newInstance("确认删除城市" + t.name + "?",true)
                .setPositiveListener(dialog -> {
            KLog.d("确认删除:" + t.name);
                   Messenger.getDefault().send(t.id,"token_remove_city");
                }).show(getFragmentManager(), "RemoveCity");
    };

    /**
     * Fresh air systems follow the cities in the global index, so the city count is added as an
     * offset.
     */
    private final BaseQuickAdapter.OnItemClickListener onFreshAirSystemItemClickedListener = (baseQuickAdapter, view, i) -> {
        KLog.d("侧边栏点击了：" + ((AirFreshEntity) (freshAirSystemItemList.get(i)).getT()).name);
        // For example, with 3 cities a tap on the second fresh air system (i = 1) posts index 4.
        RxBus.getDefault().post(new EventScrollTo(cityItemList.size() + i));
    };

    /**
     * The child-click view of a fresh air system row opens DeviceSettingActivity with the device's
     * sn, pn and current name as extras.
     */
    private final BaseQuickAdapter.OnItemChildClickListener onFreshAirSystemSettingClickedListener = (baseQuickAdapter, view, i) -> {
        AirFreshEntity t = ((SelectablaFreshAirSystemItem) freshAirSystemItemList.get(i)).getT();
        Intent intent = new Intent(getActivity(), DeviceSettingActivity.class);
        intent.putExtra("sn", t.sn);
        intent.putExtra("pn", t.pn);
        intent.putExtra("custom", t.name);
        startActivity(intent);
    };

    /**
     * Air cleaners come last, so both earlier list sizes are added. For example, with 3 cities and
     * 2 fresh air systems, i = 1 posts 6.
     */
    private final BaseQuickAdapter.OnItemClickListener onAirCleanerItemClickedListener = (baseQuickAdapter, view, i) -> {
        KLog.d("侧边栏点击了：" + ((AirCleanerEntity) (airCleanerItemList.get(i)).getT()).name);
        RxBus.getDefault().post(new EventScrollTo(cityItemList.size() + freshAirSystemItemList.size() + i));
    };

    /**
     * Builds the same three extras as the fresh air system settings listener, taken from an air
     * cleaner entity.
     */
    private final BaseQuickAdapter.OnItemChildClickListener onAirCleanerSettingClickedListener = (baseQuickAdapter, view, i) -> {
        AirCleanerEntity t = ((SelectableAirCleanerItem) airCleanerItemList.get(i)).getT();
        Intent intent = new Intent(getActivity(), DeviceSettingActivity.class);
        intent.putExtra("sn", t.sn);
        intent.putExtra("pn", t.pn);
        intent.putExtra("custom", t.name);
        startActivity(intent);
    };


    //======================= Drag Listeners ========================
    //拖放前记录的位置
    private int dragStartPosition = 0;

    /**
     * All three drag listeners write to the single dragStartPosition field; each drag start
     * overwrites it and the matching drag end reads it back.
     */
    private OnItemDragListener onCityDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
            KLog.d("开始移动：POS:" + position);
            dragStartPosition = position;
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int from, RecyclerView.ViewHolder viewHolderTo, int to) {
            KLog.d("移动中：From:" + from + "  TO:" + to);
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int endPosition) {
            KLog.d("停止移动：POS:" + endPosition);
            // A drag that ends where it began posts nothing. The positions posted are local to the
            // city list, and 0 is the first argument this list passes.
            if (endPosition != dragStartPosition) {
                RxBus.getDefault().post(new EventSwitchPosition(0, dragStartPosition, endPosition));
            }
        }
    };

    private OnItemDragListener onFreshAirSystemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
            KLog.d("开始移动：POS:" + position);
            dragStartPosition = position;
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int from, RecyclerView.ViewHolder viewHolderTo, int to) {
            KLog.d("移动中：From:" + from + "  TO:" + to);
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int endPosition) {
            KLog.d("停止移动：POS:" + endPosition);
            if (endPosition != dragStartPosition) {
                // This list passes 2 as the first argument, with positions local to the fresh air
                // system list.
                RxBus.getDefault().post(new EventSwitchPosition(2, dragStartPosition, endPosition));
            }
        }
    };

    private OnItemDragListener onAirCleanerDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
            KLog.d("开始移动：POS:" + position);
            dragStartPosition = position;
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int from, RecyclerView.ViewHolder viewHolderTo, int to) {
            KLog.d("移动中：From:" + from + "  TO:" + to);
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int endPosition) {
            KLog.d("停止移动：POS:" + endPosition);
            if (endPosition != dragStartPosition) {
                // This list passes 1 as the first argument, with positions local to the air
                // cleaner list.
                RxBus.getDefault().post(new EventSwitchPosition(1, dragStartPosition, endPosition));
            }
        }
    };


    /**
     * Inflates the layout, caches every view, and binds each RecyclerView to its adapter and a
     * vertical LinearLayoutManager. It does not fill the lists; that starts in onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_slidemenu, null);
        textViewVersion = root.findViewById(R.id.tv_fragment_menu_version);
        recyclerViewCity = root.findViewById(R.id.rv_slide_city);
        recyclerViewFreshAirSystem = root.findViewById(R.id.rv_slide_fresh_air_system);
        recyclerViewAirCleaner = root.findViewById(R.id.rv_slide_air_cleaner);
        constraintLayoutCity = root.findViewById(R.id.cl_slide_menu_group_city);
        constraintLayoutFresh = root.findViewById(R.id.cl_slide_menu_group_fresh);
        constraintLayoutCleaner = root.findViewById(R.id.cl_slide_menu_group_cleaner);
        textViewCounterCity = root.findViewById(R.id.tv_section_header_counter_city);
        textViewCounterFreshAirSystem = root.findViewById(R.id.tv_section_header_counter_fresh);
        textViewCounterAirCleaner = root.findViewById(R.id.tv_section_header_counter_cleaner);
        optionCity = root.findViewById(R.id.iv_section_header_option_city);
        optionFreshAirSystem = root.findViewById(R.id.iv_section_header_option_fresh);
        optionAirCleaner = root.findViewById(R.id.iv_section_header_option_cleaner);

        // The adapters are attached while their lists may still be empty; rows appear later as the
        // loads and events append to the lists.
        recyclerViewCity.setAdapter(cityAdapter);
        recyclerViewFreshAirSystem.setAdapter(freshAirSystemAdapter);
        recyclerViewAirCleaner.setAdapter(airCleanerAdapter);

        recyclerViewCity.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewFreshAirSystem.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewAirCleaner.setLayoutManager(new LinearLayoutManager(getActivity()));

        return root;
    }

    /**
     * Wires everything in a fixed order: group toggles, drag support, click listeners and footers
     * first, then loadAll, registerRxBus and showVersion. Listeners are in place before any data
     * arrives.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //分组的展开收缩
        constraintLayoutCity.setOnClickListener(view1 -> {
            // Each header click flips its RecyclerView between VISIBLE and GONE based on the
            // current state, and swaps the arrow icon to match.
            if (recyclerViewCity.getVisibility() == View.VISIBLE){
                recyclerViewCity.setVisibility(View.GONE);
                optionCity.setImageResource(R.drawable.ic_ex_list_expand_false);
            }else{
                recyclerViewCity.setVisibility(View.VISIBLE);
                optionCity.setImageResource(R.drawable.ic_ex_list_expand_true);
            }
        });
        constraintLayoutCleaner.setOnClickListener(view1 -> {
            if (recyclerViewAirCleaner.getVisibility() == View.VISIBLE){
                recyclerViewAirCleaner.setVisibility(View.GONE);
                optionAirCleaner.setImageResource(R.drawable.ic_ex_list_expand_false);
            }else{
                recyclerViewAirCleaner.setVisibility(View.VISIBLE);
                optionAirCleaner.setImageResource(R.drawable.ic_ex_list_expand_true);
            }
        });
        constraintLayoutFresh.setOnClickListener(view1 -> {
            if (recyclerViewFreshAirSystem.getVisibility() == View.VISIBLE){
                recyclerViewFreshAirSystem.setVisibility(View.GONE);
                optionFreshAirSystem.setImageResource(R.drawable.ic_ex_list_expand_false);
            }else{
                recyclerViewFreshAirSystem.setVisibility(View.VISIBLE);
                optionFreshAirSystem.setImageResource(R.drawable.ic_ex_list_expand_true);
            }
        });


        //城市位置拖放
        mCityItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(cityAdapter);
        // The touch helper is attached to its RecyclerView before enableDragItem hands it to the
        // adapter, and the drag listener is set last.
        mCityItemTouchHelper = new ItemTouchHelper(mCityItemDragAndSwipeCallback);
        mCityItemTouchHelper.attachToRecyclerView(recyclerViewCity);
        cityAdapter.enableDragItem(mCityItemTouchHelper);
        cityAdapter.setOnItemDragListener(onCityDragListener);

        //换气机位置拖放
        mFreshAirSystemSwipeCallback = new ItemDragAndSwipeCallback(freshAirSystemAdapter);
        mFreshAirSystemTouchHelper = new ItemTouchHelper(mFreshAirSystemSwipeCallback);
        mFreshAirSystemTouchHelper.attachToRecyclerView(recyclerViewFreshAirSystem);
        freshAirSystemAdapter.enableDragItem(mFreshAirSystemTouchHelper);
        freshAirSystemAdapter.setOnItemDragListener(onFreshAirSystemDragListener);

        //净化器位置拖放
        mAirCleanerSwipeCallback = new ItemDragAndSwipeCallback(airCleanerAdapter);
        mAirCleanerTouchHelper = new ItemTouchHelper(mAirCleanerSwipeCallback);
        mAirCleanerTouchHelper.attachToRecyclerView(recyclerViewAirCleaner);
        airCleanerAdapter.enableDragItem(mAirCleanerTouchHelper);
        airCleanerAdapter.setOnItemDragListener(onAirCleanerDragListener);

        //城市列表Item点击监听
        cityAdapter.setOnItemClickListener(onCityItemClickedListener);
        // In the city list the child click is the remove action, while the other two lists use it
        // to open device settings.
        cityAdapter.setOnItemChildClickListener(onRemoveCityClickedListener);

        //换气机列表Item点击监听
        freshAirSystemAdapter.setOnItemClickListener(onFreshAirSystemItemClickedListener);
        freshAirSystemAdapter.setOnItemChildClickListener(onFreshAirSystemSettingClickedListener);

        //净化器列表Item点击监听
        airCleanerAdapter.setOnItemClickListener(onAirCleanerItemClickedListener);
        airCleanerAdapter.setOnItemChildClickListener(onAirCleanerSettingClickedListener);

        //列表底部添加按钮
        cityAdapter.addFooterView(getCityAdapterFooterView());
        // getDeviceFooterView is called once per adapter so each list gets its own footer
        // instance, because an Android View can have only one parent.
        freshAirSystemAdapter.addFooterView(getDeviceFooterView());
        airCleanerAdapter.addFooterView(getDeviceFooterView());

        //加载列表
        loadAll();

        //注册事件监听
        registerRxBus();

        //显示版本号
        showVersion();
    }

    /**
     * Shows the version name from SystemUtils, read through the App instance.
     */
    private void showVersion() {
        String versionName = SystemUtils.getVersionName(App.getInstance());
        textViewVersion.setText(versionName);
    }

    //add more city footer view
    private View getCityAdapterFooterView(){
        // Inflates against the city list's parent only to get layout params (attachToRoot is
        // false); the adapter inserts the view itself.
        View view = getLayoutInflater().inflate(R.layout.footer_slide_menu_add, (ViewGroup) recyclerViewCity.getParent(), false);
        // The city footer only posts EventOpenAddCityPage and leaves opening the page to whoever
        // listens.
        view.setOnClickListener(view1 -> RxBus.getDefault().post(new EventOpenAddCityPage()));
        return view;
    }

    //add more device footer view
    private View getDeviceFooterView(){
        // Both device footers use the same layout and open SearchDeviceActivity.
        View view = getLayoutInflater().inflate(R.layout.footer_slide_menu_add, (ViewGroup) recyclerViewCity.getParent(), false);
        view.setOnClickListener(view1 -> startActivity(new Intent(getActivity(), SearchDeviceActivity.class)));
        return view;
    }




    /**
     * Only the bus subscriptions need removing here; the DAO loads are bound with bindToLifecycle.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        removeRxBus();//移除事件监听
    }

    //================================= 事件监听==============================================
    private void registerRxBus() {
        //添加了城市
        RxSubscriptions.add(disposableCityAdded = RxBus.getDefault()
                .toObservable(EventCityAdded.class)
                .map(EventCityAdded::getId)
                .map(CityEntityDao::get)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cityEntity -> {
                    // Appends the looked-up entity, refreshes the adapter and counter, then posts
                    // EventCurrentPositionReq so that the EventCurrentPositionRes handler below
                    // can re-mark the selected row against the new list sizes.
                    cityItemList.add(new SelectableCityItem(cityEntity));
                    cityAdapter.notifyDataSetChanged();
                    textViewCounterCity.setText(Integer.toString(cityItemList.size()));
                    RxBus.getDefault().post(new EventCurrentPositionReq());
                }, KLog::e));


        // Finds the list item whose entity has the removed id. flatMapMaybe lets an unknown id
        // produce nothing instead of an error.
        RxSubscriptions.add(disposableCityRemoved = RxBus.getDefault()
                .toObservable(EventCityRemoved.class)
                .map(EventCityRemoved::getId)
                .flatMapMaybe(id -> {
                    for (SelectableEntity item :
                            cityItemList) {
                        // The first matching item is returned, so if the same id appears twice,
                        // one event removes only one row.
                        if (id == ((SelectableCityItem) item).getT().id) {
                            return Maybe.just((SelectableCityItem) item);
                        }
                    }
                    // An empty Maybe skips the subscriber, so an id that is not in the list
                    // changes nothing and posts no position request.
                    return Maybe.<SelectableCityItem>empty();
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(selectableCityItem -> {//selectableCityItem 就是需要移除的SelectableCityItem
                    // Removes the matched item object, then refreshes the counter and asks for the
                    // position again, since the indexes of all later rows have moved down by one.
                    cityItemList.remove(selectableCityItem);
                    cityAdapter.notifyDataSetChanged();
                    textViewCounterCity.setText(Integer.toString(cityItemList.size()));
                    RxBus.getDefault().post(new EventCurrentPositionReq());
                }, KLog::e));


        // Same flow as the city-added handler, using the air cleaner DAO and list.
        RxSubscriptions.add(disposableAirCleanerAdded = RxBus.getDefault()
                .toObservable(EventAirCleanerAdded.class)
                .map(EventAirCleanerAdded::getId)
                .map(AirCleanerEntityDao::get)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cityEntity -> {
                    // The lambda parameter is named cityEntity but holds the entity returned by
                    // AirCleanerEntityDao.get.
                    airCleanerItemList.add(new SelectableAirCleanerItem(cityEntity));
                    airCleanerAdapter.notifyDataSetChanged();
                    textViewCounterAirCleaner.setText(Integer.toString(airCleanerItemList.size()));
                    RxBus.getDefault().post(new EventCurrentPositionReq());
                }, KLog::e));

        // Same lookup and removal as the city-removed handler, applied to the air cleaner list.
        RxSubscriptions.add(disposableAirCleanerRemoved = RxBus.getDefault()
                .toObservable(EventAirCleanerRemoved.class)
                .map(EventAirCleanerRemoved::getId)
                .flatMapMaybe(id -> {
                    for (SelectableEntity item :
                            airCleanerItemList) {
                        if (id == ((SelectableAirCleanerItem) item).getT().id) {
                            return Maybe.just((SelectableAirCleanerItem) item);
                        }
                    }
                    return Maybe.<SelectableAirCleanerItem>empty();
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(selectableCityItem -> {
                    airCleanerItemList.remove(selectableCityItem);
                    airCleanerAdapter.notifyDataSetChanged();
                    textViewCounterAirCleaner.setText(Integer.toString(airCleanerItemList.size()));
                    RxBus.getDefault().post(new EventCurrentPositionReq());
                }, KLog::e));


        // Same flow as the city-added handler, using the fresh air system DAO and list.
        RxSubscriptions.add(disposableFasAdded = RxBus.getDefault()
                .toObservable(EventFasAdded.class)
                .map(EventFasAdded::getId)
                .map(FreshAirSystemEntityDao::get)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cityEntity -> {
                    freshAirSystemItemList.add(new SelectablaFreshAirSystemItem(cityEntity));
                    freshAirSystemAdapter.notifyDataSetChanged();
                    textViewCounterFreshAirSystem.setText(Integer.toString(freshAirSystemItemList.size()));
                    RxBus.getDefault().post(new EventCurrentPositionReq());
                }, KLog::e));

        // Same lookup and removal as the city-removed handler, applied to the fresh air system
        // list.
        RxSubscriptions.add(disposableFasRemoved = RxBus.getDefault()
                .toObservable(EventFasRemoved.class)
                .map(EventFasRemoved::getId)
                .flatMapMaybe(id -> {
                    for (SelectableEntity item :
                            freshAirSystemItemList) {
                        if (id == ((SelectablaFreshAirSystemItem) item).getT().id) {
                            return Maybe.just((SelectablaFreshAirSystemItem) item);
                        }
                    }
                    return Maybe.<SelectablaFreshAirSystemItem>empty();
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(selectableCityItem -> {
                    freshAirSystemItemList.remove(selectableCityItem);
                    freshAirSystemAdapter.notifyDataSetChanged();
                    textViewCounterFreshAirSystem.setText(Integer.toString(freshAirSystemItemList.size()));
                    RxBus.getDefault().post(new EventCurrentPositionReq());
                }, KLog::e));


        // Maps a global index back to one row. Unlike the add and remove handlers, no observeOn is
        // applied and no error consumer is passed.
        RxSubscriptions.add(disposableCurrentPositionRes = RxBus.getDefault()
                .toObservable(EventCurrentPositionRes.class)
                .map(EventCurrentPositionRes::getPosition)
                .subscribe(
                        integer -> {
                            KLog.d("收到当前位置为：" + String.valueOf(integer));
                            // Every mark is cleared first, so at most one row across the three
                            // lists is selected afterwards.
                            clearAllSelectedMark();
                            //城市
                            if (integer < cityItemList.size()) {
                                KLog.d("选中的条目在城市范围内");
                                // The index falls in the first range, [0, city count), so it is
                                // used directly.
                                cityItemList.get(integer).setSelected(true);
                            } else {
                                //换气机
                                if (integer < cityItemList.size() + freshAirSystemItemList.size()) {
                                    KLog.d("选中的条目在新风范围内！");
                                    // For example, with 3 cities and 2 fresh air systems, index 4
                                    // passes this check (4 < 5) and marks fresh air system 4 - 3 =
                                    // 1.
                                    freshAirSystemItemList.get(integer - cityItemList.size()).setSelected(true);
                                } else {
                                    //净化器
                                    if (integer < cityItemList.size() + freshAirSystemItemList.size() + airCleanerItemList.size()) {
                                        KLog.d("选中的条目在净化器范围内！");
                                        int minis = cityItemList.size() + freshAirSystemItemList.size();
                                        // With 3 cities, 2 fresh air systems and 4 air cleaners,
                                        // index 6 reaches here (6 < 9), minis is 5, and air
                                        // cleaner 1 is marked.
                                        airCleanerItemList.get(integer - minis).setSelected(true);
                                    } else {
                                        // An index at or beyond the total row count is only
                                        // logged, which leaves every row unmarked.
                                        KLog.e("选中的条目超出了范围！！！！");
                                    }
                                }
                            }

                        }
                ));


        //设备自定义名字更改
        RxSubscriptions.add(disposableCustomNameChanged = RxBus.getDefault()
                .toObservable(EventCustomNameChanged.class)
                .map(EventCustomNameChanged::getNewEntity)
                .subscribe(
                        entity -> {
                            //如果是净化器
                            if (entity instanceof AirCleanerEntity) {
                                // A renamed device is not patched in place: its whole list is
                                // cleared and reloaded from the DAO, and the counter is rewritten
                                // as each entity arrives.
                                airCleanerItemList.clear();
                                loadAirCleaner();
                            } else
                            //如果是新风
                            if (entity instanceof AirFreshEntity) {
                                // Only air cleaner and fresh air system entities are handled; any
                                // other entity type is ignored.
                                freshAirSystemItemList.clear();
                                loadFreshAirSystem();
                            }
                        }));

    }


    //移除事件监听
    private void removeRxBus() {
        // Removes exactly the eight disposables stored in registerRxBus; a new subscription must
        // be added to both methods.
        RxSubscriptions.remove(disposableCityAdded);
        RxSubscriptions.remove(disposableCityRemoved);
        RxSubscriptions.remove(disposableAirCleanerAdded);
        RxSubscriptions.remove(disposableAirCleanerRemoved);
        RxSubscriptions.remove(disposableFasAdded);
        RxSubscriptions.remove(disposableFasRemoved);
        RxSubscriptions.remove(disposableCurrentPositionRes);
        RxSubscriptions.remove(disposableCustomNameChanged);
    }

    //清除所有的选中项
    private void clearAllSelectedMark() {
        // Sets every item in all three lists to unselected and refreshes each adapter before the
        // caller marks a new row.
        KLog.d("清除选中选项！");
        for (SelectableEntity selectable :
                cityItemList) {
            selectable.setSelected(false);
        }
        cityAdapter.notifyDataSetChanged();
        for (SelectableEntity selectable :
                freshAirSystemItemList) {
            selectable.setSelected(false);
        }
        freshAirSystemAdapter.notifyDataSetChanged();
        for (SelectableEntity selectable :
                airCleanerItemList) {
            selectable.setSelected(false);
        }
        airCleanerAdapter.notifyDataSetChanged();
    }


    //加载列表
    private void loadAll() {
        // The three loads run independently, and each list fills as its DAO emits. The global
        // index depends only on the fixed city, fresh, cleaner order, not on which load finishes
        // first.
        loadCityEntity();
        loadFreshAirSystem();
        loadAirCleaner();
    }


    //加载城市列表
    private void loadCityEntity() {
        // Each emitted entity is appended on its own, refreshing the adapter and counter and
        // posting a position request once per row. For example, 4 stored cities cause 4 refreshes
        // and 4 requests.
        CityEntityDao.listAll()
                .compose(bindToLifecycle())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(entity -> {
                    cityItemList.add(new SelectableCityItem(entity));
                    cityAdapter.notifyDataSetChanged();
                    textViewCounterCity.setText(Integer.toString(cityItemList.size()));
                    RxBus.getDefault().post(new EventCurrentPositionReq());
                }, KLog::e);
    }

    //加载新风列表
    private void loadFreshAirSystem() {
        // Same per-entity append as loadCityEntity, for fresh air systems. It is also called after
        // a rename, once the list has been cleared.
        FreshAirSystemEntityDao.listAll()
                .compose(bindToLifecycle())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(entity -> {
                    freshAirSystemItemList.add(new SelectablaFreshAirSystemItem(entity));
                    freshAirSystemAdapter.notifyDataSetChanged();
                    textViewCounterFreshAirSystem.setText(Integer.toString(freshAirSystemItemList.size()));
                    RxBus.getDefault().post(new EventCurrentPositionReq());
                }, KLog::e);
    }

    //加载净化器列表
    private void loadAirCleaner() {
        // Same per-entity append as loadCityEntity, for air cleaners. It is also called after a
        // rename, once the list has been cleared.
        AirCleanerEntityDao.listAll()
                .compose(bindToLifecycle())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(entity -> {
                    airCleanerItemList.add(new SelectableAirCleanerItem(entity));
                    airCleanerAdapter.notifyDataSetChanged();
                    textViewCounterAirCleaner.setText(Integer.toString(airCleanerItemList.size()));
                    RxBus.getDefault().post(new EventCurrentPositionReq());
                }, KLog::e);
    }

}
