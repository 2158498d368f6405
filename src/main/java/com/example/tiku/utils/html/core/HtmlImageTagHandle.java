/*
 * After HTML parsing, it pairs every image span with a click span over the same range; a tap
 * reports that image's source to a listener. Without a listener, the text comes back untouched and
 * no movement method is installed. handleTag does nothing.
 */
package com.example.tiku.utils.html.core;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.tiku.utils.html.interfase.IHtmlTagHandler;
import com.example.tiku.utils.html.util.LocalLinkMovementMethod;

import org.xml.sax.XMLReader;

/**
 * 描述 : 图片点击处理，无监听时图片不可点击
 */
public class HtmlImageTagHandle implements IHtmlTagHandler {

    /**
     * Receives the src value of the tapped img tag.
     */
    public interface OnClickImageListener {
        void onClickImage(String source);
    }

    private final OnClickImageListener onClickImageListener;

    public HtmlImageTagHandle(@Nullable OnClickImageListener onClickImageListener) {
        this.onClickImageListener = onClickImageListener;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Html 自己处理 img，不会传到这里；其它未知标签忽略
    }

    /**
     * 解析完成后给每个 ImageSpan 加上同范围的 ClickableSpan
     */
    Spanned setImageClick(TextView textView, Spanned spanned) {
        if (onClickImageListener == null) {
            return spanned;
        }
        // A Spanned may be immutable, so the click spans are added to a mutable copy.
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
        // Spans are read from the copy itself, so their start and end match the text the click
        // spans are set on.
        for (final ImageSpan span : ssb.getSpans(0, ssb.length(), ImageSpan.class)) {
            // Exclusive on both ends, so text inserted at the image's edges does not become
            // clickable.
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Each click span captures its own ImageSpan, so a tap reports that image's
                    // source.
                    onClickImageListener.onClickImage(span.getSource());
                }
            }, ssb.getSpanStart(span), ssb.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Click spans only get taps when the TextView has a link-style movement method; this
        // changes the view passed in, not just the returned text.
        textView.setMovementMethod(LocalLinkMovementMethod.getInstance());
        return ssb;
    }
}
