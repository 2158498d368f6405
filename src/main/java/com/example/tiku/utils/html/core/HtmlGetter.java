/*
 * Supplies drawables for img tags while HTML is parsed, choosing the loader by the source's
 * prefix. Web URLs go to Glide, file paths to BitmapFactory, and asset or drawable names to Tools.
 * The limits from setImageSize decide the bounds. Local bitmaps are scaled to maxWidth at once. A
 * web image first returns a gray placeholder, textSize on each side, wrapped in UrlDrawable, which
 * is refilled and re-measured when Glide delivers the bitmap.
 */
package com.example.tiku.utils.html.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.tiku.utils.html.interfase.IHtmlImageGetter;
import com.example.tiku.utils.html.model.BitmapSize;
import com.example.tiku.utils.html.util.Tools;

/**
 * 描述 : 按来源前缀加载图片，网络图片用 Glide 异步加载
 */
public class HtmlGetter implements IHtmlImageGetter {

    /**
     * Package-private so HHtml can pass the same view to the tag handler; it also supplies the
     * resources, the context and the text that is reset after a web image arrives.
     */
    final TextView textView;
    private int maxWidth;
    private int textSize;
    private boolean imageUseOriginSize;

    public HtmlGetter(TextView textView) {
        this.textView = textView;
    }

    /**
     * HHtml calls this before every parse; the values stay until the next call, so one getter can
     * serve several strings with different limits.
     */
    public void setImageSize(int maxWidth, int textSize, boolean imageUseOriginSize) {
        this.maxWidth = maxWidth;
        this.textSize = textSize;
        this.imageUseOriginSize = imageUseOriginSize;
    }

    @Override
    public Drawable getDrawable(String source) {
        // A null source yields no drawable rather than an exception.
        if (source == null) {
            return null;
        }
        // Web sources are checked first because they cannot be decoded synchronously.
        if (source.startsWith(MODEL_HTTP) || source.startsWith(MODEL_HTTPS)) {
            return loadUrl(source);
        }
        Resources resources = textView.getResources();
        Bitmap bitmap = null;
        // The prefix is stripped so that only the path, asset name or resource name is passed on.
        if (source.startsWith(MODEL_FILE)) {
            bitmap = BitmapFactory.decodeFile(source.substring(MODEL_FILE.length()));
        } else if (source.startsWith(MODEL_ASSETS)) {
            bitmap = Tools.getAssetsBitmap(resources, source.substring(MODEL_ASSETS.length()));
        } else if (source.startsWith(MODEL_DRAWABLE)) {
            bitmap = Tools.getProjectBitmap(resources, source.substring(MODEL_DRAWABLE.length()),
                    textView.getContext().getPackageName());
        }
        // An unknown prefix or a failed decode leaves bitmap null, and null is returned.
        return bitmap == null ? null : toDrawable(bitmap);
    }

    private Drawable loadUrl(String url) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        // 加载中显示文字大小的占位图
        urlDrawable.drawable = new ColorDrawable(Color.LTGRAY);
        // Both the inner and the outer bounds are set: the span reserves space from the outer
        // bounds, while draw paints the inner drawable within its own bounds.
        urlDrawable.drawable.setBounds(0, 0, textSize, textSize);
        urlDrawable.setBounds(0, 0, textSize, textSize);
        // The no-argument CustomTarget asks for the original bitmap size; toDrawable scales it
        // afterwards.
        Glide.with(textView.getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // toDrawable uses the size limits current at callback time, which a later
                // setImageSize call may have changed.
                urlDrawable.drawable = toDrawable(resource);
                // The outer bounds copy the scaled size, e.g. 300x200 for a 600x400 image at
                // maxWidth 300, so the span reserves the new space.
                urlDrawable.setBounds(urlDrawable.drawable.getBounds());
                // 重新设置文本，按图片新尺寸重新排版
                textView.setText(textView.getText());
                textView.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // With the inner drawable gone, draw paints nothing, yet the outer bounds keep the
                // last size.
                urlDrawable.drawable = null;
            }
        });
        return urlDrawable;
    }

    /**
     * A Drawable starts with empty bounds, so the bounds from getSize are what give the image its
     * size in the span.
     */
    private Drawable toDrawable(Bitmap bitmap) {
        BitmapSize size = getSize(bitmap.getWidth(), bitmap.getHeight());
        Drawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
        drawable.setBounds(0, 0, size.bitmapWidth, size.bitmapHeight);
        return drawable;
    }

    private BitmapSize getSize(int width, int height) {
        // The original size is kept when scaling is switched off, when no positive limit was set,
        // or when the image already fits.
        if (imageUseOriginSize || maxWidth <= 0 || width <= maxWidth) {
            return new BitmapSize(width, height);
        }
        // Height scales by the same ratio in float math before rounding; e.g. 1000x333 at maxWidth
        // 300 gives 300 x round(99.9) = 300x100.
        return new BitmapSize(maxWidth, Math.round((float) height * maxWidth / width));
    }

    /**
     * 网络图片的外层 drawable，加载完成后替换内部 drawable 和尺寸
     */
    private static class UrlDrawable extends Drawable {
        /**
         * Swapped from the placeholder to the loaded bitmap, or to null when Glide clears the
         * target.
         */
        Drawable drawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the inner drawable may be missing or partly
            // transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
