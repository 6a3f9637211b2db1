/*
 * Runs Bluetooth jobs end to end under Robolectric. setUp writes devices.json and wifi.json to a
 * temporary folder and starts the BLE devices and the Wi-Fi networks from it. Each test opens the
 * real screens, taps views found by their text, fills dialogs found by tag, and waits for the
 * device objects, stored data, SPUtils or the latest toast to change. Main-looper time and real
 * time are moved together or apart through waitFor, holdClockWhile and idleFor, because some
 * timers run on the looper and others on background threads.
 */
package com.elsadex.airdefender.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.elsadex.airdefender.App;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.host.ble.BleDeviceStandIn;
import com.elsadex.airdefender.host.wifi.WifiNetworks;
import com.elsadex.airdefender.model.dao.AirCleanerEntityDao;
import com.elsadex.airdefender.model.entity.AirCleanerEntity;
import com.elsadex.airdefender.ui.add.device.edit.EditConnectedDeviceActivity;
import com.elsadex.airdefender.ui.add.device.search.SearchDeviceActivity;
import com.elsadex.airdefender.ui.devicesetting.DeviceSettingActivity;
import com.elsadex.airdefender.ui.wifi.WifiListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.goldze.mvvmhabit.utils.SPUtils;

/** The Bluetooth jobs, from the program's screens through ConnectService and FastBLE to the device stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class BleJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private BleDeviceStandIn cleaner;
    private BleDeviceStandIn fas;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ((App) app).init();
        // Every permission either SDK branch asks for is granted, so a page's permission check
        // finds them held and no prompt opens.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        File data = folder.getRoot();
        // The cleaner has password 123456 and no Wi-Fi fields. The fresh-air system reports
        // wifiSta 2 on network home and has no password entry.
        Files.writeString(new File(data, "devices.json").toPath(), "{\"ble\": ["
                + "{\"name\": \"AIR@1001\", \"pn\": \"ac1001000000000000000001\", \"sn\": \"1001180600000001\", \"password\": \"123456\"},"
                + "{\"name\": \"FAS@1201\", \"pn\": \"fa1201000000000000000001\", \"sn\": \"1201180600000004\", \"wifiSta\": 2, \"ssid\": \"home\"}]}");
        // One network. 2437 MHz is 2.4 GHz channel 6, since (2437 - 2407) / 5 = 6, and j11 expects
        // the device to receive that channel.
        Files.writeString(new File(data, "wifi.json").toPath(), "[{\"ssid\": \"home\", \"bssid\": \"02:00:00:00:01:01\","
                + " \"capabilities\": \"[WPA2-PSK-CCMP][ESS]\", \"frequency\": 2437, \"level\": -45}]");
        List<BleDeviceStandIn> devices = BleDeviceStandIn.start(data);
        cleaner = devices.get(0);
        fas = devices.get(1);
        WifiNetworks.start(data);
    }

    /** Ends the screens and their timers, so nothing of one test runs on into the next. */
    @After
    public void tearDown() {
        // screens holds the newest screen first, so later screens end before the ones that opened
        // them.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist for the
        // text searches below.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(0, screen);
        return screen.get();
    }

    /** Lets time pass on the main looper while the background timers run for real, until cond holds. */
    private static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            // Each round moves the looper's clock 10 ms and sleeps 10 ms, so delays posted on the
            // main looper run at about real speed alongside the background timers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Runs what is due on the main looper, its clock held, while the background timers run for real. */
    private static void holdClockWhile(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // idle() runs only what is already due and never moves the looper's clock. After 20 s the
        // loop just stops, without failing.
        while (cond.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static View withText(View v, String text) {
        // Searches depth-first. isShown also requires every ancestor to be visible, so text on a
        // hidden page is skipped.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tap(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    private static View dialog(FragmentActivity a, String tag) {
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        // Null unless the fragment exists and its dialog is showing; otherwise the decor view,
        // through which findViewById reaches the dialog's fields.
        return d == null || d.getDialog() == null || !d.getDialog().isShowing() ? null : d.getDialog().getWindow().getDecorView();
    }

    private static void confirm(View dialog, int field, String text, int field2, String text2) {
        ((EditText) dialog.findViewById(field)).setText(text);
        // field2 is read only when text2 is given; callers pass 0 with null.
        if (text2 != null) ((EditText) dialog.findViewById(field2)).setText(text2);
        // Each of these dialogs confirms through a view with the id button.
        dialog.findViewById(R.id.button).performClick();
    }

    /** Finishes the activity the caller started for a result and hands the result back. */
    private static void returnResult(Activity caller, Intent started, Activity callee) throws InterruptedException {
        waitFor("the result", callee::isFinishing);
        // Each activity was built on its own, so the callee's result code and intent reach the
        // caller only through receiveResult, once the callee is finishing.
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    @Test
    public void j9_addsADeviceFoundNearbyOnceItsPasswordIsRight() throws Exception {
        // A wrong password is stored under the device name. By the end of the test, the right
        // password must have replaced it.
        SPUtils.getInstance().put("key_ap_psw_AIR@1001", "111111");
        SearchDeviceActivity search = open(SearchDeviceActivity.class, null);
        waitFor("the scan", () -> withText(search.getWindow().getDecorView(), "AIR@1001") != null);
        tap(withText(search.getWindow().getDecorView(), "AIR@1001"));
        waitFor("the password prompt", () -> dialog(search, "PasswordInputDialog") != null);
        // Kept so the wait can tell the first prompt from a new one shown after the refusal.
        Object prompt = search.getSupportFragmentManager().findFragmentByTag("PasswordInputDialog");
        confirm(dialog(search, "PasswordInputDialog"), R.id.editTextPasswordInput, "222222", 0, null);
        // && binds tighter than ||. The wait ends when an activity was started for a result, or
        // when a different prompt fragment is showing.
        waitFor("the answer to a wrong password", () -> shadowOf(app).peekNextStartedActivityForResult() != null
                || search.getSupportFragmentManager().findFragmentByTag("PasswordInputDialog") != prompt && dialog(search, "PasswordInputDialog") != null);
        assertNull("a wrong password opened the edit page", shadowOf(app).peekNextStartedActivityForResult());
        confirm(dialog(search, "PasswordInputDialog"), R.id.editTextPasswordInput, "123456", 0, null);

        // The edit page is only recorded by the shadow, so it is built by hand from the recorded
        // intent.
        waitFor("the edit page", () -> shadowOf(app).peekNextStartedActivityForResult() != null);
        Intent editIntent = shadowOf(app).getNextStartedActivityForResult().intent;
        assertEquals("1001180600000001", editIntent.getStringExtra("sn"));
        EditConnectedDeviceActivity edit = open(EditConnectedDeviceActivity.class, editIntent);
        ((EditText) edit.findViewById(R.id.et_activity_add_device_edit_name)).setText("客厅");
        edit.findViewById(R.id.btn_activity_add_device_edit_bind).performClick();
        returnResult(search, editIntent, edit);

        // The cleaner has no wifiSta in devices.json, so adding it ends on the MessageDialog.
        waitFor("the Wi-Fi offer for a device off Wi-Fi", () -> dialog(search, "MessageDialog") != null);
        AirCleanerEntity saved = AirCleanerEntityDao.getByPn("ac1001000000000000000001");
        assertEquals("客厅", saved.name);
        assertEquals("1001180600000001", saved.sn);
        assertEquals("123456", SPUtils.getInstance().getString("key_ap_psw_AIR@1001"));
    }

    private DeviceSettingActivity openSetting(String sn, String pn) throws InterruptedException {
        Intent intent = new Intent(app, DeviceSettingActivity.class).putExtra("sn", sn).putExtra("pn", pn).putExtra("custom", "客厅");
        DeviceSettingActivity setting = open(DeviceSettingActivity.class, intent);
        TextView password = setting.findViewById(R.id.tv_device_setting_password_state);
        // The password state leaves the state_getting text once the page has connected to the
        // device.
        waitFor("the device to be connected", () -> !app.getString(R.string.state_getting).equals(password.getText().toString()));
        return setting;
    }

    @Test
    public void j11_theDeviceGetsTheWifiNetworkPickedFromTheScan() throws Exception {
        SPUtils.getInstance().put("key_ap_psw_AIR@1001", "123456");
        DeviceSettingActivity setting = openSetting("1001180600000001", "ac1001000000000000000001");
        TextView wifiState = setting.findViewById(R.id.tv_device_setting_wifi_state);
        // The cleaner has no network yet, so the state reads 未连接.
        waitFor("the Wi-Fi state", () -> "未连接".equals(wifiState.getText().toString()));
        setting.findViewById(R.id.cl_device_setting_wifi).performClick();

        // Tapping the Wi-Fi row only records a start for result; the list screen is opened by hand
        // from that intent.
        Intent listIntent = shadowOf(app).getNextStartedActivityForResult().intent;
        WifiListActivity list = open(WifiListActivity.class, listIntent);
        waitFor("the Wi-Fi scan", () -> withText(list.getWindow().getDecorView(), "home") != null);
        tap(withText(list.getWindow().getDecorView(), "home"));
        waitFor("the key prompt", () -> dialog(list, "PasswordInputDialog") != null);
        confirm(dialog(list, "PasswordInputDialog"), R.id.editTextPasswordInput, "home-key-2024", 0, null);
        returnResult(setting, listIntent, list);

        waitFor("the device to get the network", () -> cleaner.wifiKey != null);
        assertEquals("home", cleaner.ssid);
        assertEquals("home-key-2024", cleaner.wifiKey);
        // 3 is the security value the device must receive for this WPA2-PSK network, and 6 is the
        // channel for 2437 MHz.
        assertEquals(3, cleaner.wifiSecurity);
        assertEquals(6, cleaner.wifiChannel);
        waitFor("the device to join it", () -> cleaner.wifiSta == 2);
        long end = System.currentTimeMillis() + 5000; // one more poll of the net state
        waitFor("the next poll", () -> System.currentTimeMillis() > end);
        // After the device joins, the page must show the prefix string followed by the SSID.
        assertEquals(app.getString(R.string.state_connected_prefix) + "home", wifiState.getText().toString());
    }

    private static void passwordOption(DeviceSettingActivity setting, int option, String dialogTag) throws InterruptedException {
        setting.findViewById(R.id.cl_device_setting_password).performClick();
        waitFor("the password options", () -> dialog(setting, "PasswordOption") != null);
        // The option is found by its visible string inside the PasswordOption dialog.
        tap(withText(dialog(setting, "PasswordOption"), setting.getString(option)));
        waitFor(dialogTag, () -> dialog(setting, dialogTag) != null);
    }

    private static void waitForToast(int text) throws InterruptedException {
        String expected = RuntimeEnvironment.getApplication().getString(text);
        // Checks only the latest toast, so an earlier toast with the same text would pass at once.
        waitFor("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j13_setChangeAndClearTheDevicePassword() throws Exception {
        DeviceSettingActivity setting = openSetting("1201180600000004", "fa1201000000000000000001");
        passwordOption(setting, R.string.password_set, "SetPasswordDialog");
        confirm(dialog(setting, "SetPasswordDialog"), R.id.editTextPasswordInput, "246810", 0, null);
        while (!"246810".equals(fas.password)) { // the set's 10 s answer timeout starts as its frame reaches the device
            Thread.sleep(1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
        // Looper time at which the set's answer timeout falls due.
        long setTimeout = SystemClock.uptimeMillis() + 10000;
        waitForToast(R.string.toast_set_password_success);

        // The change is sent just before the set's answer timeout runs out, and answered after it.
        passwordOption(setting, R.string.password_change, "ChangePasswordDialog");
        // Moves the looper's clock to 300 ms before that timeout, before the change is confirmed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(setTimeout - 300 - SystemClock.uptimeMillis()));
        confirm(dialog(setting, "ChangePasswordDialog"), R.id.editTextOldPasswordInput, "246810", R.id.editTextNewPasswordInput, "135790");
        holdClockWhile(() -> dialog(setting, "ChangePasswordDialog") != null); // the dialog's checks
        // Then moves it to 80 ms before the timeout, so the timeout falls due while the change's
        // answer is still awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(setTimeout - 80 - SystemClock.uptimeMillis()));
        Thread.sleep(1500); // the page's one-second wait before it sends, the looper's clock held
        // waitFor moves the clock again, so the set's timeout falls due before the change is
        // answered; the toast must still be the change's success.
        waitFor("the change's answer", () -> !setting.getString(R.string.toast_set_password_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(setting.getString(R.string.toast_change_password_success), ShadowToast.getTextOfLatestToast());
        assertEquals("135790", fas.password);

        passwordOption(setting, R.string.password_clear, "ClearPasswordDialog");
        confirm(dialog(setting, "ClearPasswordDialog"), R.id.editTextPasswordInput, "135790", 0, null);
        waitForToast(R.string.toast_clear_password_success);
        // Clearing sets the device's password to six zeros.
        assertEquals("000000", fas.password);
    }

    @Test
    public void aPasswordTheDeviceRefusesToSetIsReportedAsFailed() throws Exception {
        DeviceSettingActivity setting = openSetting("1201180600000004", "fa1201000000000000000001");
        fas.password = "999999"; // set from elsewhere after this phone connected
        passwordOption(setting, R.string.password_set, "SetPasswordDialog");
        confirm(dialog(setting, "SetPasswordDialog"), R.id.editTextPasswordInput, "246810", 0, null);
        // With the device's password changed after the page connected, the set must fail and leave
        // that password unchanged.
        waitForToast(R.string.toast_set_password_failed);
        assertEquals("999999", fas.password);
    }
}
