/*
 * Forwards every call unchanged to the same-named method of valnetor.android.util.ImageUtil and
 * returns its result, so behavior, nulls and failures all come from ImageUtil. The object keeps no
 * state, so calls need no order. Each member is deprecated with a ReplaceWith, letting the IDE
 * rewrite callers to ImageUtil directly.
 */
package com.lanrelio.libs.android.support.media

import android.graphics.Bitmap
import android.net.Uri

import valnetor.android.util.ImageUtil

import kotlin.Deprecated
import kotlin.ReplaceWith
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * The ReplaceWith import lets the IDE swap every LegacyImageUtil reference for ImageUtil and add
 * its import.
 */
@Deprecated("包名变更", ReplaceWith(
    "ImageUtil",
    "valnetor.android.util.ImageUtil"
))
object LegacyImageUtil {

    /**
     * 根据Uri读取Bitmap对象
     * @param inScale   缩放比例(1.0F表示原图)
     */
    @Deprecated("包名变更", ReplaceWith(
        "getBitmapFromUri(uri, inScale)",
        "valnetor.android.util.ImageUtil"
    ))
    /**
     * JvmStatic lets Java call LegacyImageUtil.getBitmapFromUri without INSTANCE. JvmOverloads
     * also emits a Java getBitmapFromUri(Uri) that passes inScale 1.0f.
     */
    @JvmStatic
    @JvmOverloads
    fun getBitmapFromUri(uri: Uri, inScale: Float = 1.0f): Bitmap? {
        return ImageUtil.getBitmapFromUri(uri, inScale)
    }

    /**
     * 根据Uri读取Bitmap对象
     * @param sizeLimit 大小限制
     */
    @Deprecated("包名变更", ReplaceWith(
        "getBitmapFromUri(uri, sizeLimit)",
        "valnetor.android.util.ImageUtil"
    ))
    /**
     * Kotlin picks the overload by argument type: getBitmapFromUri(uri, 0.5f) goes to the Float
     * version above, getBitmapFromUri(uri, 512) comes here.
     */
    @JvmStatic
    fun getBitmapFromUri(uri: Uri, sizeLimit: Int): Bitmap? {
        return ImageUtil.getBitmapFromUri(uri, sizeLimit)
    }

    /**
     * 根据Uri读取Bitmap对象
     * @param widthLimit    宽度限制
     * @param heightLimit   高度限制
     */
    @Deprecated("包名变更", ReplaceWith(
        "getBitmapFromUri(uri, widthLimit, heightLimit)",
        "valnetor.android.util.ImageUtil"
    ))
    /**
     * With two Int arguments, each limit is passed separately to ImageUtil, unlike the single
     * sizeLimit overload.
     */
    @JvmStatic
    fun getBitmapFromUri(uri: Uri, widthLimit: Int, heightLimit: Int): Bitmap? {
        return ImageUtil.getBitmapFromUri(uri, widthLimit, heightLimit)
    }


    /**
     * 判断uri对应的文件是否为图片
     */
    @Deprecated("包名变更", ReplaceWith(
        "isImage(uri)",
        "valnetor.android.util.ImageUtil"
    ))
    @JvmStatic
    fun isImage(uri: Uri): Boolean {
        return ImageUtil.isImage(uri)
    }

    /**
     * 获取图片的Orientation属性
     */
    @Deprecated("包名变更", ReplaceWith(
        "getImageOrientation(uri)",
        "valnetor.android.util.ImageUtil"
    ))
    @JvmStatic
    fun getImageOrientation(uri: Uri): Int {
        return ImageUtil.getImageOrientation(uri)
    }


    /**
     * 根据Uri获取其MimeType
     */
    @Deprecated("包名变更", ReplaceWith(
        "getMimeType(uri)",
        "valnetor.android.util.ImageUtil"
    ))
    @JvmStatic
    fun getMimeType(uri: Uri): String? {
        return ImageUtil.getMimeType(uri)
    }

}
