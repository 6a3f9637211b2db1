package com.elsadex.airdefender.model.service.smack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.elsadex.airdefender.App;
import com.elsadex.airdefender.host.api.ApiServer;
import com.elsadex.airdefender.host.xmpp.XmppDeviceStandIn;
import com.elsadex.airdefender.model.bean.BaseRealTimeState;
import com.elsadex.airdefender.model.bean.CleanerRealTimeState;
import com.elsadex.airdefender.model.bean.FreshAirSystemRealTimeState;
import com.elsadex.airdefender.model.cache.RealTimeStateCache;
import com.elsadex.airdefender.model.dao.AirCleanerEntityDao;
import com.elsadex.airdefender.model.dao.FreshAirSystemEntityDao;
import com.elsadex.airdefender.model.dao.ProductInfoDao;
import com.elsadex.airdefender.model.entity.AirCleanerEntity;
import com.elsadex.airdefender.model.entity.AirFreshEntity;
import com.elsadex.airdefender.model.entity.ProductInfo;
import com.elsadex.airdefender.ui.dialog.filter.FilterMenuViewModel;
import com.elsadex.airdefender.ui.main.MainActivity;
import com.elsadex.airdefender.ui.main.MainViewModel;
import com.elsadex.airdefender.ui.main.controller.cleaner.AirCleanerControllerViewModel;
import com.elsadex.airdefender.ui.main.controller.fas.FreshAirSystemControllerViewModel;
import com.elsadex.airdefender.ui.main.state.AirCleanerStateViewModel;
import com.elsadex.airdefender.ui.main.state.base.BaseContentViewModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import me.goldze.mvvmhabit.utils.SPUtils;

