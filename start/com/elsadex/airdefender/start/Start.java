// The start: runs the program under Robolectric (the Android host here) and follows the steps of a file.
package com.elsadex.airdefender.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.elsadex.airdefender.host.api.ApiServer;
import com.elsadex.airdefender.host.ble.BleDeviceStandIn;
import com.elsadex.airdefender.host.weather.WeatherApi;
import com.elsadex.airdefender.host.wifi.WifiNetworks;
import com.elsadex.airdefender.host.xmpp.XmppDeviceStandIn;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Starts the manifest's launcher activity (or --activity CLASS) and follows the steps file.
 * <pre>
 * Steps, one a line ('#' starts a comment):
 *   tap TEXT | tap @ID      click the view showing TEXT (text, hint or description) or with id name ID
 *   type @ID|HINT TEXT      put TEXT into the edit field with id name ID (or showing the one-word HINT)
 *   back                    press back (the top dialog takes it first)
 *   menu ID                 pick the options-menu item with id name ID (menu_about; android:home is Up)
 *   wait N                  let N ms pass: the main looper runs in 10 ms slices, background threads run for real
 *   show                    print the screen once more
 * Each other step also lets 50 ms pass. After each step the screen is printed: activity stack, fragments,
 * dialogs and new toasts, then each visible view with text, a checked state or a click: @id "text" [x]/[ ].
 * </pre>
 */
public class Start {
    private static File dataDir;
    private static String weatherUrl;

