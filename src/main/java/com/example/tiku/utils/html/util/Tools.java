/*
 * Static helpers that load a Bitmap either from an asset path or from a drawable resource looked
 * up by name. Both return null instead of throwing when the name is empty or loading fails.
 */
package com.example.tiku.utils.html.util;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

/**
 * 描述 : 工具类
 */
public class Tools {

    @Nullable
    public static Bitmap getAssetsBitmap(@NonNull Resources resources, String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }

        AssetManager am = resources.getAssets();
        InputStream is = null;
        // Failures, OutOfMemoryError included, are logged and fall through to the null return; the
        // finally block closes the stream whenever it was opened.
        try {
            is = am.open(source);
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    @Nullable
    public static Bitmap getProjectBitmap(@NonNull Resources resources, String source, String packageName) {
        if (TextUtils.isEmpty(source)) return null;
        try {
            // An unknown name yields id 0, so getDrawable throws and the catch returns null; a
            // drawable that is not a BitmapDrawable fails the cast and ends the same way.
            int resId = resources.getIdentifier(source, "drawable", packageName);
            BitmapDrawable drawable = (BitmapDrawable) resources.getDrawable(resId);
            return drawable.getBitmap();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
