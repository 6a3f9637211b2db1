/*
 * Backs a device settings screen and runs the whole lifecycle of one device. It binds to
 * ConnectService when created, fills the model, serial and name fields in init, and asks the app
 * over Messenger whether the device is online. After scanning, it finds the device's own access
 * point by matching its name against the serial, then connects with the saved or default password.
 * While connected it polls the network state in a loop, and it also sends Wi-Fi and access-point
 * password changes, renames the device or removes it. The view is driven only through observable
 * fields and the booleans and events in UIChangeObservable.
 */
package com.elsadex.airdefender.ui.devicesetting;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.model.api.ApiElsadexService;
import com.elsadex.airdefender.model.api.IAirDefenderApi;
import com.elsadex.airdefender.model.bean.NetState;
import com.elsadex.airdefender.model.bean.OnLineBean;
import com.elsadex.airdefender.model.bean.ScanItem;
import com.elsadex.airdefender.model.constants.DeviceModelNo;
import com.elsadex.airdefender.model.dao.AirCleanerEntityDao;
import com.elsadex.airdefender.model.dao.FreshAirSystemEntityDao;
import com.elsadex.airdefender.model.event.EventCustomNameChanged;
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
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class DeviceSettingViewModel extends BaseViewModel<BaseModel> {

    /**
     * Read from the bound service when it connects and stays 0 until then.
     */
    private int connectorType;
    /**
     * Serial number; its first four characters pick the model and decide whether the device is
     * handled as an air cleaner or a fresh-air system.
     */
    private String sn;
    /**
     * Key used to find the stored device entity and to match Messenger replies; init must set it
     * before any reply arrives, because the online handler calls pn.equals.
     */
    private String pn;
    /**
     * Null until onServiceConnected runs, so only some callers check it before use.
     */
    private ConnectService connectService;
    /**
     * Current access-point password used to connect; "000000" stands for no saved password and is
     * used as the default.
     */
    private String password;
    private NetState netState;
    /**
     * Scan result of this device's access point, set in onFoundItem; connect and every password
     * save read its name, so it must be found first.
     */
    private ScanItem selfScanItem;
    private boolean online = false;
    /**
     * Set once the matching access point is found; until then each finished scan schedules a new
     * one.
     */
    private boolean nearby = false;
    /**
     * True after onConnected and false after onDisconnected; it gates the Wi-Fi and password
     * commands and the poll started in onResume.
     */
    private boolean connected = false;

    public ToolbarViewModel toolbarViewModel;
    public UIChangeObservable uc = new UIChangeObservable();
    public ObservableField<String> modelValue = new ObservableField<>();
    public ObservableField<String> snValue = new ObservableField<>();
    public ObservableField<String> customName = new ObservableField<>();

    /**
     * Shows a loading text until a network state arrives, either from Messenger or from a direct
     * query.
     */
    public ObservableField<String> stateWifi = new ObservableField<>(getApplication().getString(R.string.state_getting));
    public ObservableField<String> statePassword = new ObservableField<>(getApplication().getString(R.string.state_getting));

    public ObservableInt showWifiState = new ObservableInt(0);
    public ObservableInt showPasswordSetting = new ObservableInt(0);

    public final BindingCommand saveBtnCommand = new BindingCommand<>(this::onSaveInfo);

    /**
     * Each UI flag is flipped, not set to true, because ObservableBoolean only notifies when its
     * value changes; flipping makes every tap reach the view.
     */
    public final BindingCommand unBindCommand = new BindingCommand<>(() -> {
        uc.showDialogRemoveConfirm.set(!uc.showDialogRemoveConfirm.get());
    });

    /**
     * Checks proximity before the connection, so a device that is out of range gets the not-nearby
     * dialog even if an old connection flag were still set.
     */
    public final BindingCommand wifiSettingCommand = new BindingCommand<>(() -> {
        if (!nearby) {
            KLog.d("设备不在附近，无法设置WIFI!");
            uc.showDialogNotNearby.set(!uc.showDialogNotNearby.get());
        } else if (!connected) {
            KLog.d("还未连接！");
            uc.showDialogNotConnected.set(!uc.showDialogNotConnected.get());
        } else {
            uc.requestWifiSetting.set(!uc.requestWifiSetting.get());
        }
    });

    /**
     * Same checks as wifiSettingCommand, but on success it asks the view for the password options
     * dialog.
     */
    public final BindingCommand passwordSettingCommand = new BindingCommand<>(() -> {
        if (!nearby) {
            KLog.d("设备不在附近，无法设置WIFI!");
            uc.showDialogNotNearby.set(!uc.showDialogNotNearby.get());
        } else if (!connected) {
            KLog.d("还未连接！");
            uc.showDialogNotConnected.set(!uc.showDialogNotConnected.get());
        } else {
            uc.showPasswordSettingDialog.set(!uc.showPasswordSettingDialog.get());
        }
    });

    public DeviceSettingViewModel(Application application) {
        super(application);
    }

    /**
     * Binding with BIND_AUTO_CREATE starts the service if needed; the rest of the setup waits for
     * the connection callback below.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Intent intent = new Intent(getApplication(), ConnectService.class);
        getApplication().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Releases the binding made in onCreate; Rx chains bound to the lifecycle provider are
     * expected to stop with it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getApplication().unbindService(connection);
    }

    /**
     * Starts a fresh query only when a link already exists; each call starts its own repeating
     * query cycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        KLog.d("onResume");
        if (connected) {
            queryNetState();
        }
    }

    /**
     * Also registers the Messenger handlers, so call it before init sends its online check, or the
     * reply may come before anyone listens.
     */
    public void setToolbarViewModel(ToolbarViewModel toolbarViewModel) {
        this.toolbarViewModel = toolbarViewModel;
        toolbarViewModel.titleText.set(getApplication().getString(R.string.setting));

        // Replies for other devices are ignored by comparing pn; when this device is online, a
        // network state request is sent for it.
        Messenger.getDefault().register(this, "token_check_online_response", OnLineBean.class, onLineBean -> {
            if (pn.equals(onLineBean.getPn())) {
                online = onLineBean.isOnLine();
                if (online) {//在线
                    Messenger.getDefault().send(pn, "token_smack_net_state_request");
                }
            }
        });

        // Sets stateWifi to the connected prefix plus the SSID for any reply, without checking
        // wifiSta as the direct query does.
        Messenger.getDefault().register(this, "token_smack_net_state_response", NetState.class, netState -> {

            this.netState = netState;

            stateWifi.set(getApplication().getString(R.string.state_connected_prefix) + netState.currentSSID);

        });

        // These three tokens come from the password options dialog and each opens the matching
        // input dialog through its flag.
        Messenger.getDefault().register(this, "token_password_set", () -> {
            KLog.d("选择了设置密码！");
            uc.showPasswordSetDialog.set(!uc.showPasswordSetDialog.get());
        });

        Messenger.getDefault().register(this, "token_password_change", () -> {
            KLog.d("选择了修改密码！");
            uc.showPasswordChangedDialog.set(!uc.showPasswordChangedDialog.get());
        });

        Messenger.getDefault().register(this, "token_password_clear", () -> {
            KLog.d("选择了清除密码！");
            uc.showPasswordClearDialog.set(!uc.showPasswordClearDialog.get());
        });
    }

    /**
     * Fills the visible fields, then resolves the model name and triggers the online check, which
     * pn must already be set for.
     */
    public void init(String sn, String pn, String customName) {
        this.sn = sn;
        this.pn = pn;
        this.snValue.set(sn);
        this.customName.set(customName);

        updateModelValue();

        Messenger.getDefault().send(pn, "token_check_device_online");
    }

    /**
     * Uses connectService directly, so it assumes the service is already bound.
     */
    public void onEnableConnector() {
        connectService.enable();
    }

    public void startScan() {
        if (connectService != null) {
            // Scanning repeats until the device is found: onStop schedules a new scan one second
            // later while nearby is still false.
            connectService.startScan(new OnScanCallback() {
                @Override
                public void onStart() {
                    KLog.d("开始扫描！");
                }

                @Override
                public void onStop() {
                    KLog.d("结束扫描！");
                    if (!nearby) {
                        KLog.d("没有在附近找到设备，继续查找~~~~");
                        Observable.timer(1, TimeUnit.SECONDS).compose(RxUtils.bindToLifecycle(DeviceSettingViewModel.this.getLifecycleProvider())).observeOn(Schedulers.io())
                                .subscribe(aLong -> {
                                    // Passing this reuses the same callback, so the repeated scan
                                    // keeps the same stop and found handling.
                                    connectService.startScan(this);
                                });
                    }
                }

                @Override
                public void onFoundItem(ScanItem item) {
                    // Runs only for supported access points whose trimmed name is a prefix of sn;
                    // for example, if trimModelPrefix leaves "AB12" and sn is "AB12XYZ", the item
                    // matches.
                    Observable.just(item)
                            .filter(scanItem -> DeviceUtils.isSupportedAP(scanItem.name))
                            .filter(scanItem -> sn.startsWith(DeviceUtils.trimModelPrefix(scanItem.name)))
                            .map(scanItem -> {
                                KLog.d("搜索到设备热点，准备连接！！！");
                                selfScanItem = scanItem;
                                nearby = true;
                                // The password is saved per access point under "key_ap_psw_" plus
                                // the name, so different devices keep separate passwords.
                                password = SPUtils.getInstance().getString("key_ap_psw_" + scanItem.name);
                                if (TextUtils.isEmpty(password)) {
                                    password = "000000";
                                }
                                return password;
                            })
                            .compose(RxUtils.bindToLifecycle(DeviceSettingViewModel.this.getLifecycleProvider()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(s -> {
                                // A null callback makes connect start the network state query once
                                // it is connected.
                                connect(null, s);
                            });

                }
            });
        }
    }

    /**
     * Matches the first four characters of sn against four known model codes in resources; any
     * other code is looked up on the server.
     */
    private void updateModelValue() {
        // Throws if sn is shorter than four characters; for "ABCD1234" the model code is "ABCD".
        String model = sn.substring(0, 4);
        if (model.equals(getApplication().getString(R.string.device_model_value_kjfa_500))) {
            modelValue.set(getApplication().getString(R.string.device_model_kjfa_500));
        } else if (model.equals(getApplication().getString(R.string.device_model_value_kjfa_500c))) {
            modelValue.set(getApplication().getString(R.string.device_model_kjfa_500c));
        } else if (model.equals(getApplication().getString(R.string.device_model_value_kj800f_A01))) {
            modelValue.set(getApplication().getString(R.string.device_model_kj800f_A01));
        } else if (model.equals(getApplication().getString(R.string.device_model_value_air_fresh))) {
            modelValue.set(getApplication().getString(R.string.device_model_air_fresh));
        } else {
            // Only a response code of 200 uses the returned data; any other code or an error shows
            // the unknown-model text.
            ApiElsadexService.getInstance().create(IAirDefenderApi.class)
                    .queryModel(model)
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(modelBean -> {
                        if (modelBean.getCode() == 200) {
                            modelValue.set(modelBean.getData());
                        } else {
                            modelValue.set(getApplication().getString(R.string.device_model_unknown));
                        }
                    }, throwable -> {
                        KLog.e(throwable);
                        modelValue.set(getApplication().getString(R.string.device_model_unknown));
                    });
        }
    }

    /**
     * Finds the stored entity by pn, sends its id to whoever removes that device type, and closes
     * the screen.
     */
    public void onUnBind() {
        KLog.w("删除：" + customName.get());
        if (DeviceModelNo.isAirCleaner(sn)) {
            Observable.just(pn)
                    .map(pn -> AirCleanerEntityDao.getByPn(pn))
                    .map(airCleanerEntity -> airCleanerEntity.id)
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(id -> {
                        Messenger.getDefault().send(id, "token_remove_air_cleaner");
                        finish();
                    }, throwable -> {
                        KLog.e("准备删除AirCleaner异常：", throwable);
                        finish();
                    });
        } else if (DeviceModelNo.isFreshAirSystem(sn)) {
            Observable.just(pn)
                    .map(pn -> FreshAirSystemEntityDao.getByPn(pn))
                    .map(airFreshEntity -> airFreshEntity.id)
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(id -> {
                        Messenger.getDefault().send(id, "token_remove_fresh_air_system");
                        finish();
                    }, throwable -> {
                        KLog.e("准备删除AirCleaner异常：", throwable);
                        finish();
                    });
        } else {
            // A serial that is neither type only logs and leaves the screen open.
            KLog.e("出现未知设备！！！");
        }
    }

    /**
     * Rejects names that are empty after trimming; otherwise it writes the new name into the
     * stored entity, announces it and closes the screen.
     */
    private void onSaveInfo() {
        if (StringUtils.isTrimEmpty(customName.get())) {
            uc.showDialogCustomNameEmpty.set(!uc.showDialogCustomNameEmpty.get());
        } else {
            // A serial that matches neither device type saves nothing and does not close the
            // screen.
            if (DeviceModelNo.isAirCleaner(sn)) {
                Observable.just(pn)
                        .map(pn -> AirCleanerEntityDao.getByPn(pn))
                        .map(entity -> {
                            entity.name = customName.get();
                            AirCleanerEntityDao.update(entity);
                            return entity;
                        })
                        .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(airCleanerEntity1 -> {
                            KLog.d("修改自定义名称完成！");
                            // Posts the updated entity so other screens can refresh the shown
                            // name.
                            RxBus.getDefault().post(new EventCustomNameChanged(airCleanerEntity1));
                            finish();
                        });
            } else if (DeviceModelNo.isFreshAirSystem(sn)) {
                Observable.just(pn)
                        .map(pn -> FreshAirSystemEntityDao.getByPn(pn))
                        .map(entity -> {
                            entity.name = customName.get();
                            FreshAirSystemEntityDao.update(entity);
                            return entity;
                        })
                        .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(freshAirEntity -> {
                            KLog.d("修改自定义名称完成！");
                            RxBus.getDefault().post(new EventCustomNameChanged(freshAirEntity));
                            finish();
                        });
            }
        }
    }

    /**
     * Sends the Wi-Fi settings over the existing link; the result is only logged, and nothing
     * happens if the service is not bound.
     */
    public void changeWifiConnect(String ssid, String psw, int auth, int encry) {
        KLog.d("发送WIFI配置，改变设备WIFI连接：" + ssid);
        if (connectService != null) {
            connectService.setWifi(ssid, psw, auth, encry, new OnSendResultCallback() {
                @Override
                public void onSendSuccess() {
                    KLog.d("发送成功！");
                }

                @Override
                public void onSendError(Throwable t) {
                    KLog.d("发送失败！");
                }
            });
        }
    }

    /**
     * Connects to selfScanItem with the given password. One second after success it runs the
     * callback, or starts the network query when the callback is null. Errors other than the two
     * special codes retry every second with the current password.
     */
    public void connect(final Runnable callback, final String password) {
        KLog.d("开始连接设备！");
        // Kept before connecting, so retries and the save in onConnected use this value.
        this.password = password;
        connectService.connect(selfScanItem, password, new OnConnectCallback() {
            @Override
            public void onStartConnect() {
                KLog.d("开始连接");
            }

            @Override
            public void onConnected() {
                KLog.d("连接成功！");
                // The one-second delay runs before the follow-up command is sent on the new link.
                Observable.timer(1, TimeUnit.SECONDS)
                        .compose(RxUtils.bindToLifecycle(DeviceSettingViewModel.this.getLifecycleProvider()))
                        .observeOn(Schedulers.io())
                        .subscribe(aLong -> {
                            // Password operations pass their send step here; a plain connect goes
                            // on to the network query.
                            if (callback != null) {
                                callback.run();
                            } else {
                                queryNetState();
                            }
                        });

                // A non-default password is saved and shown as set; the default is stored as
                // "000000" and shown as none.
                if (!"000000".equals(DeviceSettingViewModel.this.password)) {

                    SPUtils.getInstance().put("key_ap_psw_" + selfScanItem.name,
                            DeviceSettingViewModel.this.password);
                    statePassword.set(getApplication().getString(R.string.state_psk_exist));

                } else {
                    SPUtils.getInstance().put("key_ap_psw_" + selfScanItem.name,
                            "000000");
                    statePassword.set(getApplication().getString(R.string.state_psk_none));
                }

                // Set after the follow-up is scheduled, but before it runs a second later.
                connected = true;
            }

            @Override
            public void onConnectError(int errorCode) {
                KLog.d("连接失败，1秒后再次尝试！");
                // Only the final branch schedules a retry; neither special code reconnects by
                // itself.
                if (errorCode == 4097) {//密码错误
                    uc.showDialogIncorrectPassword.set(!uc.showDialogIncorrectPassword.get());
                } else if (errorCode == 4099) {//清除保存的密码，改用默认密码
                    DeviceSettingViewModel.this.password = "000000";
                    SPUtils.getInstance().remove("key_ap_psw_" + selfScanItem.name);
                } else {
                    Observable.timer(1, TimeUnit.SECONDS)
                            .compose(RxUtils.bindToLifecycle(DeviceSettingViewModel.this.getLifecycleProvider()))
                            .observeOn(Schedulers.io())
                            .subscribe(aLong1 -> {
                                connect(callback, DeviceSettingViewModel.this.password);
                            });
                }
            }

            @Override
            public void onDisconnected() {
                KLog.d("连接断开！");
                connected = false;
            }
        });
    }

    /**
     * Every query first reconnects with the current password and then sends the request through
     * queryNetStateRunnable.
     */
    private void queryNetState() {
        KLog.d("查询网络状态！");
        connect(queryNetStateRunnable, password);
    }

    /**
     * One polling step. A failed send or a timeout retries after one second, and a result
     * schedules the next query after three seconds, so polling runs until the lifecycle binding
     * stops it.
     */
    private final Runnable queryNetStateRunnable = new Runnable() {
        @Override
        public void run() {
            connectService.requestNetState(new OnDataCallback<NetState>() {
                @Override
                public void onSendSuccess() {
                    KLog.d("发送查询命令成功！");
                }

                @Override
                public void onSendFailed() {
                    KLog.d("发送查询命令失败，再次尝试！");
                    Observable.timer(1, TimeUnit.SECONDS)
                            .compose(RxUtils.bindToLifecycle(DeviceSettingViewModel.this.getLifecycleProvider()))
                            .observeOn(Schedulers.io())
                            .subscribe(aLong -> queryNetState());
                }

                @Override
                public void onResult(NetState netState) {
                    KLog.d("获取到网络状态！");
                    DeviceSettingViewModel.this.netState = netState;
                    // wifiSta 0 shows not connected, 2 the connected prefix and 1 the connecting
                    // prefix, each with the current SSID; any other value leaves the text as it
                    // was.
                    if (netState.wifiSta == 0) {
                        stateWifi.set("未连接");
                    } else if (netState.wifiSta == 2) {
                        stateWifi.set(getApplication().getString(R.string.state_connected_prefix) + netState.currentSSID);
                    } else if (netState.wifiSta == 1) {
                        stateWifi.set(getApplication().getString(R.string.state_connecting) + netState.currentSSID);
                    }

                    KLog.d("再次查询网络状态！");
                    Observable.timer(3, TimeUnit.SECONDS)
                            .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                            .observeOn(Schedulers.io())
                            .subscribe(aLong -> {
                                queryNetState();
                            });
                }

                @Override
                public void onTimeout() {
                    KLog.d("发送查询命令超时，再次尝试！");
                    Observable.timer(1, TimeUnit.SECONDS)
                            .compose(RxUtils.bindToLifecycle(DeviceSettingViewModel.this.getLifecycleProvider()))
                            .observeOn(Schedulers.io())
                            .subscribe(aLong -> queryNetState());
                }
            });
        }
    };

    /**
     * Sets a first password, sending "000000" as the old one. In this lambda and in the next two
     * methods, the parameter is the new password and this.password is the field when the lambda
     * runs.
     */
    public void setPassword(String password) {
        uc.showLoading.setValue(getApplication().getString(R.string.dlg_content_set_password));
        connect(() -> {
            // Runs after connect succeeds, so the command goes over a fresh link made with the
            // stored password.
            connectService.setPassword("000000", password, new OnDataCallback<Integer>() {
                @Override
                public void onSendSuccess() {
                    KLog.d("发送设置密码数据成功！");
                }

                @Override
                public void onSendFailed() {
                    uc.hideLoading.call();
                    ToastUtils.showShortSafe(R.string.toast_send_data_failed);
                }

                @Override
                public void onResult(Integer errorCode) {
                    uc.hideLoading.call();
                    // Result codes 0 and 2 both count as success; only then is the new password
                    // kept in memory and in preferences.
                    if (errorCode != 0
                            && errorCode != 2) {
                        ToastUtils.showShortSafe(R.string.toast_set_password_failed);
                    } else {
                        ToastUtils.showShortSafe(R.string.toast_set_password_success);
                        DeviceSettingViewModel.this.password = password;

                        SPUtils.getInstance().put("key_ap_psw_" + selfScanItem.name,
                                DeviceSettingViewModel.this.password);
                        statePassword.set(getApplication().getString(R.string.state_psk_exist));
                    }
                }

                @Override
                public void onTimeout() {
                    uc.hideLoading.call();
                    ToastUtils.showShortSafe(R.string.toast_option_time_out);
                }
            });
        }, this.password);
    }

    /**
     * Changes the password from the current one, which is sent as the old value, to the given one.
     */
    public void changePassword(String password) {
        uc.showLoading.setValue(getApplication().getString(R.string.dlg_content_change_password));
        connect(() -> {

            // this inside the lambda is the ViewModel, so this.password is the field, not the
            // parameter.
            connectService.setPassword(this.password, password, new OnDataCallback<Integer>() {
                @Override
                public void onSendSuccess() {
                    KLog.d("发送修改密码数据成功！");
                }

                @Override
                public void onSendFailed() {
                    uc.hideLoading.call();
                    ToastUtils.showShortSafe(R.string.toast_send_data_failed);
                }

                @Override
                public void onResult(Integer errorCode) {
                    uc.hideLoading.call();
                    if (errorCode != 0
                            && errorCode != 2) {
                        ToastUtils.showShortSafe(R.string.toast_change_password_failed);
                    } else {
                        ToastUtils.showShortSafe(R.string.toast_change_password_success);
                        DeviceSettingViewModel.this.password = password;

                        SPUtils.getInstance().put("key_ap_psw_" + selfScanItem.name,
                                DeviceSettingViewModel.this.password);
                        statePassword.set(getApplication().getString(R.string.state_psk_exist));
                    }
                }

                @Override
                public void onTimeout() {
                    uc.hideLoading.call();
                    ToastUtils.showShortSafe(R.string.toast_option_time_out);
                }
            });

        }, this.password);
    }

    /**
     * Resets the password to "000000" and shows it as none; result code 3 is also accepted here,
     * unlike set and change.
     */
    public void clearPassword() {
        uc.showLoading.setValue(getApplication().getString(R.string.dlg_content_clear_password));
        connect(() -> {
            connectService.setPassword(this.password, "000000", new OnDataCallback<Integer>() {
                @Override
                public void onSendSuccess() {
                    KLog.d("发送清除密码数据成功！");
                }

                @Override
                public void onSendFailed() {
                    uc.hideLoading.call();
                    ToastUtils.showShortSafe(R.string.toast_send_data_failed);
                }

                @Override
                public void onResult(Integer errorCode) {
                    uc.hideLoading.call();
                    if (errorCode != 0
                            && errorCode != 2
                            && errorCode != 3) {
                        ToastUtils.showShortSafe(R.string.toast_clear_password_failed);
                    } else {
                        ToastUtils.showShortSafe(R.string.toast_clear_password_success);
                        DeviceSettingViewModel.this.password = "000000";

                        SPUtils.getInstance().put("key_ap_psw_" + selfScanItem.name,
                                DeviceSettingViewModel.this.password);
                        statePassword.set(getApplication().getString(R.string.state_psk_none));
                    }
                }

                @Override
                public void onTimeout() {
                    uc.hideLoading.call();
                    ToastUtils.showShortSafe(R.string.toast_option_time_out);
                }
            });
        }, this.password);
    }

    public int getConnectorType() {
        return connectorType;
    }

    /**
     * Returns the same field as getSelfScanItem.
     */
    public ScanItem getFoundItem() {
        return selfScanItem;
    }

    public NetState getNetState() {
        return netState;
    }

    public ScanItem getSelfScanItem() {
        return selfScanItem;
    }

    /**
     * Stores the service and its connector type, then asks the view to check Bluetooth permission.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            connectService = ((ConnectService.ConnectServiceBinder) service).getService();
            connectorType = connectService.getConnectorType();
            uc.eventCheckBlePermission.call();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
        }
    };

    /**
     * Fields are package-private, so the view in this package reads them directly; the booleans
     * are flipped to notify, the events fire once each.
     */
    public static class UIChangeObservable {
        ObservableBoolean showDialogNotNearby = new ObservableBoolean(false);
        ObservableBoolean showDialogNotConnected = new ObservableBoolean(false);
        ObservableBoolean showDialogRemoveConfirm = new ObservableBoolean(false);
        ObservableBoolean showDialogCustomNameEmpty = new ObservableBoolean(false);
        SingleLiveEvent<Void> eventCheckBlePermission = new SingleLiveEvent<>();
        ObservableBoolean requestWifiSetting = new ObservableBoolean(false);
        ObservableBoolean showDialogIncorrectPassword = new ObservableBoolean(false);
        ObservableBoolean showPasswordSettingDialog = new ObservableBoolean(false);
        ObservableBoolean showPasswordSetDialog = new ObservableBoolean(false);
        ObservableBoolean showPasswordChangedDialog = new ObservableBoolean(false);
        ObservableBoolean showPasswordClearDialog = new ObservableBoolean(false);
        /**
         * Shows a loading dialog with the given text; each password operation hides it on failure,
         * result or timeout, but not on a successful send alone.
         */
        SingleLiveEvent<String> showLoading = new SingleLiveEvent<>();
        SingleLiveEvent<Void> hideLoading = new SingleLiveEvent<>();
    }
}
