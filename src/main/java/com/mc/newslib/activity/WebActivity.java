/*
 * Displays a URL in a WebView under a title bar, both taken from the intent extras that launch
 * writes.
 */
package com.mc.newslib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.mc.newslib.R;

/**
 * Shows a web page under a title bar.
 */
public class WebActivity extends AppCompatActivity {
  /**
   * These keys are shared by launch and onCreate; other callers can build the same intent with
   * them.
   */
  public static final String EXTRA_URL = "url";
  public static final String EXTRA_TITLE = "title";

  private WebView webView;

  /**
   * Works from any context; a non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an
   * activity.
   */
  public static void launch(Context context, String url, String title) {
    Intent intent = new Intent(context, WebActivity.class)
        .putExtra(EXTRA_URL, url)
        .putExtra(EXTRA_TITLE, title);
    // 非 Activity 的 context 启动页面需要新任务栈
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web);
    TextView title = findViewById(R.id.title);
    // A missing title extra gives null, which TextView shows as empty text.
    title.setText(getIntent().getStringExtra(EXTRA_TITLE));

    webView = findViewById(R.id.web_view);
    // Script and DOM storage are switched on before the first load, so the page has them from the
    // start.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setDomStorageEnabled(true);
    // Links open inside this WebView instead of an external browser.
    webView.setWebViewClient(new WebViewClient());
    // Loading comes last, once the settings and the client are in place.
    webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
  }

  @Override
  protected void onDestroy() {
    // The WebView is destroyed before super.onDestroy, while the activity is still alive.
    webView.destroy();
    super.onDestroy();
  }
}
