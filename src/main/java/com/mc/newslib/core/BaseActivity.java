/*
 * Wraps each activity layout in a vertical LinearLayout that paints the status bar colour, and
 * configures the status bar from resources. setContentView goes through setContentViewReal. On
 * KitKat and later, that method builds a StatusBarConfig, creates the wrapper, inflates the layout
 * into it and installs the wrapper as the content view. The config covers the colour,
 * fitsSystemWindows, translucency and icon mode. Subclasses can override getStatusBarColor,
 * isFitsSystemWindow and getStatusBarMarkModel to change these values.
 */
package com.mc.newslib.core;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mc.newslib.R;
import com.mc.newslib.config.StatusBarConfig;
import com.mc.newslib.config.StatusBarDrawable;
import com.mc.newslib.util.SystemUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class BaseActivity extends AppCompatActivity {
  /**
   * The cache is shared by all instances. Null means the version has not been read yet, or the
   * read returned nothing, in which case it is read again on the next call.
   */
  private static String MIUIVersion = null;

  /**
   * 这个是沉浸式状态栏 的参数配置
   */
  private StatusBarConfig statusBarConfig;

  @Override
  public void setContentView(int layoutResID) {
    setContentViewReal(layoutResID, null);
  }


  /**
   * 设置中心view代码
   */
  private void setContentViewReal(int layoutResID, View centerView) {
    // Below KitKat the layout is set directly, with no wrapper and no config.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      //------设置沉浸式标题栏 begin-------
      //得到沉浸式标题的设置类
      statusBarConfig = getStatusBarThemeConfig();

      LinearLayout content = getKitkatContentView(statusBarConfig.getStatusBarColor());
      statusBarConfig.setRootView(content);

      //自带参数 布局 不被覆盖
      content.setFitsSystemWindows(statusBarConfig.isFitsSystemWindows());
      if (centerView != null) {
        content.addView(centerView, new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT
            , LinearLayout.LayoutParams.MATCH_PARENT));
      } else {
        // Passing true as attachToRoot adds the inflated layout to the wrapper as its child.
        getLayoutInflater().inflate(layoutResID, content, true);
      }
      super.setContentView(content);

      // In a fullscreen window this clears the StatusBarDrawable that was set on the wrapper.
      if (isWindowFullScreen()) {
        // 去除主题默认背景
        content.setBackgroundDrawable(null);
      }
    } else {
      if (centerView != null) {
        super.setContentView(centerView);
      } else {
        super.setContentView(layoutResID);
      }
    }
  }

  /**
   * 获取特定的Linearlayout的代码
   */
  private LinearLayout getKitkatContentView(int statusBarColor) {
    //android:fitsSystemWindows="true" 在4.4以上跟决定状态栏是否覆盖layout
    //可以实现沉浸式状态栏
    LinearLayout parentView = new LinearLayout(getApplicationContext());
    parentView.setOrientation(LinearLayout.VERTICAL);

    // setBackground exists from API 16; older versions fall back to setBackgroundDrawable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      parentView.setBackground(new StatusBarDrawable(this, statusBarColor));
    } else {
      parentView.setBackgroundDrawable(new StatusBarDrawable(this, statusBarColor));
    }

    return parentView;
  }

  /**
   * 获取当前界面的配置 controller
   */
  private StatusBarConfig getStatusBarThemeConfig() {
    StatusBarConfig statusBarThemeConfig = new StatusBarConfig();
    // Any exception in these steps is swallowed, so the config keeps whatever values were set
    // before the failure.
    try {
      statusBarThemeConfig.setStatusBarColor(getStatusBarColor());
      statusBarThemeConfig.setFitsSystemWindows(isFitsSystemWindow());
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        //android4.4 设置透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      }
      int statusBarMarkModel = getStatusBarMarkModel();
      // For a window that is not fullscreen, the translucent flag just added is removed again on
      // Lollipop and later, in favour of a transparent status bar that the app draws.
      if (!isWindowFullScreen()) {
        removeStatusBarTrans(getWindow());
      }
      // A value of -1 leaves the icon colour alone, 1 asks for dark icons, and any other value
      // asks for light icons.
      if (statusBarMarkModel != -1) {
        SystemUtils.setStatusBarDarkMode(statusBarMarkModel == 1, this);
      }
    } catch (Exception e) {
    }

    return statusBarThemeConfig;
  }

  /**
   * 设置是否自动占位,防止状态栏遮挡.
   */
  protected boolean isFitsSystemWindow() {
    return getResources().getBoolean(R.bool.fits_system_windows);
  }

  /**
   * 获取状态栏颜色
   */
  protected int getStatusBarColor() {
    return getResources().getColor(R.color.status_bar_color);
  }

  /**
   * 判断窗口是否全屏
   */
  private boolean isWindowFullScreen() {
    // Tests the FLAG_FULLSCREEN bit in the window's current attribute flags.
    return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
  }

  /**
   * 可配置 状态栏 文字颜色的定制
   *
   * @return 0表示默认，通常为白色；1为黑色；-1为不设置
   */

  protected int getStatusBarMarkModel() {
    return getResources().getInteger(R.integer.core__status_bar_mode);
  }

  /**
   * 去除状态栏背景透明
   */
  private void removeStatusBarTrans(Window window) {// 去除半透明状态栏
    View decor = window.getDecorView();

    // WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS 属性会使ActionBar半透明
    decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      // The colour is fully transparent, so the app's own drawing fills the status bar area.
      window.setStatusBarColor(Color.argb(0, 0, 0, 0));
    }
  }

  /**
   * A non-blank MIUI version goes to googleStatusBarDarkMode. A null or blank version is passed to
   * setAllMIUIStatusBarDarkMode.
   */
  public void setStatusBarDarkMode(boolean darkmode, Activity activity) {
    String MIUIVersion = getMIUIVersion();
    if (MIUIVersion != null && MIUIVersion.trim().length() != 0) {
      SystemUtils.googleStatusBarDarkMode(darkmode, activity);
    } else {
      SystemUtils.setAllMIUIStatusBarDarkMode(darkmode, MIUIVersion, activity);
    }
  }

  private String getMIUIVersion() {
    BufferedReader bufReader = null;
    if (MIUIVersion == null) {
      try {
        // Reads the first output line of the getprop command. An IOException leaves the cache
        // null, so the command is tried again on the next call.
        Process p = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
        bufReader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
        MIUIVersion = bufReader.readLine();
      } catch (IOException e) {
      } finally {
        if (bufReader != null) {
          try {
            // Errors while closing the reader are ignored, because the value has already been read
            // by then.
            bufReader.close();
          } catch (Exception e) {
          }
        }
      }
    }
    return MIUIVersion;
  }
}
