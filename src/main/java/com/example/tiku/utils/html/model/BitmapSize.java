/*
 * Serializable holder pairing a bitmap's width and height, both public fields that stay mutable
 * after construction.
 */
package com.example.tiku.utils.html.model;

import java.io.Serializable;

/**
 * 描述 : 图片尺寸
 */
public class BitmapSize implements Serializable{

    public int bitmapWidth;

    public int bitmapHeight;

    public BitmapSize(int bitmapWidth, int bitmapHeight) {
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
    }
}
