/*
 * Helpers for the status bar text colour and the app version. setStatusBarDarkMode reads a vendor
 * ROM version through the hidden SystemProperties class by reflection. It passes that version to
 * setAllMIUIStatusBarDarkMode, which uses the vendor's window extra flag for V6 to V8. Any other
 * version, or a reflection failure, gets the standard light-status-bar flag.
 */
package com.mc.newslib.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class SystemUtils {

  /**
   * 设置状态栏文字颜色：darkmode 为 true 时黑色文字，false 时默认（白色）。
   */
  public static void setStatusBarDarkMode(boolean darkmode, Activity activity) {
    setAllMIUIStatusBarDarkMode(darkmode, getSystemProperty("ro.miui.ui.version.name"), activity);
  }

  /**
   * Android 6.0+ 的标准做法：切换 decor view 的 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR。
   */
  public static void googleStatusBarDarkMode(boolean darkmode, Activity activity) {
    // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so older systems are left unchanged.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return;
    }
    View decor = activity.getWindow().getDecorView();
    // The current flags are read and only the light-status-bar bit is toggled, so flags set
    // elsewhere are kept.
    int flags = decor.getSystemUiVisibility();
    decor.setSystemUiVisibility(darkmode
        ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
  }

  /**
   * MIUI V6–V8 只认自己的 window extra flag；其他版本（含非 MIUI）用标准做法。
   */
  public static void setAllMIUIStatusBarDarkMode(boolean darkmode, String miuiVersion, Activity activity) {
    // A null version, as returned when the property lookup fails, becomes an empty string and so
    // takes the standard path.
    String version = miuiVersion == null ? "" : miuiVersion.trim();
    // The match is exact after trimming, so "V9" or "v8" goes the standard way.
    if (!version.equals("V6") && !version.equals("V7") && !version.equals("V8")) {
      googleStatusBarDarkMode(darkmode, activity);
      return;
    }
    Window window = activity.getWindow();
    try {
      Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
      // The field is static, so the object passed to getInt is ignored.
      int flag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
      // setExtraFlags(value, mask) changes only the bits in mask: passing flag sets dark mode,
      // passing 0 clears it.
      window.getClass().getMethod("setExtraFlags", int.class, int.class)
          .invoke(window, darkmode ? flag : 0, flag);
    } catch (Exception e) {
      // Any reflection failure, such as a missing class, field or method, falls back to the
      // standard flag.
      googleStatusBarDarkMode(darkmode, activity);
    }
  }

  /**
   * 当前安装包的 versionName，读取失败时返回空串。
   */
  public static String getVersionName(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }

  /**
   * SystemProperties is not public SDK API, so get is reached by reflection; any failure yields
   * null.
   */
  private static String getSystemProperty(String key) {
    try {
      Class<?> properties = Class.forName("android.os.SystemProperties");
      // get is static, so the receiver passed to invoke is null.
      return (String) properties.getMethod("get", String.class).invoke(null, key);
    } catch (Exception e) {
      return null;
    }
  }
}
