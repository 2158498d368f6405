/*
 * Renders HTML with a bold run and a server image through two entry points:
 * ViewAdapter.setHtmlText, and setHtml with 100 as its width argument. It then waits for both
 * images to load and checks their bounds: 200 by 100 in the first view and 100 by 50 in the
 * second, the same 2:1 shape scaled to 100 wide.
 */
package com.example.tiku.utils.html.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import cn.mc.edu.ServerRule;
import com.example.tiku.R;
import com.example.tiku.utils.TextViewExtendUtilsKt;
import com.example.tiku.viewadapter.ViewAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HHtmlTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void boldTextAndServerImageScaledToMaxWidth() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        String html = "<b>粗</b><img src=\"" + c.getString(R.string.host) + "images/figure.png\">";
        TextView wide = new TextView(c), narrow = new TextView(c);
        ViewAdapter.setHtmlText(wide, html);
        TextViewExtendUtilsKt.setHtml(narrow, html, null, false, 100, null);
        Spanned text = (Spanned) wide.getText();
        assertEquals(Typeface.BOLD, text.getSpans(0, text.length(), StyleSpan.class)[0].getStyle());
        Drawable d = image(wide), n = image(narrow);
        // getBounds returns the drawable's own Rect, which changes in place, so a copy is kept to
        // detect the change.
        Rect loading = new Rect(d.getBounds());
        ServerRule.waitUntil(() -> !loading.equals(d.getBounds()) && !loading.equals(n.getBounds()));
        assertEquals(new Rect(0, 0, 200, 100), image(wide).getBounds());
        assertEquals(new Rect(0, 0, 100, 50), image(narrow).getBounds());
    }

    private static Drawable image(TextView tv) {
        Spanned s = (Spanned) tv.getText();
        return s.getSpans(0, s.length(), ImageSpan.class)[0].getDrawable();
    }
}
