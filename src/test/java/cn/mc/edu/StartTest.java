/*
 * Robolectric tests for MainActivity's start-up flow. They cover the privacy dialog with its two
 * links to WebActivity, agreeing and disagreeing, and whether the choice persists across starts.
 * They also cover the status bar wrapper and switching bottom tabs. Helpers find fragments through
 * the support fragment manager and drive the dialog by clicking its buttons and idling the main
 * looper.
 */
package cn.mc.edu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mc.newslib.activity.MainActivity;
import com.mc.newslib.activity.WebActivity;
import com.mc.newslib.config.StatusBarDrawable;
import com.mc.newslib.fragment.FindFragment;
import com.mc.newslib.fragment.MainFragment;
import com.mc.newslib.fragment.MeFragment;
import com.mc.newslib.widget.PrivacyAgreementDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The rule starts the server before each test and stops it after.
     */
    @Rule public ServerRule server = new ServerRule();

    @Before public void freshData() {
        SPUtils.getInstance().clear(); // utilcode caches its SharedPreferences across tests
    }

    /**
     * setup runs create, start and resume, so the activity and its dialog are fully shown.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the first PrivacyAgreementDialog whose dialog is showing, or null; a dismissed
     * fragment still listed does not count.
     */
    private static PrivacyAgreementDialog dialog(MainActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof PrivacyAgreementDialog && ((PrivacyAgreementDialog) f).getDialog().isShowing()) return (PrivacyAgreementDialog) f;
        return null;
    }

    /**
     * Returns the first fragment of the given class, visible or not, or null.
     */
    private static Fragment tab(MainActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    private static void tap(PrivacyAgreementDialog d, int id) {
        d.getDialog().findViewById(id).performClick();
        // Idling runs the click's posted results, such as dismissing the dialog or finishing the
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void startShowsDialogAgreeLinksAndRestart() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FkApplication);
        MainActivity a = start();
        assertEquals("学习助手", ((TextView) a.findViewById(R.id.title)).getText().toString());
        // The first child of android.R.id.content is the wrapper that carries the status bar
        // background; fitsSystemWindows keeps content out from under the bar.
        ViewGroup wrapper = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(wrapper.getBackground() instanceof StatusBarDrawable);
        assertTrue(wrapper.getFitsSystemWindows());
        PrivacyAgreementDialog d = dialog(a);
        assertTrue(((TextView) d.getDialog().findViewById(R.id.content)).getText().toString().contains("学习助手"));
        TextView links = d.getDialog().findViewById(R.id.privacy_agreement);
        Spanned text = (Spanned) links.getText();
        String[] titles = {"隐私政策", "用户协议"};
        // Exactly two links are expected, compared with titles by the index getSpans gives them.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        Intent first = null;
        for (int i = 0; i < 2; i++) {
            spans[i].onClick(links);
            // Each click must start one WebActivity; getNextStartedActivity consumes that intent,
            // so the next round reads the next one.
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(titles[i], intent.getStringExtra(WebActivity.EXTRA_TITLE));
            if (first == null) first = intent;
        }
        String url = first.getStringExtra(WebActivity.EXTRA_URL);
        // The URL itself is the failure message.
        assertTrue(url, url.startsWith("https://") && url.contains("privacy") && url.endsWith("appName=studyapp"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, first).setup().get();
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.title)).getText().toString());
        // The page loaded in onCreate is the same URL the link passed.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Agree is tapped in the still-open dialog after the WebActivity checks.
        tap(d, R.id.btn_agree);
        assertNull(dialog(a));
        assertFalse(a.isFinishing());
        // A fresh MainActivity shows no dialog, so agreement outlasts the activity that received
        // it.
        assertNull(dialog(start()));
    }

    @Test public void disagreeAfterRecreateFinishesAndDialogReturns() {
        // recreate destroys and rebuilds the activity; the dialog must still be shown afterwards,
        // or dialog(a) is null and tap throws.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        tap(dialog(a), R.id.btn_disagree);
        assertTrue(a.isFinishing());
        // Disagreeing leaves no stored consent, so the next start asks again.
        assertNotNull(dialog(start()));
    }

    @Test public void tabsShowTheirFragmentAndTitle() {
        MainActivity a = start();
        BottomNavigationView nav = a.findViewById(R.id.bottomNavigationView);
        TextView title = a.findViewById(R.id.title);
        // The home fragment is kept before switching so it can be compared after the round trip.
        Fragment home = tab(a, MainFragment.class);
        // Home comes last, so the loop ends back on the starting tab.
        int[] ids = {R.id.menu_item_discovery, R.id.menu_item_mine, R.id.menu_item_home};
        Class<?>[] types = {FindFragment.class, MeFragment.class, MainFragment.class};
        String[] titles = {"发现", "我的", "学习助手"};
        for (int i = 0; i < 3; i++) {
            nav.setSelectedItemId(ids[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[i], title.getText().toString());
            for (Class<?> t : types) {
                Fragment f = tab(a, t);
                // Only the selected tab's fragment is visible; the others are either hidden or not
                // yet created.
                assertEquals(t.getName(), t == types[i], f != null && f.isVisible());
            }
        }
        assertNotNull(home);
        // The same instance after the round trip shows tab fragments are kept rather than
        // recreated.
        assertSame(home, tab(a, MainFragment.class));
    }
}
