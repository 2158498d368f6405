package com.mc.newslib;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Start-up work shared by every screen: utilcode's Utils.getApp() is read throughout the app.
 */
public class MyApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    // Must run before any utilcode helper that needs the application context.
    Utils.init(this);
  }
}
