/*
 * Stand-in for the Umeng share SDK's image (no registry serves the Umeng share SDK): a bitmap
 * or the URL of one.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {
    private final Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        super(null);
        this.bitmap = bitmap;
    }

    public UMImage(Context context, String url) {
        super(url);
        this.bitmap = null;
    }

    public Bitmap asBitmap() {
        return bitmap;
    }
}
