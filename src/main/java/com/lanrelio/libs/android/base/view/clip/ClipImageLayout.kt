/*
 * Keeps the last bitmap given to setImageView for two uses. It is shown in a full-size,
 * center-cropping ImageView, and clip cuts its square from the bitmap itself, ignoring how the
 * view is sized.
 */
package com.lanrelio.libs.android.base.view.clip

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.math.min

/** 头像裁剪区：显示要裁的图片，clip() 取出图片正中的正方形。 */
class ClipImageLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private var bitmap: Bitmap? = null

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setImageView(bitmap: Bitmap) {
        this.bitmap = bitmap
        imageView.setImageBitmap(bitmap)
    }

    fun clip(): Bitmap {
        val source = bitmap ?: throw IllegalStateException("no image to clip")
        // Example: a 400 by 300 bitmap gives side 300 and offsets (50, 0). A bitmap 401 wide
        // leaves an odd 101, and integer division rounds that offset down to 50.
        val side = min(source.width, source.height)
        return Bitmap.createBitmap(source, (source.width - side) / 2, (source.height - side) / 2, side, side)
    }
}
