/*
 * LinkMovementMethod variant that highlights the link under a press, fires it on release and
 * leaves other touch handling to Touch. A press selects the first span's range, and a release
 * clicks the last span at that offset. Touches off a link clear the selection and still reach
 * Touch.
 */
package com.example.tiku.utils.html.util;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 描述 : 文本点击处理，支持超链接跳转
 */
public class LocalLinkMovementMethod extends LinkMovementMethod {

    /**
     * Lazily created shared instance; the class keeps no per-view fields, so one object serves
     * every TextView.
     */
    static LocalLinkMovementMethod sInstance;

    public static LocalLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LocalLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // When spans overlap at off, DOWN selects links[0] and UP clicks the last one, which
            // may be a different span.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

            if (links.length > 0) {
                if (action == MotionEvent.ACTION_UP) {
                    links[links.length - 1].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]),
                            buffer.getSpanEnd(links[0]));
                }
                return true;
            }
        } else {
            // MOVE, CANCEL and every other action skip the link lookup and go straight to Touch.
            return Touch.onTouchEvent(widget, buffer, event);
        }
        Selection.removeSelection(buffer);
        Touch.onTouchEvent(widget, buffer, event);
        return false;
    }
}
