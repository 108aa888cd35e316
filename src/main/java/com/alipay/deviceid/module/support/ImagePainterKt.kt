package com.alipay.deviceid.module.support

import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * Creates a [BitmapPainter] that draws [image] with the given [filterQuality].
 */
fun ImagePainter(
    image: ImageBitmap,
    srcOffset: IntOffset = IntOffset.Zero,
    srcSize: IntSize = IntSize(image.width, image.height),
    filterQuality: FilterQuality = FilterQuality.Low
): BitmapPainter = BitmapPainter(image, srcOffset, srcSize).apply {
    // Set filter quality as a mutable parameter
    this.filterQuality = filterQuality
}
