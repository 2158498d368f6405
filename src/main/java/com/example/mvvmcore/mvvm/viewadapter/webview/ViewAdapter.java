/*
 * Binding adapter for the "render" attribute that loads a non-empty HTML string into a WebView as
 * UTF-8 text/html; null or empty input leaves the view untouched.
 */
package com.example.mvvmcore.mvvm.viewadapter.webview;

import android.text.TextUtils;
import android.webkit.WebView;

import androidx.databinding.BindingAdapter;

public class ViewAdapter {

   @BindingAdapter("render")
    public static void loadHtml(WebView view,String html){
        if (!TextUtils.isEmpty(html))
        view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

    }
}
