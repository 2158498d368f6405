/*
 * Plain settings holder for the immersive status bar: a colour, whether content fits inside system
 * windows, and a root view. It applies none of these itself.
 */
package com.mc.newslib.config;

import android.view.View;

/**
 * 沉浸式状态栏的参数：状态栏颜色、是否占位，以及包裹布局的根 view。
 */
public class StatusBarConfig {
  private int statusBarColor;
  private boolean fitsSystemWindows;
  private View rootView;

  public int getStatusBarColor() {
    return statusBarColor;
  }

  public void setStatusBarColor(int statusBarColor) {
    this.statusBarColor = statusBarColor;
  }

  public boolean isFitsSystemWindows() {
    return fitsSystemWindows;
  }

  public void setFitsSystemWindows(boolean fitsSystemWindows) {
    this.fitsSystemWindows = fitsSystemWindows;
  }

  public void setRootView(View rootView) {
    this.rootView = rootView;
  }
}
