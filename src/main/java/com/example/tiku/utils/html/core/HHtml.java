/*
 * Turns an HTML string into a Spanned in three ordered steps. It hands the image limits to the
 * getter, parses with HtmlCompat in legacy mode, then lets the tag handler make the resulting
 * images clickable.
 */
package com.example.tiku.utils.html.core;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/**
 * 描述 : html 文本解析，图片按 maxWidth 缩放
 */
public class HHtml {

    public static Spanned fromHtml(String source, HtmlGetter imageGetter, HtmlImageTagHandle tagHandler,
                                   int maxWidth, int textSize, boolean imageUseOriginSize) {
        // This call must come first, because the getter runs during parsing and reads these sizes.
        imageGetter.setImageSize(maxWidth, textSize, imageUseOriginSize);
        Spanned spanned = HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler);
        return tagHandler.setImageClick(imageGetter.textView, spanned);
    }
}