/**
 * The XMPP jobs against prosody and the device stand-ins: MainActivity binds SmackService, the stored air
 * cleaner and fresh-air system are its cards and panels. Each test uses device ids of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class XmppJobsTest {
    /**
     * A fresh temporary folder per test holds the rewritten devices.json, and JUnit deletes it
     * after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private XmppDeviceStandIn cleaner;
    private XmppDeviceStandIn fas;
    /**
     * The instance handed over by the test's own binding in startMainPage; it stays null until
     * onServiceConnected runs.
     */
    private SmackService service;
    private ActivityController<MainActivity> activity;
    /**
     * Taken from the activity's ViewModelProvider, so it is the same MainViewModel instance the
     * page fills with cards.
     */
    private MainViewModel main;

    @Before
    public void setUp() throws Exception {
        JsonObject example = JsonParser.parseString(Files.readString(new File("start/example/devices.json").toPath())).getAsJsonObject();
        // Twelve hex characters from a random UUID with its dashes dropped, for example
        // "3f2a9c10b4d7", make this run's product numbers unique.
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        for (JsonElement e : example.getAsJsonArray("xmpp")) {
            JsonObject device = e.getAsJsonObject();
            // Keeps the first 12 characters of the example pn and appends the random id, so a
            // prefix P becomes P followed by the 12 random characters; substring throws if a
            // listed pn is shorter than 12 characters.
            device.addProperty("pn", device.get("pn").getAsString().substring(0, 12) + id);
        }
        // Only the "xmpp" entries are written back; the "ble" entries are removed from the copy.
        example.remove("ble");
        File data = tmp.newFolder();
        Files.writeString(new File(data, "devices.json").toPath(), example.toString());
        List<XmppDeviceStandIn> devices = XmppDeviceStandIn.start(data);
        cleaner = devices.get(0);
        fas = devices.get(1);
        // The API server gets the unchanged example data directory.
        ApiServer.start(new File("start/example"));
    }

    /** Stores the devices and starts the main page, which binds SmackService. */
    private void startMainPage() {
        // init is called explicitly on the Robolectric application before any DAO is used or the
        // activity is started.
        App app = (App) RuntimeEnvironment.getApplication();
        app.init();
        AirCleanerEntity c = new AirCleanerEntity();
        c.pn = cleaner.pn;
        c.sn = cleaner.sn;
        c.name = "cleaner";
        AirCleanerEntityDao.add(c);
        AirFreshEntity f = new AirFreshEntity();
        f.pn = fas.pn;
        f.sn = fas.sn;
        f.name = "fresh air";
        FreshAirSystemEntityDao.add(f);
        // setup() takes the activity through create, start and resume, so the page is live and can
        // load its cards.
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        main = new ViewModelProvider(activity.get()).get(MainViewModel.class);
        // A second binding made by the test; BIND_AUTO_CREATE creates the service if needed, and
        // the connection only records the instance for the tests to call.
        app.bindService(new Intent(app, SmackService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = ((SmackService.SmackServiceBinder) binder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // Binding callbacks and card loading are delivered on the main looper, so this waits,
        // idling it, until both cards exist and the service is set.
        await("both cards and the service", () -> main.items.size() == 2 && service != null);
    }

    @After
    public void tearDown() {
        XmppDeviceStandIn.stopAll();
        if (activity != null) activity.destroy();
        if (service != null) service.onDestroy();
    }

    @Test
    public void firstStartRegistersLogsInAndFollowsPresence() throws Exception {
        startMainPage();
        // Both devices must show as available in the service's roster, asked through online().
        await("the devices online in the roster", () -> online(cleaner.pn) && online(fas.pn));
        await("product info stored", () -> ProductInfoDao.getByPid(fas.pn) != null);
        assertEquals(fas.sn, ProductInfoDao.getByPid(fas.pn).productSN);
        // Reads the service's private connection field by reflection to check that the stream was
        // secured.
        XMPPTCPConnection connection = ReflectionHelpers.getField(service, "xmpptcpConnection");
        assertTrue("the stream is encrypted", connection.isSecureConnection());
        // The account name the service saved in SPUtils; a separate login with it and the given
        // password must be rejected.
        String user = SPUtils.getInstance().getString("key_xmpp_user_name");
        assertFalse("the shared password opens this install's account", logsIn(user, "PASSWORD_PLACEHOLDER"));

        cleaner.stop();
        await("the cleaner offline", () -> !online(cleaner.pn));
    }

    @Test
    public void aDeviceComingBackWithAnotherSerialIsRemoved() throws Exception {
        startMainPage();
        await("product info stored", () -> ProductInfoDao.getByPid(cleaner.pn) != null);
        // Replaces the serial in the cleaner's stored product info and saves it, so on the
        // device's return the program compares what the device reports with this value.
        ProductInfo stored = ProductInfoDao.getByPid(cleaner.pn);
        stored.productSN = "1001000000009999";
        ProductInfoDao.save(stored);

        cleaner.stop();
        await("the cleaner offline", () -> !online(cleaner.pn));
        cleaner.goOnline();
        await("the cleaner removed", () -> AirCleanerEntityDao.getByPn(cleaner.pn) == null);
        await("its card removed", () -> main.items.size() == 1);
        // Only the fresh-air system's card should remain, so the single item is checked not to be
        // a cleaner card.
        assertFalse(main.items.get(0) instanceof AirCleanerStateViewModel);
        assertNull(ProductInfoDao.getByPid(cleaner.pn));
    }

    @Test
    public void cardShowsTheStatePolledEveryTenSecondsAndGoesOffline() {
        startMainPage();
        // The first AirCleanerStateViewModel in main.items is taken as the cleaner's card.
        AirCleanerStateViewModel card = (AirCleanerStateViewModel) card(AirCleanerStateViewModel.class);
        // online is an observable flag whose get method serves as the polled condition; true means
        // a state has reached the card.
        await("a state on the card", card.online::get);
        assertEquals(cleaner.state().get("localAQI").getAsString(), card.roomAqi.get());

        cleaner.stop();
        await("the card offline", () -> !card.online.get());
    }

    @Test
    public void cleanerPanelOptionReachesTheDeviceAndComesBack() throws Exception {
        startMainPage();
        // The state is cached before the panel is created, so a freshly built panel must be online
        // at once.
        AirCleanerControllerViewModel panel = panelAfterState(cleaner, AirCleanerControllerViewModel.class);
        assertTrue("a new panel shows the cached state", panel.online.get());

        panel.childLockClickedCommand.execute();
        await("the device locked", () -> cleaner.state().get("lockState").getAsInt() == 1);
        await("the locked state back", () -> cached(cleaner.pn, CleanerRealTimeState.class).getLockState() == 1);
    }

    @Test
    public void freshAirPanelHeaterAndCycleAfterFactoryConfig() throws Exception {
        startMainPage();
        // Unlike panelAfterState, the panel is opened before any state is requested, so it has to
        // go online when the first state arrives.
        FreshAirSystemControllerViewModel panel = panel(fas.pn, FreshAirSystemControllerViewModel.class);
        await("the device online in the roster", () -> online(fas.pn));
        main.queryRealTimeState(fas.pn);
        await("the panel online", panel.online::get);
        // The cycle command is only used once cycleModeVisibility has become VISIBLE.
        await("the cycle button after the factory config", () -> panel.cycleModeVisibility.get() == View.VISIBLE);

        panel.warmClickedCommand.execute();
        panel.cycleModeClickedCommand.execute();
        await("heater on and inner cycle on the device", () -> fas.state().get("heaterUse").getAsInt() == 1
                && fas.state().get("circulationMode").getAsInt() == 2);
        await("the new state back", () -> cached(fas.pn, FreshAirSystemRealTimeState.class).getHeaterUse() == 1);
    }

    @Test
    public void filterCleanedCommandReachesTheDevice() throws Exception {
        startMainPage();
        AirCleanerControllerViewModel panel = panelAfterState(cleaner, AirCleanerControllerViewModel.class);
        // The command opens a dialog fragment tagged "filter"; idle commits the fragment
        // transaction so findFragmentByTag can see it.
        panel.filterErrorCommand.execute();
        idle();
        Fragment dialog = activity.get().getSupportFragmentManager().findFragmentByTag("filter");
        // The dialog's own view model, taken from its view model store, runs its first button's
        // command.
        viewModel(dialog, FilterMenuViewModel.class).button1Command.execute();
        // The mask keeps the low four bits of filter3Display: for example 0x30 & 0x0F is 0 and
        // passes, while 0x31 & 0x0F is 1 and keeps the wait going.
        await("filter 3 new again", () -> cleaner.state().get("filter3LifePct").getAsInt() == 100
                && (cleaner.state().get("filter3Display").getAsInt() & 0x0F) == 0);
        // Here the whole cached filter3Display must be 0, not only its low bits.
        await("the state back", () -> cached(cleaner.pn, CleanerRealTimeState.class).getFilter3Display() == 0);
    }

    /** Asks for the device's state the way the card's poll does, then opens its panel. */
    private <T extends ViewModel> T panelAfterState(XmppDeviceStandIn device, Class<T> type) throws Exception {
        // Waits for roster presence so the query goes to an available device, then asks for a
        // state and waits until the cache holds one.
        await("the device online in the roster", () -> online(device.pn));
        main.queryRealTimeState(device.pn);
        // Cache keys are lower case, so the pn is lowered before the lookup.
        await("its state", () -> RealTimeStateCache.getInstance().get(device.pn.toLowerCase()) != null);
        return panel(device.pn, type);
    }

    private static boolean logsIn(String user, String password) throws Exception {
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setXmppDomain("localhost")
                .setHost(XmppDeviceStandIn.HOST).setPort(XmppDeviceStandIn.PORT).build());
        try {
            c.connect().login(user, password);
            return true;
        } catch (SASLErrorException e) {
            return false;
        } finally {
            // Runs on both outcomes, so the probe connection is always closed.
            c.disconnect();
        }
    }

    private boolean online(String pn) {
        try {
            // Checked exceptions from isOnline are wrapped in AssertionError so this fits inside
            // the BooleanSupplier lambdas given to await.
            return service.isOnline(pn);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The last state the program received from the device, or an empty one. */
    private static <T extends BaseRealTimeState> T cached(String pn, Class<T> type) {
        BaseRealTimeState state = RealTimeStateCache.getInstance().get(pn.toLowerCase());
        try {
            // When nothing, or a state of another type, is cached, a new instance from the
            // no-argument constructor is returned, so awaits can call its getters without a null
            // check and keep polling until the real state comes.
            return type.isInstance(state) ? type.cast(state) : type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private BaseContentViewModel card(Class<?> type) {
        // Returns the first item of the given type, or fails with an AssertionError when none is
        // there.
        for (BaseContentViewModel item : main.items) {
            if (type.isInstance(item)) return item;
        }
        throw new AssertionError("no card " + type);
    }

    /** Selects the device's card, as swiping to it does, and returns its bottom panel's view model. */
    private <T extends ViewModel> T panel(String pn, Class<T> type) {
        // Selects every index whose entity has this pn; items whose entity is neither device type
        // give null from pnOf and never match.
        for (int i = 0; i < main.items.size(); i++) {
            if (pn.equals(pnOf(main.items.get(i)))) {
                main.onViewPagerPageSelected(i);
            }
        }
        // Idling lets the page run the resulting fragment transaction, so the fragment tagged with
        // the pn exists before the lookup.
        idle();
        return viewModel(activity.get().getSupportFragmentManager().findFragmentByTag(pn), type);
    }

    private static String pnOf(BaseContentViewModel item) {
        Object entity = item.getBaseEntity();
        if (entity instanceof AirCleanerEntity) return ((AirCleanerEntity) entity).pn;
        if (entity instanceof AirFreshEntity) return ((AirFreshEntity) entity).pn;
        return null;
    }

    private static <T extends ViewModel> T viewModel(Fragment fragment, Class<T> type) {
        // Fragment implements ViewModelStoreOwner, so the provider returns the view model held in
        // the fragment's own store, the instance the fragment itself uses.
        return new ViewModelProvider((ViewModelStoreOwner) fragment).get(type);
    }

    private static void idle() {
        // Runs everything queued and due on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(String what, BooleanSupplier condition) {
        // The deadline is 30 seconds of wall time from the call; the condition is checked first,
        // so one already true returns without idling, and each later round idles the looper and
        // sleeps 50 ms.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            // fail throws AssertionError naming what timed out, which ends the loop.
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
