/*
 * Runs the main screen: a left sliding menu, plus a lower fragment area that shows a city's
 * weather, an air cleaner's controls or an empty placeholder. Which one it shows depends on the
 * item the menu picks. Selections arrive as EventBus events on the main thread and are turned into
 * messages on a weak-reference Handler, which sets the title and swaps the lower fragment.
 * onCreate binds the core and XMPP services, and the callback methods forward to them, returning
 * false or doing nothing while a service reference is null. The activity also builds an action-bar
 * popup menu, wires Umeng analytics, feedback, update and sharing, and exits only on a second back
 * press within two seconds.
 */
package com.telvalia.airdefender;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.telvalia.airdefender.city.CityList;
import com.telvalia.airdefender.detector.IDetectorActivityCallback;
import com.telvalia.airdefender.detector.service.DetectorService;
import com.telvalia.airdefender.entity.AirCleaner;
import com.telvalia.airdefender.entity.AirDetector;
import com.telvalia.airdefender.entity.CityInfo;
import com.telvalia.airdefender.entity.ItemSort;
import com.telvalia.airdefender.event.EventBase;
import com.telvalia.airdefender.event.EventScrollToShowItem;
import com.telvalia.airdefender.event.EventSelectedItemFromLeft;
import com.telvalia.airdefender.model.UserOption;
import com.telvalia.airdefender.service.CoreService;
import com.telvalia.airdefender.share.UMShare;
import com.telvalia.airdefender.ui.fragment.FragmentLeftMenu;
import com.telvalia.airdefender.ui.fragment.down.FragmentDown;
import com.telvalia.airdefender.ui.fragment.down.FragmentMainDownCity;
import com.telvalia.airdefender.ui.fragment.down.FragmentMainDownCleaner;
import com.telvalia.airdefender.ui.fragment.down.FragmentMainDownDetector;
import com.telvalia.airdefender.ui.fragment.down.FragmentMainDownEmpty;
import com.telvalia.airdefender.utils.CommonLog;
import com.telvalia.airdefender.utils.DPUtils;
import com.telvalia.airdefender.utils.LogFactory;
import com.telvalia.airdefender.utils.ToastUtils;
import com.telvalia.airdefender.xmpp.XMPPService;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class ActivityMain extends SlidingFragmentActivity implements IXMPPCallback, IDetectorActivityCallback {

    /**
     * Created in onCreate, so it is null before then and every method that logs must run after
     * onCreate.
     */
    private CommonLog log = null;

    /**
     * Set by the first back press and cleared when MSG_BACK_EXIT arrives 2000 ms later; a back
     * press while it is true exits.
     */
    private boolean isBackPressed = false;

    /**
     * Message codes dispatched by handleMessage; MSG_SET_TITLE carries a String in obj and
     * MSG_SHOW_ITEM carries an ItemSort or null.
     */
    private static final int MSG_SET_TITLE = 1;
    private static final int MSG_BACK_EXIT = 2;
    private static final int MSG_SHOW_ITEM = 3;
    private static final int MSG_MENU_SHOW_CONTENT = 4;
    private static final int MSG_SHOW_TOAST_BACK_AGAIN = 5;

    /**
     * Filled by ViewUtils.inject in onCreate and null before it, which is why handleMessage checks
     * the title view before setting text.
     */
    @ViewInject(R.id.tv_actionbar_title)
    private TextView textViewTitle;

    @ViewInject(R.id.ib_actionbar_left)
    private ImageButton imageButtonList;

    @ViewInject(R.id.ib_actionbar_right)
    private ImageButton imageButtonScan;

    /**
     * Taken from getSlidingMenu in setupSlidingMenu; the click, back-key and MSG_MENU_SHOW_CONTENT
     * paths all use it afterwards.
     */
    private SlidingMenu slidingMenu;

    /**
     * Set only by the ServiceConnection callbacks below and cleared on disconnect or in onDestroy;
     * a non-null value means the binder has been delivered.
     */
    private CoreService coreService;
    private DetectorService detectorService;

    private UMShare umShare;

    private FeedbackAgent feedbackAgent;

    //Popup Menu
    private Button buttonMenuAddCity, buttonMenuAddCleaner, buttonMenuFeedback, buttonMenuShare, buttonMenuCheckUpdate;
    private final boolean isShowCmdHistoryMenu = false;
    private Button buttonMenuCmdHistory;

    /**
     * Filled by xmppServiceConnection; the IXMPPCallback methods fall back to false or no-op while
     * it is null.
     */
    private XMPPService xmppService;

    /**
     * Created during construction, so its Handler attaches to the looper of the thread building
     * the activity, the main thread.
     */
    private LocalHandle handle = new LocalHandle(this);

    /**
     * Holds the activity only through a WeakReference, so a queued message, such as the delayed
     * MSG_BACK_EXIT, does not keep a finished activity reachable; messages arriving after the
     * activity is collected are dropped.
     */
    static class LocalHandle extends Handler {
        private WeakReference<ActivityMain> ref;

        public LocalHandle(ActivityMain activity) {
            ref = new WeakReference<ActivityMain>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityMain activityMain = ref.get();
            if (activityMain != null) {
                activityMain.handleMessage(msg);
            }
        }
    }

    /**
     * Runs on the handler's thread for every posted code; MSG_SHOW_ITEM with a null obj resets to
     * the empty state, otherwise the item's type selects a city or air cleaner lookup through
     * App.instance.
     */
    private void handleMessage(Message msg) {
        switch (msg.what) {

            case MSG_SET_TITLE:
                if (textViewTitle != null) {
                    textViewTitle.setText((String) msg.obj);
                }
                break;
            case MSG_MENU_SHOW_CONTENT:
                if (slidingMenu != null) {
                    slidingMenu.showContent();
                }
                break;
            case MSG_BACK_EXIT:
                isBackPressed = false;
                break;
            case MSG_SHOW_TOAST_BACK_AGAIN:
                ToastUtils.showToast(getApplicationContext(), R.string.exit_press_again,
                        Toast.LENGTH_SHORT);
                break;
            case MSG_SHOW_ITEM:
                ItemSort itemSort = (ItemSort) msg.obj;
                // A null item means there is nothing to show: the title returns to the app name, a
                // long toast explains why, and the empty fragment replaces the lower area.
                if (itemSort == null) {
                    textViewTitle.setText(R.string.app_name);
                    Toast.makeText(this, R.string.toast_no_city_and_device, Toast.LENGTH_LONG).show();
                    setupDownFragment();
                } else {
                    // Type 1 is resolved as a CityInfo and type 2 as an AirCleaner by the same
                    // uuid; any other type, or a lookup returning null, leaves the screen as it
                    // was.
                    if (itemSort.getType() == 1) {
                        CityInfo city = App.instance.getCityInfo(itemSort.getUuid());
                        if(city != null) {
                            showCityInfo(city);
                        }
                    } else if (itemSort.getType() == 2) {
                        AirCleaner device = App.instance.getAirCleaner(itemSort.getUuid());
                        if (device != null) {
                            showAirCleanerInfo(device);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status and navigation bar tinting is applied only on API level 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.bg_action_bar);//通知栏所需颜色
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setNavigationBarTintResource(R.color.bg_action_bar);
        }

        // Must come before the first log call below, since log starts out null.
        log = LogFactory.createLog(getApplicationContext());
        log.i("++");

        umShare = new UMShare(this);

        feedbackAgent = new FeedbackAgent(this);
        // Starts the feedback agent's sync and the update agent's startup check; the agent is kept
        // for the popup's feedback item.
        feedbackAgent.sync();
        UmengUpdateAgent.update(this);

        // The content view must exist before ViewUtils.inject so the @ViewInject fields and
        // @OnClick handlers find their views.
        setContentView(R.layout.activity_main);
        setupActionbar();
        ViewUtils.inject(this);
        setupSlidingMenu();
        // Registration lets onEventMainThread receive EventBase posts; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        Intent intent = new Intent(this, CoreService.class);
        // Binding is asynchronous: coreService and xmppService stay null until onServiceConnected
        // runs, and BIND_AUTO_CREATE creates each service if it is not running.
        bindService(intent, coreServiceConnection, Context.BIND_AUTO_CREATE);

        Intent xmppIntent = new Intent(this, XMPPService.class);
        bindService(xmppIntent, xmppServiceConnection, Context.BIND_AUTO_CREATE);
        log.i("--");
    }

    private void setupActionbar() {
    }

    /**
     * Puts FragmentLeftMenu in the frame behind the content; TOUCHMODE_MARGIN opens the menu only
     * by dragging from the screen edge, and the menu fades with degree 0.35 while sliding.
     */
    private void setupSlidingMenu() {

        // set the Behind View
        setBehindContentView(R.layout.main_menu_frame);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.menu_frame, new FragmentLeftMenu())
                .commit();

        // customize the SlidingMenu
        slidingMenu = getSlidingMenu();
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.shadow_slidmenu);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeEnabled(true);
        slidingMenu.setFadeDegree(0.35f);
        setSlidingActionBarEnabled(true);
    }

    /**
     * Shows the empty placeholder; the container lookup skips the change when the layout lacks the
     * lower area.
     */
    private void setupDownFragment() {
        if (findViewById(R.id.fl_activity_main_down) != null) {
            FragmentDown fd = new FragmentMainDownEmpty();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // commitAllowingStateLoss avoids the exception a plain commit throws after the state
            // is saved, at the cost of the change possibly being lost on restore.
            fragmentTransaction.replace(R.id.fl_activity_main_down, fd, null).commitAllowingStateLoss();
        }
    }

    private void setEmptyDetailsFragment() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause are paired so the analytics agent can time each visit to this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        log.i("++");

        // Unregistering first stops events from reaching a destroyed activity; each reference is
        // cleared after unbinding because onServiceDisconnected is not called for an explicit
        // unbind.
        EventBus.getDefault().unregister(this);
        if (coreService != null) {
            unbindService(coreServiceConnection);
            coreService = null;
        }
        if (detectorService != null) {
            unbindService(detectorServiceConnection);
            detectorService = null;
        }
        if (xmppService != null) {
            unbindService(xmppServiceConnection);
            xmppService = null;
        }

        log.i("--");
    }

    @OnClick(R.id.ib_actionbar_left)
    public void showSlidmenu(View view) {
        // The same button both opens and closes the menu, depending on its current state.
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.showContent();
        } else {
            slidingMenu.showMenu();
        }
    }

    @OnClick(R.id.ib_actionbar_right)
    public void onAddButtonClicked(View view) {
        log.i("++");
        // A new popup and view are built on every click; each item dismisses the popup after
        // acting, except feedback, which dismisses only when the agent exists.
        final PopupWindow popupWindow = new PopupWindow(ActivityMain.this);
        View v = getLayoutInflater().inflate(R.layout.popup_add_menu, null);

        int menuItemCount = 0;
        buttonMenuAddCity = (Button) v.findViewById(R.id.btn_popup_add_menu_city);
        buttonMenuAddCity.setVisibility(View.VISIBLE);
        buttonMenuAddCity.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ActivityMain.this, CityList.class);
                ActivityMain.this.startActivity(intent);
                popupWindow.dismiss();
            }
        });

        menuItemCount++;

        buttonMenuAddCleaner = (Button) v.findViewById(R.id.btn_popup_add_menu_cleaner);
        buttonMenuAddCleaner.setVisibility(View.VISIBLE);
        buttonMenuAddCleaner.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ActivityMain.this, ActivityAddDevice.class);
                // CLEAR_TOP brings an existing ActivityAddDevice forward and removes activities
                // above it, instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });

        menuItemCount++;

        buttonMenuFeedback = (Button) v.findViewById(R.id.btn_popup_add_menu_feedback);
        buttonMenuFeedback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (feedbackAgent != null) {
                    feedbackAgent.startFeedbackActivity();
                    popupWindow.dismiss();
                }
            }
        });

        menuItemCount++;

        buttonMenuShare = (Button) v.findViewById(R.id.btn_popup_add_menu_share);
        buttonMenuShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                umShare.showCustomUI(ActivityMain.this);
                popupWindow.dismiss();
            }
        });

        menuItemCount++;

        buttonMenuCheckUpdate = (Button) v.findViewById(R.id.btn_popup_add_menu_check_update);
        buttonMenuCheckUpdate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The listener is set just before the manual check, so this click reports "no
                // update" and "timeout" as toasts; other statuses get no toast here.
                UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
                    @Override
                    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                        switch (updateStatus) {
                            case UpdateStatus.No: // has no update
                                Toast.makeText(ActivityMain.this, R.string.update_none, Toast.LENGTH_SHORT).show();
                                break;
                            case UpdateStatus.Timeout: // time out
                                Toast.makeText(ActivityMain.this, R.string.update_timeout, Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                break;
                        }
                    }
                });
                UmengUpdateAgent.forceUpdate(ActivityMain.this);
                popupWindow.dismiss();
            }
        });

        menuItemCount++;

        buttonMenuCmdHistory = (Button) v.findViewById(R.id.btn_popup_add_menu_cmd_his);
        // The command-history item is hidden, leaving five visible entries.
        buttonMenuCmdHistory.setVisibility(View.GONE);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable lets PopupWindow honor outside touches and back-key dismissal on
        // older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Sizes are given in dp and converted for the screen by DPUtils before being applied.
        popupWindow.setWidth(DPUtils.dip2px(ActivityMain.this, 180));
        popupWindow.setHeight(DPUtils.dip2px(ActivityMain.this, 250));
        popupWindow.setContentView(v);
        // Anchored below the clicked action-bar button.
        popupWindow.showAsDropDown(view);
    }

    @Override
    public boolean isOnline(String productId) {
        if (xmppService != null) {
            return xmppService.isOnline(productId);
        }
        return false;

    }

    @Override
    public void addFriend(String productId) {
        if (xmppService != null) {
            xmppService.addFriend(productId);
        }
    }

    @Override
    public void delFriend(String productId) {
        if (xmppService != null) {
            xmppService.delFriend(productId);
        }
    }

    @Override
    public void sendUserOption(String to, UserOption option) {
        if (xmppService != null) {
            xmppService.sendOption(to, option);
        }
    }

    @Override
    public void sendUpdateState(String to) {
        if (xmppService != null) {
            xmppService.updateRealState(to);
        }
    }

    @Override
    public boolean isDeviceConnected(String sn) {
        if (detectorService != null) {
            return detectorService.isDeviceConnected(sn);
        }
        return false;
    }

    /**
     * EventBus calls this on the UI thread. Work is posted to handle rather than done inline, so
     * the screen changes run after this method returns, in the order posted. A left-menu selection
     * also closes the menu; a scroll event does not.
     */
    public void onEventMainThread(EventBase event) {
        log.i("++ onEventMainThread ++");

        if (event instanceof EventSelectedItemFromLeft) {

            log.i("==> EventSelectedItemFromLeft ++");
            String uuid = ((EventSelectedItemFromLeft) event).getUuid();

            // A null uuid goes through MSG_SHOW_ITEM with null obj, which triggers the empty-state
            // branch of handleMessage.
            if (uuid == null) {
                handle.obtainMessage(MSG_SHOW_ITEM, null).sendToTarget();
                handle.obtainMessage(MSG_MENU_SHOW_CONTENT).sendToTarget();
            } else {
                // The sort entry found by uuid travels as the message obj; handleMessage then
                // resolves it to a city or cleaner by its type.
                ItemSort itemSort = App.instance.getItemSort(uuid);
                log.info("Selected item::" + itemSort.getName());
                handle.obtainMessage(MSG_SHOW_ITEM, itemSort).sendToTarget();

                handle.obtainMessage(MSG_MENU_SHOW_CONTENT).sendToTarget();
            }
        } else if (event instanceof EventScrollToShowItem) {
            String uuid = ((EventScrollToShowItem) event).getUuid();

            if (uuid == null) {
                handle.obtainMessage(MSG_SHOW_ITEM, null).sendToTarget();
            } else {
                ItemSort itemSort = App.instance.getItemSort(uuid);
                log.info("Selected item::" + itemSort.getName());
                handle.obtainMessage(MSG_SHOW_ITEM, itemSort).sendToTarget();
            }
        }

    }

    /**
     * The title is posted as a message even though this already runs on the handler, so the title
     * changes on a later loop pass, after the fragment replace is queued.
     */
    private void showCityInfo(CityInfo city) {

        handle.obtainMessage(MSG_SET_TITLE, city.getName()).sendToTarget();
        showCityWeatherFragment(city);
    }

    private void showCityWeatherFragment(CityInfo city) {
        if (findViewById(R.id.fl_activity_main_down) != null) {
            // The new fragment slides in from the top while the old one fades out; the cleaner and
            // detector paths use the same animations.
            FragmentDown fd = FragmentMainDownCity.getInstance(city);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.setCustomAnimations(R.anim.slide_in_top, android.R.anim.fade_out)
                    .replace(R.id.fl_activity_main_down, fd).commitAllowingStateLoss();
        }
    }

    private void showAirCleanerInfo(AirCleaner device) {

        handle.obtainMessage(MSG_SET_TITLE, device.getName()).sendToTarget();
        // Only the cleaner's serial number goes to the fragment, which looks the device up itself.
        showAirCleanerControlFragment(device.getSn());
    }

    private void showAirCleanerControlFragment(String deviceId) {
        if (findViewById(R.id.fl_activity_main_down) != null) {
            FragmentDown fd = FragmentMainDownCleaner.getInstance(deviceId);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.setCustomAnimations(R.anim.slide_in_top, android.R.anim.fade_out)
                    .replace(R.id.fl_activity_main_down, fd).commitAllowingStateLoss();
        }
    }

    /**
     * Follows the city and cleaner pattern, but builds the detector fragment through its
     * constructor with the whole AirDetector.
     */
    private void showAirDetectorInfo(AirDetector device) {
        handle.obtainMessage(MSG_SET_TITLE, device.getName()).sendToTarget();
        showAirDetectorDown(device);
    }

    private void showAirDetectorDown(AirDetector detector) {
        if (findViewById(R.id.fl_activity_main_down) != null) {
            FragmentDown fd = new FragmentMainDownDetector(detector);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.setCustomAnimations(R.anim.slide_in_top, android.R.anim.fade_out)
                    .replace(R.id.fl_activity_main_down, fd).commitAllowingStateLoss();
        }
    }

    private ServiceConnection coreServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works only for the local binder returned by CoreService in this process.
            coreService = ((CoreService.CoreBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            coreService = null;
        }
    };

    private ServiceConnection detectorServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Once connected, the activity is passed to isBTEnable straight away.
            detectorService = ((DetectorService.DetectorServiceBinder) service).getService();

            detectorService.isBTEnable(ActivityMain.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            detectorService = null;
        }
    };

    private ServiceConnection xmppServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            xmppService = ((XMPPService.XMPPBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            xmppService = null;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // getRepeatCount() == 0 ignores auto-repeat from a held key. An open menu is closed first;
        // otherwise the first press shows a toast and schedules the flag reset 2000 ms later, and
        // a second press within that window broadcasts the exit action and finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            log.i("BackPressed ++");

            if (slidingMenu.isMenuShowing()) {
                slidingMenu.showContent();
            } else {
                // a second back press within two seconds exits the app
                if (!isBackPressed) {
                    isBackPressed = true;
                    handle.sendEmptyMessage(MSG_SHOW_TOAST_BACK_AGAIN);
                    handle.sendEmptyMessageDelayed(MSG_BACK_EXIT, 2000);
                } else {
                    sendBroadcast(new Intent("com.elsadex.exit"));
                    finish();
                }
                log.info("--");
            }
            // Returning true consumes the back key, so the default behavior never finishes the
            // activity on the first press.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share service's SSO handler for this request code, so a social
        // login started from the share panel can complete; results with no matching handler are
        // ignored.
        UMSsoHandler ssoHandler = umShare.getUmSocialService().getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
