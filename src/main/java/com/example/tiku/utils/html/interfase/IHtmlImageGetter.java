/*
 * Html.ImageGetter extension whose constants are the source prefixes for file, asset, http, https
 * and drawable images.
 */
package com.example.tiku.utils.html.interfase;

import android.text.Html;

/**
 * 描述 : 图片加载方式定制接口
 */
public interface IHtmlImageGetter extends Html.ImageGetter {

    String MODEL_FILE = "file://";
    String MODEL_ASSETS = "assets://";
    String MODEL_HTTP = "http://";
    String MODEL_HTTPS = "https://";
    String MODEL_DRAWABLE = "drawable://";

}
