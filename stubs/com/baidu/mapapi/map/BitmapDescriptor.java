/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (not served by any registry): a marker's image.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) { this.bitmap = bitmap; }
}
