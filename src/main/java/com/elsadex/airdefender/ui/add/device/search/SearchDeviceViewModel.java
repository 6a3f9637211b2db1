/*
 * Drives the device search screen. Once created it binds to ConnectService, scans for nearby
 * access points, and lists only those whose names DeviceUtils accepts. Clicking an entry looks up
 * a password saved for that device name, falls back to "000000" when none is saved, and connects
 * through the service. A successful connection starts two chained requests, each 2 seconds after
 * the step before it: product info first, then network state. The last step publishes a Bundle
 * that the view observes. connectService is null until binding completes, and mItem and
 * mProductInfo carry state between these asynchronous steps.
 */
package com.elsadex.airdefender.ui.add.device.search;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.model.bean.NetState;
import com.elsadex.airdefender.model.bean.ScanItem;
import com.elsadex.airdefender.model.entity.ProductInfo;
import com.elsadex.airdefender.model.service.near.ConnectService;
import com.elsadex.airdefender.model.service.near.callback.OnConnectCallback;
import com.elsadex.airdefender.model.service.near.callback.OnDataCallback;
import com.elsadex.airdefender.model.service.near.callback.OnScanCallback;
import com.elsadex.airdefender.model.service.near.callback.OnSendResultCallback;
import com.elsadex.airdefender.ui.base.ToolbarViewModel;
import com.elsadex.airdefender.utils.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class SearchDeviceViewModel extends BaseViewModel<BaseModel> {

    public ToolbarViewModel toolbarViewModel;
    private ProductInfo mProductInfo;
    private ScanItem mItem;
    private NetState mNetState;

    /**
     * Set true only by the scan's onStart callback and false by onStop or stopScan, so it follows
     * the service's scan state and not the command that started the scan.
     */
    public ObservableBoolean refreshing = new ObservableBoolean(false);
    public final ObservableList<SearchDeviceItemViewModel> itemsList = new ObservableArrayList<>();
    public final ItemBinding<SearchDeviceItemViewModel> itemBinding =
            ItemBinding.of(2, R.layout.item_add_ble_device);

    /**
     * Each refresh goes through startScan, which empties the list before scanning again.
     */
    public final BindingCommand refreshCommand = new BindingCommand(this::startScan);
    public final BindingCommand inputSNCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Toggled instead of set to true because ObservableBoolean notifies only when its
            // value changes; flipping it makes every tap fire a change the view can react to.
            uc.showInputSnDialog.set(!uc.showInputSnDialog.get());
        }
    });

    public UIChangeObservable uc = new UIChangeObservable();

    public SearchDeviceViewModel(Application application) {
        super(application);
    }

    public void setToolbarViewModel(ToolbarViewModel toolbarViewModel) {
        this.toolbarViewModel = toolbarViewModel;
        this.toolbarViewModel.titleText.set("添加设备");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding is asynchronous, so connectService stays null here and is only assigned in
        // onServiceConnected; BIND_AUTO_CREATE creates the service if it is not already running.
        getApplication().bindService(new Intent(getApplication(), ConnectService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Null before binding completes, after an unexpected disconnect and after onDestroy; the
     * methods that check it silently do nothing in those windows.
     */
    private ConnectService connectService = null;
    /**
     * Password of the attempt in progress; onConnected compares it with the default to decide
     * whether to save it.
     */
    private String mPassword;
    /*
     * 连接类型
     * */
    private int connectorType;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            KLog.d("ConnectService绑定成功！");
            connectService = ((ConnectService.ConnectServiceBinder) binder).getService();
            connectorType = connectService.getConnectorType();
            // Fired only after connectService is assigned, so handlers of this event can already
            // use the service.
            uc.eventOnConnectServiceBind.call();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            KLog.d("ConnectService失去连接！");
            // Android calls this when the service's process goes away unexpectedly, not on
            // unbindService, so the reference is dropped here to stop later requests.
            connectService = null;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only if a service instance was received, then clears the reference so pending
        // timer callbacks see null and skip their requests.
        if(connectService != null){
            getApplication().unbindService(connection);
            connectService = null;
        }
    }

    public void stopScan(){
        connectService.stopScan();
        refreshing.set(false);
    }

    /**
     * 开始扫描
     */
    public void startScan(){
        // The list is cleared even when the service is not bound yet, so an early refresh leaves
        // it empty.
        itemsList.clear();
        if(connectService != null){
            connectService.startScan(new OnScanCallback() {
                @Override
                public void onStart() {
                    KLog.d("开始扫描！");
                    refreshing.set(true);
                }

                @Override
                public void onStop() {
                    KLog.d("结束扫描！");
                    refreshing.set(false);
                }

                @Override
                public void onFoundItem(ScanItem item) {
                    if(DeviceUtils.isSupportedAP(item.name)){
                        // Each item view model receives this view model along with its ScanItem.
                        SearchDeviceItemViewModel model = new SearchDeviceItemViewModel(SearchDeviceViewModel.this, item);
                        itemsList.add(model);
                    }
                }
            });
        }
    }

    /**
     * 点击查询到的Wifi列表项Item
     * @param item
     */
    public void onItemClicked(ScanItem item){
        mItem = item;
        // Without subscribeOn, the preference read and the connect call both run synchronously on
        // the caller's thread during subscribe; the lifecycle binding drops the result if the
        // lifecycle has already ended.
        Observable.<String>create(emitter -> {
            // The key is per device name: an item named "AP1" is looked up under "key_ap_psw_AP1".
            mPassword = SPUtils.getInstance().getString("key_ap_psw_"+mItem.name);
            if(TextUtils.isEmpty(mPassword)) {
                mPassword = "000000";
            }
            emitter.onNext(mPassword);
            emitter.onComplete();
        }).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(pw->{
                    connect(mItem, pw);
                });

    }

    /**
     * 连接Wifi
     */
    public void connect(ScanItem item, String password){
        // Stored before connecting so the callbacks below act on the password being tried, not an
        // earlier one.
        mPassword = password;
        connectService.connect(item, password, new OnConnectCallback() {
            @Override
            public void onStartConnect() {
                KLog.d("开始连接设备！！");
                uc.eventShowConnectLoading.call();
            }

            @Override
            public void onConnected() {
                KLog.d("设备连接成功！！");
                uc.eventShowConnectGetInfoDialog.call();
                // Waits 2 seconds, then sends the product info request on an io thread; the null
                // check covers the service being unbound during the wait.
                Observable.timer(2, TimeUnit.SECONDS)
                        .observeOn(Schedulers.io())
                        .subscribe(aLong -> {
                            /**
                             * 请求产品信息
                             * */
                            if(connectService != null){
                                requestProductInfo();
                            }
                        });
                // Example: a successful connect with "123456" saves it under the device's key,
                // while "000000" is never saved, so a device without a saved entry keeps falling
                // back to the default.
                if(!"000000".equals(mPassword)){    //记住连接密码，默认密码除外
                    // Uses mItem, set by onItemClicked, not the item argument, so a direct connect
                    // call saves under the last clicked device.
                    SPUtils.getInstance().put("key_ap_psw_"+mItem.name, mPassword);
                }
            }

            @Override
            public void onConnectError(int code) {
                uc.eventDismissConnectLoading.call();
                KLog.d("连接异常！！");
                if(code == 4097){
                    // Toggled for the same reason as showInputSnDialog, so a repeated error still
                    // notifies the view.
                    uc.showIncorrectPasswordDialog.set(!uc.showIncorrectPasswordDialog.get());
                }
                // 恢复默认密码并清除已保存的密码
                else if(code == 4099){
                    mPassword = "000000";
                    // Removing the saved entry makes the next click fall back to "000000".
                    SPUtils.getInstance().remove("key_ap_psw_"+mItem.name);
                }
                else {
                    ToastUtils.showShort("连接失败，请重试！");
                }
            }

            @Override
            public void onDisconnected() {
                uc.eventDismissConnectLoading.call();
                KLog.d("连接断开！！");
            }
        });
    }

    /**
     * The SingleLiveEvent fields are one-shot signals, while the Observable fields hold values
     * that the view watches for changes.
     */
    public static class UIChangeObservable {
        SingleLiveEvent<Void> eventOnConnectServiceBind = new SingleLiveEvent<>();
        SingleLiveEvent<Void> eventShowConnectLoading = new SingleLiveEvent<>();
        SingleLiveEvent<Void> eventDismissConnectLoading = new SingleLiveEvent<>();
        SingleLiveEvent<Void> eventShowConnectGetInfoDialog = new SingleLiveEvent<>();
        ObservableBoolean showIncorrectPasswordDialog = new ObservableBoolean(false);
        ObservableField<Bundle> startAddDevicePage = new ObservableField<>();
        ObservableBoolean showInputSnDialog = new ObservableBoolean(false);
    }

    /**
     * The loading shown on connect is dismissed here only on send failure or timeout; on a result,
     * the network state step handles the dismissal.
     */
    private void requestProductInfo(){
        connectService.requestProductInfo(new OnDataCallback<ProductInfo>() {
            @Override
            public void onSendSuccess() {
                KLog.d("请求发送成功！");
            }

            @Override
            public void onSendFailed() {
                KLog.d("请求发送失败！");
                uc.eventDismissConnectLoading.call();
                ToastUtils.showShort("获取产品信息失败！");
            }

            @Override
            public void onResult(ProductInfo productInfo) {
                KLog.d("收到产品信息：");
                // Kept for requestNetState, which reads its serial and ID when building the
                // Bundle.
                mProductInfo = productInfo;
                // The same 2 second delay separates this stage from the network state request.
                Observable.timer(2, TimeUnit.SECONDS)
                        .observeOn(Schedulers.io())
                        .subscribe(aLong -> {
                            if(connectService != null){
                                requestNetState();
                            }
                        });
            }

            @Override
            public void onTimeout() {
                KLog.e("请求超时！！！");
                ToastUtils.showShort("获取产品信息失败！");
                uc.eventDismissConnectLoading.call();
            }
        });
    }

    private void requestNetState(){
        connectService.requestNetState(new OnDataCallback<NetState>() {
            @Override
            public void onSendSuccess() {
                KLog.d("NetState 请求发送成功！！");
            }

            @Override
            public void onSendFailed() {
                KLog.d("获取网络状态失败！");
                ToastUtils.showShort("连接异常！！");
                uc.eventDismissConnectLoading.call();
            }

            @Override
            public void onResult(NetState netState) {
                KLog.d("获取网络状态成功！");
                uc.eventDismissConnectLoading.call();
                mNetState = netState;
                // A new Bundle each time gives ObservableField a different reference, so it
                // notifies even if the contents match the last one.
                Bundle args = new Bundle();
                args.putString("name", mItem.name);
                args.putString("sn", mProductInfo.productSN);
                args.putString("id", mProductInfo.productID);
                uc.startAddDevicePage.set(args);
            }

            // A timeout still publishes the same Bundle, so the add page opens with name, serial
            // and ID; mNetState then keeps its previous value, null if never set.
            @Override
            public void onTimeout() {
                KLog.e("请求网络状态超时！！！只返回产品信息");
                uc.eventDismissConnectLoading.call();
                Bundle args = new Bundle();
                args.putString("name", mItem.name);
                args.putString("sn", mProductInfo.productSN);
                args.putString("id", mProductInfo.productID);
                uc.startAddDevicePage.set(args);
            }
        });
    }

    /**
     * 改变设备WIFI连接
     * @param ssid
     * @param pw
     * @param encrypt
     * @param isDhcp
     */
    public void changeWifiConnect(String ssid, String pw, int encrypt, int isDhcp){
        KLog.d("发送WIFI配置，改变设备WIFI连接："+ssid);
        if(connectService != null){
            connectService.setWifi(ssid, pw, encrypt, isDhcp, new OnSendResultCallback() {
                @Override
                public void onSendSuccess() {
                    KLog.d("发送成功！");
                }

                @Override
                public void onSendError(Throwable ex) {
                    KLog.d("发送失败！");
                }
            });
        }
    }

    /**
     * Returns the same field as getItem: the last clicked item, or null before any click.
     */
    public ScanItem getCurrentConnectItem() {
        return mItem;
    }

    public ScanItem getItem() {
        return mItem;
    }

    public NetState getNetState() {
        return mNetState;
    }
}