    public static void main(String[] args) throws Exception {
        String steps = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--activity") && i + 1 < args.length) {
                System.setProperty("start.activity", args[++i]);
            } else if (args[i].equals("--data") && i + 1 < args.length) {
                System.setProperty("start.data", new File(args[++i]).getAbsolutePath());
            } else {
                steps = args[i];
            }
        }
        if (steps == null || !new File(steps).isFile()) {
            System.err.println("usage: start.sh STEPS_FILE [--activity CLASS] [--data DIR]");
            System.exit(2);
        }
        System.setProperty("start.steps", new File(steps).getAbsolutePath());
        Result result = new JUnitCore().run(Request.runner(new Runner(Start.class)));
        for (Failure f : result.getFailures()) {
            System.out.println(f.getException() instanceof NoSuchElementException
                    ? "step failed: " + f.getMessage() : f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Brings up the stand-ins for the servers that the program talks to, from the run's data folder
     * (--data DIR, may be null): the company API, the weather API and the XMPP devices (prosody is
     * started when it isn't running). Runs in Robolectric's sandbox before the Application is created.
     */
    public static void bringUpStandIns(File data) throws Exception {
        dataDir = data;
        if (data == null) return;
        System.out.println("data folder: " + data);
        ApiServer.start(data);
        weatherUrl = WeatherApi.start(data);
        XmppDeviceStandIn.start(data);
    }

    /** The stand-ins that live in the phone's surroundings (BLE devices, Wi-Fi networks) and the weather SDK's setting. */
    private void bringUpNearbyStandIns() throws Exception {
        if (dataDir == null) return;
        WeatherApi.pointSdkAt(app, weatherUrl);
        BleDeviceStandIn.start(dataDir);
        WifiNetworks.start(dataDir);
    }

    /** Robolectric's runner, with the stand-ins brought up before the Application. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrapped) throws Throwable {
            String data = System.getProperty("start.data");
            bootstrapped.getDeclaringClass().getMethod("bringUpStandIns", File.class)
                    .invoke(null, data == null ? null : new File(data));
            super.beforeTest(sandbox, method, bootstrapped);
        }
    }

    /** One activity of the stack; forResult is its intent when caller started it for a result. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity activity;
        final Intent forResult;
        final Entry caller;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Intent forResult, Entry caller) {
            this.controller = controller;
            this.activity = controller.get();
            this.forResult = forResult;
            this.caller = caller;
        }
    }

    private final Deque<Entry> stack = new ArrayDeque<>();
    private Application app;
    private int toastsSeen;
    private final Bitmap frame = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The user allows every permission that the manifest asks for.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        bringUpNearbyStandIns();
        String name = System.getProperty("start.activity");
        if (name != null && name.startsWith(".")) name = "com.elsadex.airdefender" + name;
        Intent intent = name != null ? new Intent().setClassName(app, name)
                : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new NoSuchElementException("the manifest names no launcher activity");
        launch(intent, -1);
        pass(50);
        show("start");
        for (String line : Files.readAllLines(new File(System.getProperty("start.steps")).toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (stack.isEmpty()) {
                System.out.println("(no activity is left; the other steps are skipped)");
                return;
            }
            step(line);
            show(line);
        }
    }

    private void step(String line) throws Exception {
        String[] w = line.split("\\s+", 2);
        String rest = w.length > 1 ? w[1] : "";
        Activity top = stack.peek().activity;
        switch (w[0]) {
            case "tap":
                tap(find(rest));
                break;
            case "type": {
                String[] t = rest.split("\\s+", 2);
                View v = find(t[0]);
                if (!(v instanceof EditText)) throw new NoSuchElementException(t[0] + " is no edit field");
                v.requestFocus();
                ((EditText) v).setText(t.length > 1 ? t[1] : "");
                break;
            }
            case "back": {
                List<Dialog> shown = dialogs();
                if (!shown.isEmpty()) shown.get(0).onBackPressed(); else top.onBackPressed();
                break;
            }
            case "menu": {
                String id = rest.startsWith("@") ? rest.substring(1) : rest;
                Resources res = top.getResources();
                int n = res.getIdentifier(id, "id", app.getPackageName());
                if (n == 0) n = res.getIdentifier(id, "id", "android");
                if (n == 0) throw new NoSuchElementException("no id named " + id);
                if (!shadowOf(top).clickMenuItem(n)) System.out.println("(menu item " + id + " not handled)");
                break;
            }
            case "wait":
                pass(Long.parseLong(rest));
                return;
            case "show":
                return;
            default:
                throw new NoSuchElementException("unknown step: " + line);
        }
        pass(50);
    }

    /** Lets ms pass on the main looper in 10 ms slices, sleeping as long so that background threads run. */
    private void pass(long ms) throws Exception {
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, ms - t)));
            // Robolectric draws no frames; a drawer slides only while it is drawn, as on a phone each frame.
            if (!stack.isEmpty()) stack.peek().activity.getWindow().getDecorView().draw(new Canvas(frame));
            settle();
            Thread.sleep(Math.min(10, ms - t));
        }
        settle();
    }

    /** Runs what is due on the main looper and follows started and finished activities until nothing changes. */
    private void settle() throws Exception {
        for (boolean changed = true; changed; ) {
            ShadowLooper.idleMainLooper();
            changed = false;
            ShadowActivity.IntentForResult started;
            while ((started = shadowOf(app).getNextStartedActivityForResult()) != null) {
                shadowOf(app).getNextStartedActivity();
                launch(started.intent, started.requestCode);
                changed = true;
            }
            for (Entry e : new ArrayList<>(stack)) {
                if (e.activity.isFinishing()) {
                    finish(e);
                    changed = true;
                }
            }
        }
    }

    private void launch(Intent intent, int requestCode) throws Exception {
        ComponentName c = intent.getComponent();
        if (c == null) {
            ResolveInfo r = app.getPackageManager().resolveActivity(intent, 0);
            if (r != null) c = new ComponentName(r.activityInfo.packageName, r.activityInfo.name);
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(c == null ? "" : c.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("(no activity of the program: " + intent + "; not followed)");
            return;
        }
        Entry caller = stack.peek();
        if (caller != null && !caller.stopped) caller.controller.pause();
        stack.push(new Entry(Robolectric.buildActivity(type, intent).setup(), requestCode >= 0 ? intent : null, caller));
        if (caller != null && !caller.stopped) {
            caller.controller.stop();
            caller.stopped = true;
        }
    }

    /** Takes a finishing activity off the stack, hands its result to its caller and resumes the new top. */
    private void finish(Entry e) {
        boolean wasTop = stack.peek() == e;
        stack.remove(e);
        if (!e.stopped) e.controller.pause();
        Entry top = stack.peek();
        if (wasTop && top != null) top.controller.restart();
        if (e.forResult != null && stack.contains(e.caller)) {
            ShadowActivity result = shadowOf(e.activity);
            shadowOf(e.caller.activity).receiveResult(e.forResult, result.getResultCode(), result.getResultIntent());
        }
        if (wasTop && top != null) {
            top.controller.resume();
            top.stopped = false;
        }
        if (!e.stopped) e.controller.stop();
        e.controller.destroy();
    }

    /** Showing dialogs, the top one first. */
    private static List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) shown.add(0, d);
        return shown;
    }

    private View find(String spec) {
        List<View> roots = new ArrayList<>();
        for (Dialog d : dialogs()) roots.add(d.getWindow().getDecorView());
        roots.add(stack.peek().activity.getWindow().getDecorView());
        for (View root : roots) {
            View v = find(root, spec);
            if (v != null) return v;
        }
        throw new NoSuchElementException("no view " + spec + " on the screen above");
    }

    private View find(View v, String spec) {
        if (!v.isShown()) return null;
        if (spec.startsWith("@") ? spec.substring(1).equals(idName(v))
                : spec.equals(str(v.getContentDescription()))
                || v instanceof TextView && (spec.equals(str(((TextView) v).getText())) || spec.equals(str(((TextView) v).getHint())))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), spec);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view or its nearest clickable parent, or the list item it sits in. */
    private static void tap(View v) {
        for (View c = v; c != null; ) {
            ViewParent p = c.getParent();
            if (c.isClickable()) {
                if (!c.isEnabled()) throw new NoSuchElementException(describe(c) + " is disabled");
                c.performClick();
                return;
            }
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                return;
            }
            c = p instanceof View ? (View) p : null;
        }
        v.performClick();
    }

    private void show(String title) {
        System.out.println("== " + title);
        if (stack.isEmpty()) {
            System.out.println("(no activity)");
            return;
        }
        Activity a = stack.peek().activity;
        StringBuilder below = new StringBuilder();
        for (Entry e : stack) if (e.activity != a) below.append(below.length() == 0 ? "  (below: " : ", ").append(e.activity.getClass().getSimpleName());
        System.out.println("activity " + a.getClass().getName() + (below.length() == 0 ? "" : below + ")"));
        Map<Dialog, String> owners = new HashMap<>();
        if (a instanceof FragmentActivity) fragments(((FragmentActivity) a).getSupportFragmentManager(), "  ", owners);
        views(a.getWindow().getDecorView(), "    ");
        Menu menu = shadowOf(a).getOptionsMenu();
        if (menu != null) {
            StringBuilder items = new StringBuilder("  menu:");
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.isVisible()) items.append(" @").append(name(a.getResources(), item.getItemId())).append(" \"").append(item.getTitle()).append('"');
            }
            System.out.println(items);
        }
        List<Dialog> shown = dialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            System.out.println("dialog " + owners.getOrDefault(d, d.getClass().getName()));
            views(d.getWindow().getDecorView(), "    ");
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast t = toasts.get(toastsSeen);
            String text = ReflectionHelpers.getField(shadowOf(t), "text");
            System.out.println("toast \"" + (text != null || t.getView() == null ? text : texts(t.getView())) + "\"");
        }
    }

    private static void fragments(FragmentManager fm, String indent, Map<Dialog, String> owners) {
        for (Fragment f : fm.getFragments()) {
            String kind = f instanceof DialogFragment ? "dialog fragment " : "fragment ";
            System.out.println(indent + kind + f.getClass().getName() + (f.isHidden() ? " (hidden)" : ""));
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                owners.put(((DialogFragment) f).getDialog(), f.getClass().getName() + " (DialogFragment)");
            }
            if (f.isAdded()) fragments(f.getChildFragmentManager(), indent + "  ", owners);
        }
    }

    private static void views(View v, String indent) {
        if (!v.isShown()) return;
        String line = describe(v);
        if (line != null) System.out.println(indent + line);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), indent);
        }
    }

    /** A view as a line: @id "text" (or hint) [x]/[ ] (disabled); null for views with nothing to tell. */
    private static String describe(View v) {
        String id = idName(v);
        StringBuilder s = new StringBuilder();
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() > 0) s.append(" \"").append(t.getText()).append('"');
            else if (t.getHint() != null) s.append(" hint \"").append(t.getHint()).append('"');
        }
        if (v instanceof Checkable) s.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
        if (s.length() == 0) {
            if (id == null || !v.isClickable()) return null;
            s.append(" (").append(v.getClass().getSimpleName()).append(')');
        }
        if (!v.isEnabled()) s.append(" (disabled)");
        return id == null ? s.substring(1) : "@" + id + s;
    }

    private static String texts(View v) {
        if (v instanceof TextView) return str(((TextView) v).getText());
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    private static String idName(View v) {
        return v.getId() == View.NO_ID ? null : name(v.getResources(), v.getId());
    }

    private static String name(Resources res, int id) {
        try {
            return res.getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static String str(CharSequence s) {
        return s == null ? null : s.toString();
    }
}
