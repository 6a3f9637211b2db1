package com.elsadex.airdefender.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.desmond.citypicker.bin.CityPickerActivity;
import com.elsadex.airdefender.App;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.host.api.ApiServer;
import com.elsadex.airdefender.host.weather.WeatherApi;
import com.elsadex.airdefender.model.dao.AirCleanerEntityDao;
import com.elsadex.airdefender.model.dao.CityEntityDao;
import com.elsadex.airdefender.model.dao.FreshAirSystemEntityDao;
import com.elsadex.airdefender.model.entity.AirCleanerEntity;
import com.elsadex.airdefender.model.entity.AirFreshEntity;
import com.elsadex.airdefender.model.entity.CityEntity;
import com.elsadex.airdefender.model.event.EventCityRemoved;
import com.elsadex.airdefender.ui.about.AboutActivity;
import com.elsadex.airdefender.ui.agreement.AgreementActivity;
import com.elsadex.airdefender.ui.main.state.base.BaseContentViewModel;
import com.elsadex.airdefender.ui.privacy.PrivacyActivity;
import com.elsadex.airdefender.ui.store.StoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;

/** The main page: its menu pages (J2), cards and drawer (J3), reordering (J4), adding (J5) and deleting (J8) cities. */
@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
    private Application app;
    /**
     * Controllers of opened screens, newest first because open inserts at index 0; tearDown
     * pauses, stops and destroys each one still listed.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        File data = new File("start/example");
        WeatherApi.pointSdkAt(app, WeatherApi.start(data));
        ApiServer.start(data);
        ((App) app).init();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> s : screens) s.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume and makes it visible before it
        // is returned.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(0, c);
        return c.get();
    }

    /** Opens the main page and waits until it shows count cards, or with none its add-device hint. */
    private MainActivity main(int count) throws InterruptedException {
        MainActivity a = open(MainActivity.class, null);
        // With count 0 only the add-device hint button is awaited; otherwise both the card count
        // and a toolbar title that differs from the string checked here are awaited.
        waitFor(() -> count == 0 ? a.findViewById(R.id.btnAddDevice).isShown()
                : cards(a).size() == count && !title(a).equals("空气卫士"));
        return a;
    }

    /** Closes the main page, as leaving the app does, before it is opened again. */
    private void restart(MainActivity a) {
        // Destroys the controller whose activity is a, then drops it from screens so tearDown does
        // not destroy it a second time.
        for (ActivityController<?> s : screens) if (s.get() == a) s.pause().stop().destroy();
        screens.removeIf(s -> s.get() == a);
    }

    private static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // At most 1000 rounds; each advances the looper's clock by 10 ms, running what becomes
        // due, and sleeps 10 ms of real time so background threads can progress.
        for (int i = 0; i < 1000 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // The condition is checked once more, so one that comes true in the last round still
        // passes and a timeout fails here.
        assertTrue(cond.getAsBoolean());
    }

    private static long city(String cityId, String name) {
        CityEntity c = new CityEntity();
        c.cityId = cityId;
        c.name = name;
        // Returns the id CityEntityDao.add gives back; j8 keeps it to look the city up after
        // deletion.
        return CityEntityDao.add(c);
    }

    @SuppressWarnings("unchecked")
    private static List<String> cards(MainActivity a) {
        // Names are read straight from the pager's adapter; a page without an adapter yet gives an
        // empty list.
        BindingViewPagerAdapter<BaseContentViewModel> pager = (BindingViewPagerAdapter<BaseContentViewModel>)
                ((ViewPager) a.findViewById(R.id.vp_main)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; pager != null && i < pager.getCount(); i++) names.add(pager.getAdapterItem(i).getName());
        return names;
    }

    private static List<String> rows(MainActivity a, int list) {
        RecyclerView rv = a.findViewById(list);
        List<String> names = new ArrayList<>();
        // Only rows laid out as children of the RecyclerView are read, so rows out of view are
        // missing, and children without the name view are skipped.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_item_slide_menu_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String title(MainActivity a) {
        return text(a, R.id.tv_toolbar_title);
    }

    /** The tag of the bottom panel that shows: a city's id or a device's pn. */
    private static String panel(MainActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // All bottom panels sit in the same container; the one not hidden is the one shown,
            // and null comes back when every panel is hidden or none exists.
            if (f.getId() == R.id.fl_activity_main_down && !f.isHidden()) return f.getTag();
        }
        return null;
    }

    private static int current(MainActivity a) {
        return ((ViewPager) a.findViewById(R.id.vp_main)).getCurrentItem();
    }

    private static boolean drawerOpen(MainActivity a) {
        return ((DrawerLayout) a.findViewById(R.id.dl_main)).isDrawerOpen(GravityCompat.START);
    }

    /** Draws the screen, as the device does each frame: the drawer slides while it is drawn (computeScroll). */
    private static boolean drawn(MainActivity a) {
        // Drawing onto a 1×1 bitmap is enough to run the draw pass; returning true lets this lead
        // an && chain in waitFor so every poll draws a frame first.
        a.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        return true;
    }

    private static View row(MainActivity a, int position) {
        // Throws NullPointerException when the row at that position is not laid out.
        return ((RecyclerView) a.findViewById(R.id.rv_slide_city)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void j2_theMenuOpensTheDocumentPagesWithTheirTitles() throws Exception {
        MainActivity main = main(0);
        // The three arrays line up by index: the menu item, the page it must start and that page's
        // toolbar title.
        int[] items = {R.id.menu_privacy, R.id.menu_agreement, R.id.menu_about, R.id.menu_store};
        Class<?>[] pages = {PrivacyActivity.class, AgreementActivity.class, AboutActivity.class, StoreActivity.class};
        String[] titles = {"隐私政策", "用户协议", "关于", "示例商城"};
        for (int i = 0; i < items.length; i++) {
            // clickMenuItem returns true when the activity handles the item; the intent it starts
            // is then taken from the application's queue and opened as a real screen.
            assertTrue(shadowOf(main).clickMenuItem(items[i]));
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(pages[i].getName(), started.getComponent().getClassName());
            Activity page = open(pages[i].asSubclass(Activity.class), started);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[i], text(page, R.id.tv_toolbar_title));
        }
    }

    @Test
    public void j3_cardsPanelsAndDrawerFollowTheStoreAndTheLastCardComesBack() throws Exception {
        // Opening with nothing stored shows only the hint; the page is then closed so the next one
        // starts from the data added below.
        restart(main(0)); // no card yet: the hint and its add-device button

        city("101010100", "北京");
        city("101020100", "上海");
        AirCleanerEntity cleaner = new AirCleanerEntity();
        cleaner.sn = "1001180600000001";
        cleaner.pn = "ac1001000000000000000001";
        cleaner.name = "客厅净化器";
        AirCleanerEntityDao.add(cleaner, false);
        AirFreshEntity fas = new AirFreshEntity();
        fas.sn = "1201180600000004";
        fas.pn = "fa1201000000000000000001";
        fas.name = "新风";
        FreshAirSystemEntityDao.add(fas, false);

        // Expected order is the cities in insertion order, then the fresh-air system, then the
        // cleaner; the first card is shown, so its name is the title and its city id tags the
        // panel.
        MainActivity a = main(4);
        assertFalse(a.findViewById(R.id.btnAddDevice).isShown());
        assertEquals(List.of("北京", "上海", "新风", "客厅净化器"), cards(a));
        assertEquals("北京", title(a));
        assertEquals("101010100", panel(a));
        // The drawer's section counters: two cities, one fresh-air system, one cleaner.
        assertEquals(List.of("2", "1", "1"), List.of(text(a, R.id.tv_section_header_counter_city),
                text(a, R.id.tv_section_header_counter_fresh), text(a, R.id.tv_section_header_counter_cleaner)));
        assertEquals(List.of("北京", "上海"), rows(a, R.id.rv_slide_city));

        // The toolbar's home button opens the drawer, which only finishes sliding as frames are
        // drawn, so each poll calls drawn first.
        shadowOf(a).clickMenuItem(android.R.id.home);
        waitFor(() -> drawn(a) && drawerOpen(a));
        ((RecyclerView) a.findViewById(R.id.rv_slide_air_cleaner)).findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> drawn(a) && current(a) == 3 && !drawerOpen(a));
        assertEquals("客厅净化器", title(a));
        assertEquals(cleaner.pn, panel(a));
        shadowOf(a).clickMenuItem(android.R.id.home);
        waitFor(() -> drawn(a) && drawerOpen(a));
        // Row 1 of the city list must go to pager position 1 and show the panel tagged with that
        // city's id.
        row(a, 1).performClick();
        waitFor(() -> drawn(a) && current(a) == 1 && !drawerOpen(a) && "101020100".equals(panel(a)));
        assertEquals("上海", title(a));

        // Each click on the city section header toggles its list between GONE and VISIBLE.
        a.findViewById(R.id.cl_slide_menu_group_city).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.rv_slide_city).getVisibility());
        a.findViewById(R.id.cl_slide_menu_group_city).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rv_slide_city).getVisibility());

        // Waiting until "last_index" holds 1 before the restart makes sure the reopened page reads
        // the saved value.
        waitFor(() -> SPUtils.getInstance().getInt("last_index", 0) == 1); // saved on an io thread
        restart(a);
        MainActivity again = main(4);
        // The reopened page must come back to position 1 with that city's title and panel.
        waitFor(() -> current(again) == 1 && "上海".equals(title(again)));
        assertEquals("101020100", panel(again));
    }

    @Test
    public void j4_draggingADrawerRowReordersTheCardsForGood() throws Exception {
        city("101010100", "北京");
        city("101020100", "上海");
        city("101030100", "天津");
        MainActivity a = main(3);

        // A long press picks the row up; the touch helper's callback moves it past two rows; the finger lifts.
        RecyclerView rv = a.findViewById(R.id.rv_slide_city);
        // ItemTouchHelper attaches itself as the RecyclerView's first item decoration, and its
        // private mCallback field gives the drag callback the page installed.
        ItemTouchHelper.Callback drag = ReflectionHelpers.getField(rv.getItemDecorationAt(0), "mCallback");
        RecyclerView.ViewHolder beijing = rv.findViewHolderForAdapterPosition(0);
        // The long press must be consumed; it starts the drag of the 北京 row.
        assertTrue(beijing.itemView.performLongClick());
        // Two onMove calls carry the row from position 0 past positions 1 and 2, which gives the
        // expected order 上海, 天津, 北京.
        drag.onMove(rv, beijing, rv.findViewHolderForAdapterPosition(1));
        drag.onMove(rv, beijing, rv.findViewHolderForAdapterPosition(2));
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP at (0,0) with the same down and event time ends the drag; only then is the
        // new order expected in the cards, the rows and storage.
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));

        // 北京's card was shown at index 0, and after the move the shown card is index 2, where 北京
        // now sits.
        waitFor(() -> cards(a).equals(List.of("上海", "天津", "北京")) && current(a) == 2); // the shown card is followed
        waitFor(() -> rows(a, R.id.rv_slide_city).equals(List.of("上海", "天津", "北京")));
        // listAll emits the stored cities, and blockingGet waits for their mapped names.
        waitFor(() -> CityEntityDao.listAll().map(c -> c.name).toList().blockingGet()
                .equals(List.of("上海", "天津", "北京"))); // saved in an async transaction
        // Reopening after the restart shows that the order is read back from storage.
        restart(a);
        MainActivity again = main(3);
        assertEquals(List.of("上海", "天津", "北京"), cards(again));
        waitFor(() -> rows(again, R.id.rv_slide_city).equals(List.of("上海", "天津", "北京")));
    }

    private void pickCity(MainActivity main, String search) throws InterruptedException {
        // The add-city menu item must start CityPickerActivity, whose intent is then opened as a
        // real screen.
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_add_city));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CityPickerActivity.class.getName(), started.getComponent().getClassName());
        CityPickerActivity picker = open(CityPickerActivity.class, started);
        // The picker is reached by position in its view tree: the content view's first child is
        // the root, the root's child 1 is the search field and child 2 the result list.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(1)).setText(search);
        ListView list = (ListView) root.getChildAt(2);
        // Idling lets the typed search filter the list before its first item is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海", list.getAdapter().getItem(0));
        // Clicking the first result must finish the picker.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void j5_aPickedCityGetsACardAndARowButOnlyOnce() throws Exception {
        city("101010100", "北京");
        MainActivity a = main(1);

        pickCity(a, "shanghai");
        // The new city goes after 北京, and its card at index 1 is shown with its name as the title.
        waitFor(() -> cards(a).equals(List.of("北京", "上海")) && current(a) == 1 && "上海".equals(title(a)));
        waitFor(() -> rows(a, R.id.rv_slide_city).equals(List.of("北京", "上海")));
        // The drawer's city counter follows the added row.
        assertEquals("2", text(a, R.id.tv_section_header_counter_city));

        // Picking the same city again must only show the toast, leaving the cards and the stored
        // count at two.
        pickCity(a, "shanghai");
        waitFor(() -> "已经添加过了！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("北京", "上海"), cards(a));
        assertEquals(2, CityEntityDao.count());
    }

    @Test
    public void j8_deletingACityFromTheDrawerRemovesItsCardRowAndPanel() throws Exception {
        // Keeps 北京's id so its deletion can be checked in the DAO at the end.
        long beijing = city("101010100", "北京");
        city("101020100", "上海");
        MainActivity a = main(2);
        // 北京's panel is the one shown before the deletion.
        assertEquals("101010100", panel(a));
        // A removal of a city the drawer doesn't list must leave it listening for the next ones.
        RxBus.getDefault().post(new EventCityRemoved(beijing + 2));

        // The option button on row 0 opens the confirmation dialog tagged "RemoveCity"; idling
        // commits it so its view exists.
        row(a, 0).findViewById(R.id.btn_item_slide_menu_option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("RemoveCity");
        // The dialog's title names the city about to be removed.
        assertEquals("确认删除城市北京?", ((TextView) confirm.getView().findViewById(R.id.textViewTitle)).getText().toString());
        confirm.getView().findViewById(R.id.button).performClick();

        // After confirming, 上海 must be the only card and row, its panel and title must take over,
        // 北京's panel fragment must be gone, the counter must drop to 1 and the entity must be
        // deleted.
        waitFor(() -> cards(a).equals(List.of("上海")) && rows(a, R.id.rv_slide_city).equals(List.of("上海")));
        waitFor(() -> "101020100".equals(panel(a)) && "上海".equals(title(a)));
        assertNull(a.getSupportFragmentManager().findFragmentByTag("101010100"));
        assertEquals("1", text(a, R.id.tv_section_header_counter_city));
        assertNull(CityEntityDao.get(beijing));
    }
}
