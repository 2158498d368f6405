/*
 * Robolectric end-to-end test of random practice. From the main screen it opens the answer screen
 * and checks that six questions load. It answers the first question correctly and checks the pager
 * moves on after exactly 600 ms. It answers the second wrongly and checks both marks and the
 * answer text, then leaves with the back button. The helpers read the pager's fragments and option
 * rows directly.
 */
package cn.mc.edu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.tiku.AnswerActicity;
import com.example.tiku.BaseFragmentPagerAdapter;
import com.example.tiku.viewmodel.AnswerViewItemModel;
import com.example.tiku.widgets.AnswerText;
import com.mc.newslib.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

@RunWith(RobolectricTestRunner.class)
public class QuestionPracticeTest {
    /**
     * The rule serves the test data for the whole test; both screens fetch from it.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void randomPracticeMarksAnswersAdvancesAndCloses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View block = main.findViewById(R.id.cl_tiku_container);
        // The block may still be hidden right after setup, so the test polls the main looper until
        // it appears or the wait runs out; the assertion then reports a timeout.
        ServerRule.waitUntil(() -> block.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, block.getVisibility());
        main.findViewById(R.id.iv_sjlx).performClick();
        // Robolectric records started activities instead of launching them, so the recorded intent
        // is built into a real activity below.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AnswerActicity.class.getName(), intent.getComponent().getClassName());

        AnswerActicity answer = Robolectric.buildActivity(AnswerActicity.class, intent).setup().get();
        ViewPager pager = answer.findViewById(R.id.vp_container);
        // Waiting for page 1's rows as well means the second question is laid out before it is
        // tapped later.
        ServerRule.waitUntil(() -> pager.getAdapter() != null && rows(pager, 1) != null);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("随机练习", ((TextView) answer.findViewById(R.id.tv_title)).getText().toString());

        // unpaused, each frame request moves the clock on 15 ms and blurs the 600 ms check
        ShadowChoreographer.setPaused(true);
        // Page 0's option rows; right() gives the adapter position of the correct row.
        RecyclerView options = rows(pager, 0);
        options.findViewHolderForAdapterPosition(right(options)).itemView.performClick();
        // 599 ms on the paused clock is one short of the advance, so the pager must still be on
        // page 0.
        idle(599);
        assertEquals(0, pager.getCurrentItem());
        // The 600th millisecond triggers the move to page 1.
        idle(1);
        assertEquals(1, pager.getCurrentItem());

        options = rows(pager, 1);
        // The wrong choice is row 0 unless row 0 is right, then row 1; e.g. right = 0 gives wrong
        // = 1.
        int right = right(options), wrong = right == 0 ? 1 : 0;
        options.findViewHolderForAdapterPosition(wrong).itemView.performClick();
        // 50 ms lets posted work run while staying far below 600 ms.
        idle(50);
        assertTrue(letter(options, wrong).getWrong());
        assertTrue(letter(options, right).getCorrect());
        // The answer info sits in the page layout beside the option list, so it is found through
        // the list's parent.
        TextView info = ((View) options.getParent()).findViewById(R.id.tv_answer_info);
        assertEquals(View.VISIBLE, info.getVisibility());
        // Example: right = 2 gives "正确答案:C".
        assertEquals("正确答案:" + (char) ('A' + right), info.getText().toString());
        // No page change has happened within 50 ms of a wrong answer.
        assertEquals(1, pager.getCurrentItem());

        answer.findViewById(R.id.tv_back).performClick();
        idle(50);
        // isFinishing is true as soon as finish has been called.
        assertTrue(answer.isFinishing());
    }

    /**
     * Advances the paused main-looper clock by ms and runs every task due by then.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns null until the page's fragment has a view whose option list has at least one child,
     * so waitUntil can poll on it.
     */
    private static RecyclerView rows(ViewPager pager, int page) {
        View v = ((BaseFragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        RecyclerView rv = v == null ? null : v.findViewById(R.id.rv_options);
        return rv == null || rv.getChildCount() == 0 ? null : rv;
    }

    /**
     * Only row 0's item is read, so every row is taken to carry the question's flag. The single
     * bit becomes a row position: 1 << 5 = 32 has 5 trailing zeros, giving row 1.
     */
    @SuppressWarnings("unchecked")
    private static int right(RecyclerView options) {
        AnswerViewItemModel item = ((BindingRecyclerViewAdapter<AnswerViewItemModel>) options.getAdapter()).getAdapterItem(0);
        return Integer.numberOfTrailingZeros(item.answer) - 4;
    }

    /**
     * The letter badge is taken to be the first child of each row's item view.
     */
    private static AnswerText letter(RecyclerView options, int row) {
        return (AnswerText) ((ViewGroup) options.findViewHolderForAdapterPosition(row).itemView).getChildAt(0);
    }
}
