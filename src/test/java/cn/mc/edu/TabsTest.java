/*
 * Robolectric UI tests that launch MainActivity against the data served through ServerRule and
 * check what its tabs load and where their rows lead. Each test gets a newly set-up activity from
 * start(). The helpers find views, move the paused main looper forward in virtual time, wait for a
 * RecyclerView to hold a given number of items, switch the bottom navigation tab and read the
 * latest toast. assertOpens clicks a view and checks that the next started activity is WebActivity
 * with the expected URL and title extras.
 */
package cn.mc.edu;

import static cn.mc.edu.ServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mc.newslib.activity.MainActivity;
import com.mc.newslib.activity.WebActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    @Rule public ServerRule server = new ServerRule();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Robolectric keeps the main looper paused, so this runs the posted tasks that fall due within
     * the given virtual milliseconds; idle(0) runs only the tasks that are already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Waits until the adapter holds exactly count items, then idles 100 ms so the new rows are
     * laid out and bound before callers ask for view holders.
     */
    private RecyclerView list(int id, int count) throws InterruptedException {
        RecyclerView rv = view(id);
        waitUntil(() -> rv.getAdapter().getItemCount() == count);
        idle(100);
        assertEquals(count, rv.getAdapter().getItemCount());
        return rv;
    }

    private void tab(int id) {
        ((BottomNavigationView) view(R.id.bottomNavigationView)).setSelectedItemId(id);
        idle(0);
    }

    /**
     * When the toast has a view, the text comes from its android.R.id.message TextView; with no
     * toast, or no view, it comes from ShadowToast's recorded text, which the tests expect to be
     * null when nothing was shown.
     */
    private static CharSequence toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null || t.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) t.getView().findViewById(android.R.id.message)).getText();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
     * throws for rows that are off screen or not yet bound.
     */
    private View row(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * getNextStartedActivity removes the intent it returns and gives null when nothing was
     * started; in that case the component check throws.
     */
    private void assertOpens(View v, String url, String title) {
        v.performClick();
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(url, i.getStringExtra(WebActivity.EXTRA_URL));
        assertEquals(title, i.getStringExtra(WebActivity.EXTRA_TITLE));
    }

    @Test
    public void homeShowsServerDataAndOpensUrls() throws Exception {
        RecyclerView entries = list(R.id.rcv_ksjt, 4), articles = list(R.id.rcv_info, 5);
        waitUntil(() -> view(R.id.cl_tiku_container).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(R.id.cl_tiku_container).getVisibility());
        ViewGroup head = view(R.id.rl_head_container);
        assertOpens(head.getChildAt(0), "https://pages.example/guide", "护士资格考试备考指南");
        assertOpens(head.getChildAt(1), "https://pages.example/daily", "每日一练 坚持打卡");
        assertOpens(row(entries, 1), "https://pages.example/papers", "历年真题");
        // Drawables inflated from the same resource share one ConstantState, so assertSame shows
        // that the first of the five rows uses the top-rounded background and the last uses the
        // bottom-rounded one.
        assertSame(activity.getDrawable(R.drawable.items_white_bg_top_raduis).getConstantState(),
                row(articles, 0).getBackground().getConstantState());
        assertSame(activity.getDrawable(R.drawable.items_white_bg_bottom_raduis).getConstantState(),
                row(articles, 4).getBackground().getConstantState());
        // The middle rows, positions 1 to 3, each have a plain white ColorDrawable.
        for (int i = 1; i < 4; i++)
            assertEquals(Color.WHITE, ((ColorDrawable) row(articles, i).getBackground()).getColor());
        assertEquals("上海 | 考点精讲 | 浏览2156", ((TextView) row(articles, 1).findViewById(R.id.desc)).getText());
        assertOpens(row(articles, 1),
                "http://share.newsportal.example/pages/detail.html?articleId=1002&appName=studyapp", "文章详情");
    }

    @Test
    public void refreshReloadsAndEndsWhenARequestFails() throws Throwable {
        list(R.id.rcv_info, 5);
        waitUntil(() -> view(R.id.cl_tiku_container).getVisibility() == View.VISIBLE);
        SmartRefreshLayout refresh = view(R.id.refresh_layout);
        assertNull(toast());
        // The default rule is ended by hand so that rules over other data files can run one at a
        // time; the finally block calls before() again so the rule is started once more before
        // JUnit finishes it.
        server.after();
        try {
            // all requests fail, then only the article and question requests do
            for (String data : new String[]{"empty.json", "no-articles.json"}) {
                // The path is relative to the working directory, so the test has to run from the
                // module root.
                ServerRule other = new ServerRule("src/test/resources/cn/mc/edu/" + data);
                other.before();
                try {
                    refresh.autoRefresh();
                    idle(1000);
                    // The condition idles 100 ms on each poll, because results posted to the
                    // paused main looper would otherwise never run and the state could not change.
                    waitUntil(() -> {
                        idle(100);
                        return view(R.id.cl_tiku_container).getVisibility() == View.GONE
                                && refresh.getState() == RefreshState.None;
                    });
                    assertEquals(View.GONE, view(R.id.cl_tiku_container).getVisibility());
                    // The data file name is the failure message, so a failure shows which round
                    // left the layout still refreshing.
                    assertEquals(data, RefreshState.None, refresh.getState());
                } finally {
                    other.after();
                }
            }
            // Only the latest toast is read, so this checks the error text shown in the last
            // round.
            assertEquals("请求异常", toast());
        } finally {
            server.before();
        }
    }

    @Test
    public void discoveryListsItsArticles() throws Exception {
        tab(R.id.menu_item_discovery);
        RecyclerView rv = list(R.id.rcv_find, 4);
        assertEquals("静脉输液故障的判断与处理", ((TextView) row(rv, 0).findViewById(R.id.title)).getText());
    }

    @Test
    public void meShowsVersionAndRowsWork() throws Exception {
        tab(R.id.menu_item_mine);
        assertEquals("学习助手1.0.1", ((TextView) view(R.id.app_info)).getText());
        view(R.id.check_update).performClick();
        // The update check answers after 800 ms of virtual time: at 799 ms there is no toast yet,
        // and one more millisecond brings it.
        idle(799);
        assertNull(toast());
        idle(1);
        assertEquals("您的应用已是最新版本", toast());
        String page = "https://share-m.app.example/pages/%s.html?appName=studyapp";
        assertOpens(view(R.id.feed_back), String.format(page, "feedback"), "意见反馈");
        assertOpens(view(R.id.user_agreement), String.format(page, "protocol"), "用户协议");
        assertOpens(view(R.id.private_policy), String.format(page, "privacy"), "隐私政策");
        // Starts a second check and destroys the activity before its 800 ms delay ends; idling
        // past the delay runs the pending callback after destruction, and the test passes as long
        // as nothing throws.
        view(R.id.check_update).performClick();
        controller.pause().stop().destroy();
        idle(800);
    }
}
