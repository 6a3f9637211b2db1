/*
 * Drives the main card screen. It keeps one observable list of cards plus three counters that give
 * the size of each card group, and the add handlers and the reorder offsets treat that list as
 * cities first, then fresh-air systems, then air cleaners. Cards come from the database at
 * start-up through loadAll, and later from add and remove handlers reached by Messenger tokens,
 * RxBus events and the city picker; each handler does its database, event and roster work first
 * and then changes the list and counters together. The selected page lives in currentIndex, is set
 * by onViewPagerPageSelected, is saved under "last_index" and is reported to the side menu over
 * RxBus. setToolbarViewModel must run before any page is selected, and every device command goes
 * through the injected SmackService and is skipped while that service is null.
 */
package com.elsadex.airdefender.ui.main;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;

import com.desmond.citypicker.bean.BaseCity;
import com.desmond.citypicker.bin.CityPicker;
import com.elsadex.airdefender.App;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.model.air.AirNowViewModel;
import com.elsadex.airdefender.model.bean.BaseOption;
import com.elsadex.airdefender.model.bean.CleanerOption;
import com.elsadex.airdefender.model.bean.FreshAirSystemOption;
import com.elsadex.airdefender.model.bean.OnLineBean;
import com.elsadex.airdefender.model.dao.AirCleanerEntityDao;
import com.elsadex.airdefender.model.dao.CityEntityDao;
import com.elsadex.airdefender.model.dao.FreshAirSystemEntityDao;
import com.elsadex.airdefender.model.entity.AirCleanerEntity;
import com.elsadex.airdefender.model.entity.AirFreshEntity;
import com.elsadex.airdefender.model.entity.BaseEntity;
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
import com.elsadex.airdefender.model.service.smack.SmackService;
import com.elsadex.airdefender.model.service.smack.bean.FilterForceStateCommand;
import com.elsadex.airdefender.ui.base.ToolbarViewModel;
import com.elsadex.airdefender.ui.main.state.AirCleanerStateViewModel;
import com.elsadex.airdefender.ui.main.state.CityAqiViewModel;
import com.elsadex.airdefender.ui.main.state.FreshAirSystemStateViewModel;
import com.elsadex.airdefender.ui.main.state.base.BaseContentViewModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.RxSubscriptions;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import org.jivesoftware.smack.SmackException;
import org.jxmpp.stringprep.XmppStringprepException;

/**
 * 这个界面管理者项目的大部分工作，包括主要数据的拉取和发送
 */
@SuppressLint("CheckResult")
@SuppressWarnings({"unused", "ResultOfMethodCallIgnored"})
public class MainViewModel extends BaseViewModel<BaseModel> {
    /**
     * 当前显示的卡片位置
     */
    private final MutableLiveData<Integer> currentIndex;
    /**
     * 抬头文字内容
     */
    public ToolbarViewModel toolbarViewModel;
    /**
     * 城市数量
     */
    private int counterCity = 0;
    /**
     * 凈化器数量
     */
    private int counterAirCleaner = 0;
    /**
     * 新风系统数量
     */
    private int counterFreshAirSystem = 0;
    /**
     * 观察者
     */
    public UIChangeObservable uc;
    /**
     * 为PageView关联控件提供一个跳转页面的事件入口
     */
    public SingleLiveEvent<Integer> liveEventJumpToPage;
    /**
     * 给侧边栏提供关闭侧边栏事件
     */
    public SingleLiveEvent<Void> liveEventCloseSlideMenu;
    // Fired by checkIfLastItemRemoved each time a removal leaves the list with no cards.
    public SingleLiveEvent<Void> removeLastItem;
    // Pending two-second timer that clears backPressedFirst; doBackPressedEvent disposes it before
    // it handles each press.
    private Disposable disposableBack;
    /**
     * 是否第一次按下后退键
     */
    private boolean backPressedFirst = false;
    // Only stored and returned through setAirNowViewModel and getAirNowViewModel; nothing else in
    // this class reads it.
    private AirNowViewModel airNowViewModel;
    /**
     * 空白提示框状态
     */
    public ObservableInt emptyVisibility = new ObservableInt(View.GONE);
    /**
     * 列表是否是空的，用于控制其他属性的可见性
     */
    public ObservableBoolean emptyFlag = new ObservableBoolean(false);
    /**
     * 列表内容
     */
    public ObservableList<BaseContentViewModel> items = new ObservableArrayList<>();
    // Chooses the card layout from the runtime class of each list entry, and all three card types
    // bind under the same variable id 2.
    public OnItemBindClass<BaseContentViewModel> multipleItems = new OnItemBindClass<BaseContentViewModel>()
            .map(AirCleanerStateViewModel.class, 2, R.layout.fragment_air_cleaner_state)
            .map(FreshAirSystemStateViewModel.class, 2, R.layout.fragment_fresh_air_system_state)
            .map(CityAqiViewModel.class, 2, R.layout.fragment_city_aqi);
    // Receives the pager's selected position from data binding and forwards it unchanged to
    // onViewPagerPageSelected.
    public BindingCommand<Integer> onPageSelectedCommand = new BindingCommand<>(this::onViewPagerPageSelected);
    /**
     * CityPicker
     */
    private CityPicker cityPicker;
    // Injected by setSmackService and cleared in onDestroy; every use checks it for null, so
    // commands, roster changes and online checks do nothing while it is unset.
    private SmackService smackService;
    // Handles for the five RxBus subscriptions made in registerRxBus; removeRxBus hands these same
    // handles back to RxSubscriptions.
    private Disposable disposableScrollTo;
    private Disposable disposableSwitchPosition;
    private Disposable disposableCurrentPositionReq;
    private Disposable disposableCustomNameChanged;
    private Disposable disposableOpenAddCityPage;

