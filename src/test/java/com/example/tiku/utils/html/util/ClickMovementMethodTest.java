/*
 * Checks ClickMovementMethod used as a touch listener on TextViews whose first four characters are
 * a ClickableSpan. A tap on the span clicks it, a press held on another view fires that view's
 * long click once time passes, and a later press lifted away from the span records nothing. Events
 * are fed straight to onTouch, and each outcome is recorded as a string in events.
 */
package com.example.tiku.utils.html.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClickMovementMethodTest {
    private final List<String> events = new ArrayList<>();

    private TextView linkView(LinearLayout root, String name) {
        TextView tv = new TextView(root.getContext());
        SpannableString text = new SpannableString("link and plain text after it");
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                events.add("click " + name);
            }
        }, 0, 4, 0);
        tv.setText(text);
        tv.setOnLongClickListener(v -> events.add("long " + name));
        tv.setOnTouchListener(ClickMovementMethod.getInstance());
        root.addView(tv);
        return tv;
    }

    private static void touch(View v, int action, float x) {
        // Every event sits at y=1, on the first line of text; x picks the point along that line.
        ClickMovementMethod.getInstance().onTouch(v, MotionEvent.obtain(0, 0, action, x, 1, 0));
    }

    @Test
    public void tapClicksLinkLongPressReachesThePressedViewAndEndsOnLift() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(root);
        TextView first = linkView(root, "first"), second = linkView(root, "second");
        // Runs the pending layout so the views have widths and text layouts before any touch is
        // mapped to a character.
        shadowOf(Looper.getMainLooper()).idle();
        touch(first, MotionEvent.ACTION_DOWN, 1);
        touch(first, MotionEvent.ACTION_UP, 1);
        touch(second, MotionEvent.ACTION_DOWN, 1);
        // One second of virtual time lets the long-press wait run out while the second view is
        // held down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(second, MotionEvent.ACTION_DOWN, 1);
        // Lifting at the right edge, not over the link at the start of the text, checks that this
        // release ends without a click or another long press.
        touch(second, MotionEvent.ACTION_UP, second.getWidth() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("click first", "long second"), events);
    }
}
