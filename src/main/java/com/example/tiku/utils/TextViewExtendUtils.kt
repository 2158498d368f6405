/*
 * Parses an HTML string with HHtml into the TextView, passing the view's text size and the given
 * maxWidth for images. The result can optionally be appended to an existing builder.
 */
package com.example.tiku.utils

import android.text.SpannableStringBuilder
import android.widget.TextView
import com.example.tiku.utils.html.core.HHtml
import com.example.tiku.utils.html.core.HtmlGetter
import com.example.tiku.utils.html.core.HtmlImageTagHandle

fun TextView.setHtml(source:String,onClickImageListener: HtmlImageTagHandle.OnClickImageListener? = null,imageUseOriginSize:Boolean=false,maxWidth:Int,builder: SpannableStringBuilder?=null) {
    val spanned = HHtml.fromHtml(source, HtmlGetter(this), HtmlImageTagHandle(onClickImageListener), maxWidth, this.textSize.toInt(),imageUseOriginSize)
    //传入 builder 时，将解析结果追加到 builder 后再显示
    if (builder != null) {
        builder.append(spanned)
        text = builder
    } else {
        text = spanned
    }
}
