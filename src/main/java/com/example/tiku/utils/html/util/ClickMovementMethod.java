/*
 * Touch listener that finds the ClickableSpan under a finger in a TextView, fires it on release
 * and schedules a long click on press. getInstance hands out one shared instance, and its single
 * callback field is rebound whenever a different view is touched. A press over a link posts the
 * callback after the system long-press timeout. A release, a cancel or a release off the link
 * removes it. When the callback runs it offers the long click to the view and then to each
 * ancestor in turn.
 */
package com.example.tiku.utils.html.util;

import android.annotation.SuppressLint;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * 描述 : 文本点击处理，支持超链接跳转，长按事件
 */
public class ClickMovementMethod implements View.OnTouchListener {

    /**
     * Created lazily on the first getInstance call and reused for every view after that.
     */
    private static ClickMovementMethod sInstance;

    public static ClickMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new ClickMovementMethod();
        }
        return sInstance;
    }

    // for long click support
    private LongClickCallback longClickCallback = null;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View widget, MotionEvent event) {
        // The callback is bound to the touched view, and made anew when another view is touched.
        if (longClickCallback == null || longClickCallback.view != widget)
            longClickCallback = new LongClickCallback(widget);
        TextView mTextView = (TextView) widget;
        // Cleared on each touch so that link handling rests with this listener rather than with a
        // movement method.
        mTextView.setMovementMethod(null);

        CharSequence text = mTextView.getText();
        Spannable stext = Spannable.Factory.getInstance().newSpannable(text);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Maps the touch into layout coordinates: a touch at x 120 with 20 px of total left
            // padding and scroll 0 gives layout x 100.
            x -= mTextView.getTotalPaddingLeft();
            y -= mTextView.getTotalPaddingTop();

            x += mTextView.getScrollX();
            y += mTextView.getScrollY();

            Layout layout = mTextView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // The zero-width range at off returns every clickable span covering that character.
            ClickableSpan[] links = stext.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                if (action == MotionEvent.ACTION_DOWN) {
                    widget.postDelayed(longClickCallback,
                            ViewConfiguration.getLongPressTimeout());
                } else {
                    widget.removeCallbacks(longClickCallback);
                    // Only the first span found gets the click.
                    links[0].onClick(mTextView);
                }
                return true;
            } else if (action == MotionEvent.ACTION_UP) {
                // A finger lifted off the link ends the press too.
                widget.removeCallbacks(longClickCallback);
            }
        } else if (action == MotionEvent.ACTION_CANCEL){
            widget.removeCallbacks(longClickCallback);
        }
        return false;
    }

    private static class LongClickCallback implements Runnable {
        private View view;

        LongClickCallback(View v) {
            view = v;
        }

        @Override
        public void run() {
            // walk up the view tree until some view handles the long click
            View current = view;
            // Stops at the first view whose performLongClick returns true, or when getParent
            // returns null.
            boolean handled = current.performLongClick();
            while (!handled) {
                current = (View) current.getParent();
                if (current == null) {
                    break;
                } else {
                    handled = current.performLongClick();
                }
            }
        }
    }
}
