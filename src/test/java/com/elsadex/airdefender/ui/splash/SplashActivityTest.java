/*
 * Drives SplashActivity through its privacy-agreement dialog. launch sets up a new activity,
 * records its controller so tearDown can destroy it, and drains the main looper. privacyDialog
 * finds whichever DialogFragment is currently showing. The agree, disagree, back-press and link
 * tests read their outcomes from started intents, the finishing flag, a toast and the
 * show_privacy_agree_dialog preference. That preference persists between launches within one test,
 * so a second launch shows the effect of the first choice.
 */
package com.elsadex.airdefender.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.ui.agreement.AgreementActivity;
import com.elsadex.airdefender.ui.main.MainActivity;
import com.elsadex.airdefender.ui.privacy.PrivacyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.goldze.mvvmhabit.utils.SPUtils;

/** J1: the privacy agreement on the splash, and its links to the agreement and privacy pages. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every activity launched in a test, newest first, so tearDown can destroy each one.
     */
    private final List<ActivityController<SplashActivity>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        // Each screen goes through pause, stop and destroy so none outlives its test.
        for (ActivityController<SplashActivity> s : screens) s.pause().stop().destroy();
    }

    private SplashActivity launch() {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        // Inserting at index 0 keeps the newest activity first, so tearDown destroys activities in
        // reverse launch order.
        screens.add(0, c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private static DialogFragment privacyDialog(SplashActivity splash) {
        // Returns null when no dialog is showing, so a null result means it was dismissed or never
        // shown.
        for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) return (DialogFragment) f;
        }
        return null;
    }

    /** Lets time pass on the main looper while the Rx timers run for real, until cond holds. */
    private static void waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 1000 && !cond.getAsBoolean(); i++) {
            // Advances the looper clock by 10 ms and also sleeps 10 ms of real time, so both
            // clocks move together.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(cond.getAsBoolean());
    }

    private void assertMainPageAfterTwoSeconds(SplashActivity splash) throws InterruptedException {
        long start = System.currentTimeMillis();
        // peek leaves the started intent in place; the getNextStartedActivity call below consumes
        // it, so the next launch's check starts with an empty queue.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The 1900 ms threshold accepts a delay slightly under two seconds of wall time.
        assertTrue(System.currentTimeMillis() - start >= 1900);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreeOpensTheMainPageAfterTwoSecondsAndTheNextLaunchAsksNoMore() throws Exception {
        SplashActivity splash = launch();
        privacyDialog(splash).getDialog().findViewById(R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(privacyDialog(splash));
        // The default of true means the dialog shows while the key is absent; agreeing stores
        // false.
        assertFalse(SPUtils.getInstance().getBoolean("show_privacy_agree_dialog", true));
        assertMainPageAfterTwoSeconds(splash);

        // Within the same test the stored false carries over, so this launch shows no dialog and
        // goes straight to the main page.
        SplashActivity again = launch();
        assertNull(privacyDialog(again));
        assertMainPageAfterTwoSeconds(again);
    }

    @Test
    public void disagreeClosesTheAppAndTheNextLaunchAsksAgain() {
        SplashActivity splash = launch();
        privacyDialog(splash).getDialog().findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(splash.isFinishing());
        // Disagreeing finishes the splash without starting any activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        // No false was stored, so a fresh launch shows the dialog again.
        assertNotNull(privacyDialog(launch()));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        SplashActivity splash = launch();
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());

        // The second press comes with no looper time passing, so it falls well inside the
        // two-second window and finishes the activity.
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theDialogsLinksOpenTheAgreementAndPrivacyPages() {
        TextView content = privacyDialog(launch()).getDialog().findViewById(R.id.contentDialogPrivacyAgree);
        Spanned text = (Spanned) content.getText();
        List<String> opened = new ArrayList<>();
        for (String link : new String[]{"《用户协议》", "《隐私政策》"}) {
            // Adding 1 moves the offset inside the link text, so getSpans over an empty range at
            // that point returns the link's span.
            int at = text.toString().indexOf(link) + 1;
            text.getSpans(at, at, ClickableSpan.class)[0].onClick(content);
            // getNextStartedActivity consumes the intent, so each loop pass reads only the
            // activity its own click started.
            opened.add(shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(List.of(AgreementActivity.class.getName(), PrivacyActivity.class.getName()), opened);
    }
}