    // Creates the single-use events and registers each Messenger token against this instance. The
    // add, remove, option and online tokens go to the private handlers below, while the three
    // device request tokens send their command inline.
    public MainViewModel(@NonNull Application application) {
        super(application);

        // The pager starts on card 0, so isCurrentViewModel and the side-menu position reply have
        // an index before any page has been selected.
        currentIndex = new MutableLiveData<>(0);
        currentIndex.setValue(0);

        liveEventJumpToPage = new SingleLiveEvent<>();
        liveEventCloseSlideMenu = new SingleLiveEvent<>();
        removeLastItem = new SingleLiveEvent<>();
        uc = new UIChangeObservable();

        // Each time the XMPP login succeeds, every stored device ID is added to the roster again.
        Messenger.getDefault().register(this, "token_smack_authenticated", this::reloadRoster);
        Messenger.getDefault().register(this, "token_send_cleaner_option", CleanerOption.class, this::sendOption);
        Messenger.getDefault().register(this, "token_send_fresh_air_system_option", FreshAirSystemOption.class, this::sendOption);
        Messenger.getDefault().register(this, "token_check_device_online", String.class, this::checkOnline);
        Messenger.getDefault().register(this, "token_add_air_cleaner", Long.class, this::onAddAirCleaner);
        Messenger.getDefault().register(this, "token_remove_air_cleaner", Long.class, this::onRemoveAirCleaner);
        Messenger.getDefault().register(this, "token_add_fresh_air_system", Long.class, this::onAddFreshAirSystem);
        Messenger.getDefault().register(this, "token_remove_fresh_air_system", Long.class, this::onRemoveFreshAirSystem);
        Messenger.getDefault().register(this, "token_remove_city", Long.class, this::onRemoveCity);

        // Each request token carries a device ID and sends one fixed command string to it; send
        // failures are only printed, and nothing is sent while the service is null.
        Messenger.getDefault().register(this, "token_smack_net_state_request", String.class, deviceID -> {
            try {
                if (smackService != null)
                    smackService.sendCommand(deviceID, "netStateReq");
            } catch (XmppStringprepException | SmackException.NotConnectedException | InterruptedException e) {
                e.printStackTrace();
            }
        });
        Messenger.getDefault().register(this, "token_smack_factory_config_request_", String.class, deviceID -> {
            try {
                if (smackService != null)
                    smackService.sendCommand(deviceID, "factoryConfigReq");
            } catch (XmppStringprepException | SmackException.NotConnectedException | InterruptedException e) {
                e.printStackTrace();
            }
        });
        // Sends the command name from the payload to the payload's target, with its body
        // serialized to JSON by the shared Gson instance.
        Messenger.getDefault().register(this, "token_set_filter_force_state", FilterForceStateCommand.class, filterForceStateCommand -> {
            if (smackService != null) {
                try {
                    smackService.sendCommand(filterForceStateCommand.getTo(),
                            filterForceStateCommand.getCmd(),
                            App.gson.toJson(filterForceStateCommand.getT()));
                } catch (XmppStringprepException | SmackException.NotConnectedException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Subscribes to the five side-menu and edit events. Each Disposable is also added to
    // RxSubscriptions so that removeRxBus can release it later.
    @Override
    public void registerRxBus() {
        // 接收侧边栏跳转事件
        disposableScrollTo = RxBus.getDefault().toObservable(EventScrollTo.class)
                .map(EventScrollTo::getIndex)
                .subscribe(index -> {
                    KLog.d("接收到侧边栏跳转请求：To " + index);
                    // A scroll request first moves the pager through the single-use event and then
                    // closes the side menu.
                    liveEventJumpToPage.setValue(index);
                    liveEventCloseSlideMenu.call();
                });
        RxSubscriptions.add(disposableScrollTo);
        // 接收卡片位置变换事件，进行卡片移动及数据库保存
        disposableSwitchPosition = RxBus.getDefault().toObservable(EventSwitchPosition.class)
                .subscribe(evt -> {
                    // The event's positions count within one card group. Adding the sizes of the
                    // groups in front turns them into positions in items.
                    int from = evt.getFrom();
                    int to = evt.getTo();
                    // Type 0 is cities, type 2 is fresh-air systems and type 1 is air cleaners;
                    // any other type is logged and the event is dropped.
                    if (evt.getType() == 0) {
                        KLog.d("改变城市条目位置：From:" + from + " TO:" + to);
                    } else if (evt.getType() == 2) {
                        // The offsets come from database counts, so the counts must equal the
                        // number of cards in each group. Example: with 2 cities, a fresh-air move
                        // from 0 to 2 becomes a move from 2 to 4.
                        long cityCount = CityEntityDao.count();
                        from += cityCount;
                        to += cityCount;
                        KLog.d("改变新风条目位置：From:" + from + " TO:" + to);
                    } else if (evt.getType() == 1) {
                        // Air cleaners come after both other groups. Example: 2 cities and 3
                        // fresh-air systems turn a cleaner move from 1 to 0 into a move from 6 to
                        // 5.
                        long cityCount = CityEntityDao.count();
                        long freshAirSystem = FreshAirSystemEntityDao.count();
                        from += (freshAirSystem + cityCount);
                        to += (freshAirSystem + cityCount);
                        KLog.d("改变净化器条目位置：From:" + from + " TO:" + to);
                    } else {
                        KLog.e("类型不匹配！");
                        return;
                    }
                    // Whether this card is on screen must be checked before the move, because
                    // after the move currentIndex points at a different card.
                    BaseContentViewModel viewModel = items.get(from);
                    // 判断当前的显示卡片是否要移动
                    boolean currentVM = isCurrentViewModel(viewModel);
                    // 移动ViewModel
                    items.remove(viewModel);
                    // Removing first and then inserting at the target leaves the card at the
                    // target position in the final list, whether it moves forward or backward.
                    items.add(to, viewModel);
                    // 判断是否需要切换页面
                    if (currentVM) {
                        // The pager still shows the old position, so it is sent to the card's new
                        // position to keep the same card on screen. The new order is then written
                        // back to the database.
                        KLog.d("改动了当前卡片页，强行跳转到正确索引页面,To:" + to);
                        liveEventJumpToPage.setValue(to);
                    }
                    // 保存顺序
                    restoreItemsIndex();
                }, KLog::e);
        RxSubscriptions.add(disposableSwitchPosition);
        // 接收获取当前卡片页面的请求，并返回给侧边栏
        disposableCurrentPositionReq = RxBus.getDefault().toObservable(EventCurrentPositionReq.class)
                .subscribe(s -> RxBus.getDefault().post(new EventCurrentPositionRes(currentIndex.getValue())));
        RxSubscriptions.add(disposableCurrentPositionReq);
        // 接收到用户修改了自定义名称的事件，刷新界面
        disposableCustomNameChanged = RxBus.getDefault().toObservable(EventCustomNameChanged.class)
                .subscribe(event -> {
                    // A renamed device has its entity swapped into the matching card so the new
                    // name shows; entities of any other type are ignored.
                    if (event.getNewEntity() instanceof AirCleanerEntity) {
                        onUpdateAirCleaner(((AirCleanerEntity) event.getNewEntity()));
                    } else if (event.getNewEntity() instanceof AirFreshEntity) {
                        onUpdateFreshAirSystem(((AirFreshEntity) event.getNewEntity()));
                    }
                });
        RxSubscriptions.add(disposableCustomNameChanged);
        // 接收到侧边栏+号事件，打开城市选择器
        disposableOpenAddCityPage = RxBus.getDefault().toObservable(EventOpenAddCityPage.class)
                .subscribe(event -> uc.openCityPicker.call());
        RxSubscriptions.add(disposableOpenAddCityPage);
    }

    // Releases the same five handles that registerRxBus stored.
    @Override
    public void removeRxBus() {
        RxSubscriptions.remove(disposableScrollTo);
        RxSubscriptions.remove(disposableSwitchPosition);
        RxSubscriptions.remove(disposableCurrentPositionReq);
        RxSubscriptions.remove(disposableCustomNameChanged);
        RxSubscriptions.remove(disposableOpenAddCityPage);
    }

    /**
     * ViewPager选定了某些子页時調用
     *
     * @param index 子页序数
     */
    @SuppressWarnings("ConstantConditions")
    public void onViewPagerPageSelected(int index) {
        // The index must be a valid position in items and toolbarViewModel must already be set.
        // The bottom panel, the title, the side-menu highlight and the saved position are all
        // updated from it, and the save to SharedPreferences runs on an IO thread.
        KLog.d("选择了Page " + index);
        currentIndex.setValue(index);
        // 更新抬头
        uc.showDownPage.set(items.get(index).getBaseEntity());
        toolbarViewModel.titleText.set(items.get(index).getName());
        // 发送点击动作到侧滑栏
        RxBus.getDefault().post(new EventCurrentPositionRes(index));
        // 将新的index存入SharedPreference
        Observable.just(index)
                .observeOn(Schedulers.io())
                .subscribe(index1 -> SPUtils.getInstance().put("last_index", index1));
    }

    /**
     * 检查是否有第一条数据加入了
     */
    private void checkIfFirstItemAdded() {
        // When the added card is the only one, page 0 is selected here directly so the title and
        // the bottom panel show it.
        if (counterCity + counterAirCleaner + counterFreshAirSystem == 1)
            onViewPagerPageSelected(0);
        // Any add leaves the list non-empty, so the empty hint is hidden after every add.
        emptyVisibility.set(View.GONE);
        emptyFlag.set(false);
    }

    // Returns true when no cards are left, after it fires removeLastItem, shows the empty hint and
    // restores the app name as the title. onRemoveCity uses the result to skip reselecting a page
    // in an empty list.
    private boolean checkIfLastItemRemoved() {
        if (counterCity + counterAirCleaner + counterFreshAirSystem == 0) {
            removeLastItem.call();
            emptyVisibility.set(View.VISIBLE);
            emptyFlag.set(true);
            toolbarViewModel.titleText.set(getApplication().getString(R.string.app_name));
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown, so any handler that runs later finds no service and
        // sends nothing.
        smackService = null;
    }

    public void init() {
        // loadAll appends to items and to the counters without clearing them, so each further call
        // would add every stored card a second time.
        loadAll();
    }

    public void setToolbarViewModel(ToolbarViewModel toolbarViewModel) {
        this.toolbarViewModel = toolbarViewModel;
        // Starts with the app name as the title. This must run before the first page is selected,
        // because selection, updates and removals all write this title.
        this.toolbarViewModel.titleText.set(getApplication().getString(R.string.app_name));
    }

    /**
     * 首次开启时拉取数据库内容
     */
    private void loadAll() {
        // The three DAO streams are merged, so cards are added in the order their entities arrive.
        // Each entity type increases its own counter, which keeps the counters equal to the card
        // groups.
        Observable.merge(CityEntityDao.listAll(), FreshAirSystemEntityDao.listAll(), AirCleanerEntityDao.listAll())
                .compose(RxUtils.bindToLifecycle(this.getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        KLog.d("开始加载~~~");
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        KLog.d("加载：");
                        // The list is locked here because the remove and update handlers also read
                        // it inside their map steps.
                        synchronized (items) {
                            if (baseEntity instanceof AirCleanerEntity) {
                                counterAirCleaner += 1;
                                items.add(new AirCleanerStateViewModel(MainViewModel.this, ((AirCleanerEntity) baseEntity)));
                            } else if (baseEntity instanceof AirFreshEntity) {
                                counterFreshAirSystem += 1;
                                items.add(new FreshAirSystemStateViewModel(MainViewModel.this, ((AirFreshEntity) baseEntity)));
                            } else if (baseEntity instanceof CityEntity) {
                                counterCity += 1;
                                items.add(new CityAqiViewModel(MainViewModel.this, ((CityEntity) baseEntity)));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e("加载出现错误！", e);
                    }

                    @Override
                    public void onComplete() {
                        KLog.d("加载内容完成~跳转到上次展示的卡片~");
                        if (items.size() > 0) {
                            emptyVisibility.set(View.GONE);
                            emptyFlag.set(false);
                            // After a 100 ms delay, the saved position is read back from
                            // SharedPreferences.
                            Observable.timer(100, TimeUnit.MILLISECONDS)
                                    .map(aLong -> SPUtils.getInstance().getInt("last_index", 0))
                                    .compose(RxUtils.bindToLifecycle(MainViewModel.this.getLifecycleProvider()))
                                    .compose(RxUtils.schedulersTransformer())
                                    .subscribe(index -> {
                                        // A saved nonzero index that is inside the list moves the
                                        // pager. A saved 0, or a stale index such as 5 with only 3
                                        // cards now, selects page 0 directly, so the title and the
                                        // panel are still filled.
                                        if (index != 0 && index < items.size())
                                            liveEventJumpToPage.setValue(index);
                                        else
                                            onViewPagerPageSelected(0);
                                    });
                        } else {
                            // No stored entities: the empty hint is shown and no page is selected.
                            emptyVisibility.set(View.VISIBLE);
                            emptyFlag.set(true);
                        }
                    }
                });
    }

    /**
     * 添加净化器卡片，并将设备加入好友列表
     *
     * @param dbID 待添加的空气净化器的数据库 id
     */
    @SuppressLint("CheckResult")
    private void onAddAirCleaner(long dbID) {
        // Looks up the stored entity, adds its PN to the roster and announces it on RxBus. It then
        // appends the card, because air cleaners form the last group.
        Observable.just(dbID)
                .map(AirCleanerEntityDao::get)
                .compose(RxUtils.bindToLifecycle(this.getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(airCleanerEntity -> {
                    if (smackService != null)
                        smackService.addRoster(airCleanerEntity.pn);
                    RxBus.getDefault().post(new EventAirCleanerAdded(airCleanerEntity.id));
                    AirCleanerStateViewModel viewModel = new AirCleanerStateViewModel(MainViewModel.this, airCleanerEntity);
                    synchronized (items) {
                        items.add(viewModel);
                        counterAirCleaner += 1;
                        // Jumps to the last position. Example: 2 cities, 1 fresh-air system and a
                        // first cleaner give 2 + 1 + 1 - 1 = 3.
                        liveEventJumpToPage.setValue(counterCity + counterFreshAirSystem + counterAirCleaner - 1);
                        checkIfFirstItemAdded();
                    }
                    KLog.d("AirCleaner卡片添加成功！");
                }, KLog::e);
    }

    /**
     * 根据数据库 id 删除净化器卡片
     *
     * @param dbID 数据库 id
     */
    @SuppressWarnings("ConstantConditions")
    @SuppressLint("CheckResult")
    private void onRemoveAirCleaner(long dbID) {
        KLog.d("删除净化器：" + dbID);
        // The database row is deleted and the removal event is posted before the card is searched,
        // so both happen even when no card matches.
        Observable.just(dbID)
                .map(AirCleanerEntityDao::get)
                .map(entity -> {
                    if (entity == null)
                        throw new RuntimeException("没有找到对应的设备！");
                    // 先删除本地缓存
                    AirCleanerEntityDao.remove(entity.id);
                    // 然后通知删除事件
                    RxBus.getDefault().post(new EventAirCleanerRemoved(entity.id));
                    // 再查找对应的卡片
                    synchronized (items) {
                        // Cards are matched by PN, not by database id.
                        for (BaseContentViewModel itemViewModel : items) {
                            BaseEntity e = itemViewModel.getBaseEntity();
                            if (e instanceof AirCleanerEntity) {
                                if (((AirCleanerEntity) e).pn.equals(entity.pn)) {
                                    return itemViewModel;
                                }
                            }
                        }
                    }
                    // Returning null from an RxJava 2 map ends the stream with an error that
                    // KLog::e logs, so a missing card leaves the list and the counters untouched.
                    return null;
                })
                .compose(RxUtils.bindToLifecycle(MainViewModel.this.getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(itemViewModel -> {
                    // The list and its counter change together under the lock, so the counter
                    // totals stay equal to the list size.
                    synchronized (items) {
                        items.remove(itemViewModel);
                        counterAirCleaner -= 1;
                    }
                    // The bottom panel is told which entity was removed before the empty check
                    // runs.
                    uc.removeDownPage.set(itemViewModel.getBaseEntity());
                    // 检查是否删除了最后一个条目
                    checkIfLastItemRemoved();
                    KLog.d("AirCleaner卡片删除成功！");
                }, KLog::e);
    }

    /**
     * 更新显示（净化器内容更新时）
     *
     * @param cleaner 新的净化器设备
     */
    @SuppressWarnings("ConstantConditions")
    @SuppressLint("CheckResult")
    private void onUpdateAirCleaner(AirCleanerEntity cleaner) {
        // The first card with the same PN receives the new entity, and the toolbar title is
        // refreshed only when that card is the one on screen.
        Observable.just(cleaner)
                .map(newState -> {
                    // A null entity is turned into an error, which the error handler only logs.
                    if (newState == null)
                        throw new RuntimeException("没有找到对应的设备！");
                    // 查找对应的卡片并更新
                    synchronized (items) {
                        for (BaseContentViewModel itemViewModel : items) {
                            BaseEntity baseEntity = itemViewModel.getBaseEntity();
                            if (baseEntity instanceof AirCleanerEntity) {
                                if (((AirCleanerEntity) baseEntity).pn.equals(newState.pn)) {
                                    itemViewModel.setBaseEntity(newState);
                                    return itemViewModel;
                                }
                            }
                        }
                    }
                    // No card with this PN: the null result becomes a stream error, and nothing is
                    // refreshed.
                    return null;
                })
                .compose(RxUtils.bindToLifecycle(MainViewModel.this.getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(itemViewModel -> {
                    KLog.d("AirCleaner卡片更新成功！");
                    if (isCurrentViewModel(itemViewModel)) {
                        toolbarViewModel.titleText.set(itemViewModel.getName());
                    }
                }, KLog::e);
    }

    /**
     * 添加新风系统卡片，并将设备加入好友列表
     *
     * @param dbID 待添加的新风系统的数据库 id
     */
    @SuppressLint("CheckResult")
    private void onAddFreshAirSystem(long dbID) {
        // Adds the device to the roster, announces it on RxBus, and inserts its card at the end of
        // the fresh-air group.
        Observable.just(dbID)
                .map(FreshAirSystemEntityDao::get)
                .compose(RxUtils.bindToLifecycle(MainViewModel.this.getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(airFreshEntity -> {
                    if (smackService != null)
                        smackService.addRoster(airFreshEntity.pn);
                    RxBus.getDefault().post(new EventFasAdded(airFreshEntity.id));
                    FreshAirSystemStateViewModel viewModel = new FreshAirSystemStateViewModel(this, airFreshEntity);
                    synchronized (items) {
                        // Inserting before the increment puts the card right after the last
                        // fresh-air card. Example: 2 cities and 1 fresh-air system insert at 3;
                        // the counter becomes 2 and the jump goes to 2 + 2 - 1 = 3, which is the
                        // new card.
                        items.add(counterFreshAirSystem + counterCity, viewModel);
                        counterFreshAirSystem += 1;
                        liveEventJumpToPage.setValue(counterCity + counterFreshAirSystem - 1);
                        checkIfFirstItemAdded();
                    }
                    KLog.d("FreshAirSystem卡片添加成功！");
                }, KLog::e);
    }

    /**
     * 根据数据库 id 删除新风系统卡片
     *
     * @param dbID 数据库 id
     */
    @SuppressLint("CheckResult")
    private void onRemoveFreshAirSystem(long dbID) {
        KLog.d("删除新风系统：" + dbID);
        // Follows the same order as removing a cleaner: first the database row, then the removal
        // event, then the card found by PN.
        Observable.just(dbID)
                .map(FreshAirSystemEntityDao::get)
                .map(changeModel -> {
                    if (changeModel == null)
                        throw new RuntimeException("没有找到对应的设备！");

                    // 先删除本地缓存
                    FreshAirSystemEntityDao.remove(changeModel.id);
                    // 然后通知删除事件
                    RxBus.getDefault().post(new EventFasRemoved(changeModel.id));
                    // 再查找对应的卡片
                    synchronized (items) {
                        for (BaseContentViewModel itemViewModel : items) {
                            BaseEntity baseEntity = itemViewModel.getBaseEntity();
                            if (baseEntity instanceof AirFreshEntity) {
                                if (((AirFreshEntity) baseEntity).pn.equals(changeModel.pn)) {
                                    return itemViewModel;
                                }
                            }
                        }
                    }
                    // No matching card: the null result ends the stream with a logged error, and
                    // the counter is left as it is.
                    return null;
                })
                .compose(RxUtils.bindToLifecycle(MainViewModel.this.getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(itemViewModel -> {
                    // The list and its counter change together under the lock.
                    synchronized (items) {
                        items.remove(itemViewModel);
                        counterFreshAirSystem -= 1;
                    }
                    KLog.d("发送移除控制面板信息！");
                    uc.removeDownPage.set(itemViewModel.getBaseEntity());
                    // 检查是否删除了最后一个条目
                    checkIfLastItemRemoved();
                    KLog.d("FreshAirSystem卡片删除成功！");
                }, KLog::e);
    }

    /**
     * 更新显示（新风内容更新时使用这个）
     *
     * @param fresh 新的新风设备
     */
    @SuppressWarnings("ConstantConditions")
    @SuppressLint("CheckResult")
    private void onUpdateFreshAirSystem(AirFreshEntity fresh) {
        // The first card whose PN matches receives the new entity; the title changes only if that
        // card is on screen.
        Observable.just(fresh)
                .map((newFresh) -> {
                    if (newFresh == null)
                        throw new RuntimeException("没有找到对应的设备！");
                    // 查找对应的卡片并更新
                    synchronized (items) {
                        for (BaseContentViewModel itemViewModel : items) {
                            BaseEntity baseEntity = itemViewModel.getBaseEntity();
                            if (baseEntity instanceof AirFreshEntity) {
                                if (((AirFreshEntity) baseEntity).pn.equals(newFresh.pn)) {
                                    itemViewModel.setBaseEntity(newFresh);
                                    return itemViewModel;
                                }
                            }
                        }
                    }
                    return null;
                })
                .compose(RxUtils.bindToLifecycle(MainViewModel.this.getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(itemViewModel -> {
                    KLog.d("FreshAirSystem卡片更新成功！");
                    if (isCurrentViewModel(itemViewModel)) {
                        toolbarViewModel.titleText.set(itemViewModel.getName());
                    }
                }, KLog::e);
    }

    /**
     * 根据数据库 id 添加城市卡片
     *
     * @param id 城市数据库id
     */
    @SuppressLint("CheckResult")
    private void onAddCity(long id) {
        // Fetches the stored city and inserts its card at the end of the city group, ahead of all
        // device cards.
        Observable.just(id)
                .map(CityEntityDao::get)
                .compose(RxUtils.bindToLifecycle(this.getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(entity -> {
                    synchronized (items) {
                        CityAqiViewModel entity1 = new CityAqiViewModel(MainViewModel.this, entity);
                        items.add(counterCity, entity1);
                        // The post-increment jumps to the new card's position before counting it.
                        // Example: with 2 cities the card goes to index 2, the pager jumps to 2
                        // and counterCity becomes 3.
                        liveEventJumpToPage.setValue(counterCity++);
                        checkIfFirstItemAdded();
                    }
                    KLog.d("城市卡片添加成功！");
                }, KLog::e);
    }

    /**
     * 根据数据库 id 删除城市卡片
     *
     * @param id 城市数据库id
     */
    @SuppressLint("CheckResult")
    private void onRemoveCity(long id) {
        KLog.d("准备删除城市：DB_ID:" + id);
        // The row is deleted and the removal event is posted first; the card is then matched by
        // cityId, ignoring case.
        Observable.just(id)
                .map(CityEntityDao::get)
                .map(entity -> {
                    if (entity == null)
                        throw new RuntimeException("没有找到城市！");
                    // 先删除本地缓存
                    CityEntityDao.remove(entity.id);
                    RxBus.getDefault().post(new EventCityRemoved(entity.id));
                    synchronized (items) {
                        for (BaseContentViewModel itemViewModel : items) {
                            BaseEntity baseEntity = itemViewModel.getBaseEntity();
                            if (baseEntity instanceof CityEntity) {
                                if (((CityEntity) baseEntity).cityId.equalsIgnoreCase(entity.cityId)) {
                                    return itemViewModel;
                                }
                            }
                        }
                    }
                    // No card with this cityId: the null result becomes a logged stream error, and
                    // the list is left unchanged.
                    return null;
                })
                .compose(RxUtils.bindToLifecycle(MainViewModel.this.getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(itemViewModel -> {
                    synchronized (items) {
                        // This must be checked before removal, while currentIndex still points at
                        // this card.
                        boolean currentItem = isCurrentViewModel(itemViewModel);
                        items.remove(itemViewModel);
                        counterCity -= 1;

                        // 通知下方面板要删除当前显示的条目了
                        uc.removeDownPage.set(itemViewModel.getBaseEntity());

                        // 判断是否删除的是当前显示条目，是的话，刷新一次显示
                        if (!checkIfLastItemRemoved() && currentItem) {
                            KLog.d("正在删除当前显示的页面，强制刷新一波~~~");
                            // Reselects the same index, clamped to the new end of the list.
                            // Example: removing the third of three cards at index 2 leaves 2 cards
                            // and selects min(2, 1) = 1.
                            onViewPagerPageSelected(Math.min(currentIndex.getValue(), items.size() - 1));
                        }
                    }
                    KLog.d("城市卡片删除成功！");
                }, KLog::e);
    }

    /**
     * 判断指定的条目是否为当前显示的条目
     *
     * @param current 指定的条目ViewModel
     * @return true 为当前条目
     */
    private boolean isCurrentViewModel(BaseContentViewModel current) {
        KLog.d("当前显示Index:" + currentIndex.getValue());
        // Compares by reference with the card at currentIndex. currentIndex must lie inside items,
        // otherwise get throws.
        return current == items.get(currentIndex.getValue());
    }

    /**
     * 将所有设备加入好友列表
     */
    @SuppressWarnings("unchecked")
    @SuppressLint("CheckResult")
    private void reloadRoster() {
        // Merges the stored PIDs of fresh-air systems and air cleaners and adds each non-empty one
        // to the roster; the mapped true value only lets the subscriber log each success.
        Observable.merge(FreshAirSystemEntityDao.listAllPid(), AirCleanerEntityDao.listAllPid())
                .map(s -> {
                    if (smackService != null && !TextUtils.isEmpty(s))
                        smackService.addRoster(s);
                    return true;
                })
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(b -> {
                    KLog.d(" add Roster success！");
                }, throwable -> KLog.e("Add roster failed !!!", throwable));
    }

    /**
     * 检查某个设备是否在线
     *
     * @param s 对方PN码
     */
    private void checkOnline(String s) {
        if (smackService != null) {
            try {
                // When a service exists, the online state is always answered on the response
                // token. A device found online also gets a signal on its own token, which ends in
                // the lowercased PN, so "AB12" gives token_check_device_online_res_ab12.
                boolean result = smackService.isOnline(s);
                OnLineBean onLineBean = new OnLineBean(s, result);
                Messenger.getDefault().send(onLineBean, "token_check_online_response");
                if (result)
                    Messenger.getDefault().sendNoMsg("token_check_device_online_res_" + s.toLowerCase());
            } catch (XmppStringprepException e) {
                // Only this exception is caught here; with no service set, no response is sent at
                // all.
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送命令到对方设备，要求其上传最新数据
     *
     * @param s 对方的PN码
     * @throws SmackException.NotConnectedException 可能抛出的错误
     * @throws XmppStringprepException              可能抛出的错误
     * @throws InterruptedException                 可能抛出的错误
     */
    public void queryRealTimeState(String s) throws SmackException.NotConnectedException, XmppStringprepException, InterruptedException {
        if (smackService != null) {
            // Sends the request only to devices that the service reports as online; send errors go
            // to the caller, and a null service means nothing happens.
            if (smackService.isOnline(s)) {
                smackService.sendCommand(s, "realtimeInfoReq");
            } else {
                KLog.w("设备处于离线状态：" + s);
            }
        }
    }

    /**
     * 发送命令到对方设备，用户操作转发，如开关分时、开关控制等
     *
     * @param baseOption 消息
     */
    @SuppressLint("CheckResult")
    private void sendOption(BaseOption baseOption) {
        // Both option types arrive here. The option is serialized with the shared Gson and sent as
        // a "userOption" command to its product ID; the mapped flag is false when no service is
        // set, and send exceptions reach KLog::e.
        Observable.just(baseOption)
                .map(option -> {
                    if (smackService != null) {
                        smackService.sendCommand(baseOption.getProductID(), "userOption", App.gson.toJson(option));
                        return true;
                    } else {
                        return false;
                    }
                })
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(b -> KLog.d("发送操作命令：" + b), KLog::e);
    }

    /**
     * 将城市存到数据库中，并且添加对应的卡片
     *
     * @param toAdd 待添加的城市
     */
    @SuppressLint("CheckResult")
    public void addCity(CityEntity toAdd) {
        // Saves the city on the DAO and then acts on the id it returns.
        Observable.just(toAdd)
                .map(CityEntityDao::add)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(id -> {
                    // An id above 0 is a new row: its card is added and the id is announced on
                    // Messenger and RxBus. -1 means the city is already stored and shows a toast;
                    // any other value is only logged.
                    if (id > 0) {
                        KLog.d("添加城市成功！");
                        onAddCity(id);
                        Messenger.getDefault().send(id, "token_city_added");
                        RxBus.getDefault().post(new EventCityAdded(id));
                    } else if (id == -1) {
                        ToastUtils.showShort("已经添加过了！");
                    } else
                        KLog.e("添加城市出现错误！");
                }, KLog::e);
    }

    /**
     * 按当前卡片顺序把排序索引写回数据库（新风从10000起，净化器从20000起）
     */
    private void restoreItemsIndex() {
        ((App) App.getInstance()).getBoxStore().runInTxAsync(() -> {
            // Each group keeps its own running counter in list order, offset so that cities,
            // fresh-air systems and air cleaners stay in separate ranges. Example: [city, city,
            // fresh, cleaner] stores 0, 1, 10000 and 20000. The whole pass runs as one
            // asynchronous ObjectBox transaction, and the callback logs the same message whether
            // or not an error came back.
            int index_city = 0;
            int index_value = 0;
            int index_clean = 0;
            for (BaseContentViewModel baseContentViewModel : items) {
                BaseEntity baseEntity = baseContentViewModel.getBaseEntity();
                if (baseEntity instanceof CityEntity) {
                    ((CityEntity) baseEntity).index = index_city++;
                    CityEntityDao.update((CityEntity) baseEntity);
                } else if (baseEntity instanceof AirFreshEntity) {
                    ((AirFreshEntity) baseEntity).index = index_value++ + 10000;
                    FreshAirSystemEntityDao.update((AirFreshEntity) baseEntity);
                } else if (baseEntity instanceof AirCleanerEntity) {
                    ((AirCleanerEntity) baseEntity).index = index_clean++ + 20000;
                    AirCleanerEntityDao.update((AirCleanerEntity) baseEntity);
                }
            }
        }, (t, error) -> KLog.d("排序存储完成！！！"));
    }

    /**
     * @return true 表示首次点击已被拦截；2秒内再次点击时返回false
     */
    @SuppressLint("CheckResult")
    public boolean doBackPressedEvent() {
        KLog.d("处理返回键");
        // Any pending reset timer is cancelled first, so a second press within the two seconds
        // stops it and leaves the flag set.
        if (disposableBack != null) {
            disposableBack.dispose();
            disposableBack = null;
        }
        // First press: show the toast, start a two-second timer that clears the flag, and return
        // true to report the press as handled.
        if (!backPressedFirst) {
            backPressedFirst = true;
            ToastUtils.showShort(R.string.exit_for_two_click);
            disposableBack = Observable.timer(2, TimeUnit.SECONDS)
                    .compose(RxUtils.bindToLifecycle(this.getLifecycleProvider()))
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(aLong -> {
                        backPressedFirst = false;
                        KLog.d("没有及时点击第二次返回，清除标记！");
                    });
            return true;
        } else return false;
    }

    /**
     * 打开城市选择器
     */
    public void openCityPicker() {
        // Builds the picker with GPS location and six history entries. A picked city becomes a new
        // CityEntity made from its id, name and pinyin, and is passed to addCity, which shows a
        // toast for a city that is already stored.
        cityPicker = CityPicker.with(getApplication())
                // 开启定位，并设置历史记录上限
                .setUseGpsCity(true)
                .setMaxHistory(6)
                .setOnCityPickerCallBack((BaseCity city) -> {
                    // 将城市添加到数据库，并添加到本地条目界面
                    CityEntity cityEntity = new CityEntity();
                    cityEntity.cityId = city.getCityID();
                    cityEntity.name = city.getCityName();
                    cityEntity.pinyin = city.getCityPinYin();
                    addCity(cityEntity);
                })
                .setTitleBarDrawable(R.color.colorPrimary)
                .setTitleBarBackBtnDrawable(R.mipmap.icon_back);
        cityPicker.open();
    }

    public AirNowViewModel getAirNowViewModel() {
        return airNowViewModel;
    }

    public void setAirNowViewModel(AirNowViewModel airNowViewModel) {
        this.airNowViewModel = airNowViewModel;
    }

    // Passing null stops all device traffic until a service is set again.
    public void setSmackService(SmackService smackService) {
        this.smackService = smackService;
        // The service may have logged in before it was handed on here; the roster is filled now then.
        if (smackService != null) reloadRoster();
    }

    /**
     * 定义View与ViewModel之间的UI事件监听
     */
    public static class UIChangeObservable {
        /**
         * 显示控制台面板
         */
        ObservableField<BaseEntity> showDownPage = new ObservableField<>();
        /**
         * 移除下方面板
         */
        ObservableField<BaseEntity> removeDownPage = new ObservableField<>();
        /**
         * 打开CityPicker
         */
        SingleLiveEvent<Void> openCityPicker = new SingleLiveEvent<>();
    }

}
