/*
 * Background that fills a band as tall as the system status bar with one colour; the height is
 * measured once, when the drawable is built.
 */
package com.mc.newslib.config;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Paints only the status bar's band at the top of its bounds; the rest stays transparent.
 */
public class StatusBarDrawable extends Drawable {
  private final Paint paint = new Paint();
  /**
   * Read once at construction; it is 0 when the framework resource is absent, and then nothing is
   * drawn.
   */
  private final int statusBarHeight;

  public StatusBarDrawable(Context context, int color) {
    paint.setColor(color);
    Resources resources = context.getResources();
    // Looks up the framework's status_bar_height dimension by name; getIdentifier returns 0 when
    // it does not exist.
    int id = resources.getIdentifier("status_bar_height", "dimen", "android");
    statusBarHeight = id > 0 ? resources.getDimensionPixelSize(id) : 0;
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    Rect bounds = getBounds();
    // The band is clipped to the bounds: a 72-pixel status bar over bounds 0..40 paints only
    // 0..40.
    canvas.drawRect(bounds.left, bounds.top, bounds.right,
        Math.min(bounds.bottom, bounds.top + statusBarHeight), paint);
  }

  @Override
  public void setAlpha(int alpha) {
    // Changes go to the paint and trigger a redraw of this drawable.
    paint.setAlpha(alpha);
    invalidateSelf();
  }

  @Override
  public void setColorFilter(@Nullable ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
    invalidateSelf();
  }

  @Override
  public int getOpacity() {
    // Translucent because everything below the band is left unpainted.
    return PixelFormat.TRANSLUCENT;
  }
}
