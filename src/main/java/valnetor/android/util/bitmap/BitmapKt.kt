/*
 * Extension helpers that encode a Bitmap to PNG, JPEG or WebP bytes, and that rotate it, scale it
 * or fit it within bounds. JPEG and WebP go through compressToLimit, which lowers quality step by
 * step until the output fits a byte limit. limitBounds works out one uniform factor and hands it
 * to scale.
 */
package valnetor.android.util.bitmap

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import valnetor.android.util.internal.Logger
import java.io.ByteArrayOutputStream
import kotlin.math.min

/**
 * The default limit of -1 means a single pass at quality 100.
 */
@JvmOverloads
fun Bitmap.toJpegBytes(limit: Int = -1): ByteArray {
    return compressToLimit(this, Bitmap.CompressFormat.JPEG, limit)
}

fun Bitmap.toPngBytes(): ByteArray {
    val output = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.PNG, 100, output)
    return output.toByteArray()
}

fun Bitmap.rotate(degrees: Float): Bitmap {
    val matrix = Matrix().apply { postRotate(degrees) }
    return Bitmap.createBitmap(this, 0, 0, this.width, this.height, matrix, true)
}

/**
 * A factor of exactly 1 returns the same instance, and non-positive factors become 1e-6; e.g. 0.5
 * on 200x100 yields 100x50.
 */
fun Bitmap.scale(inScale: Float): Bitmap {
    Logger.debugMessage("original size -> (${this.width}*${this.height})")
    val scale = when {
        1f == inScale -> Logger.debugMessage("scale[$inScale]").let { inScale }
        inScale <= 0f -> Logger.debugMessage("scale[${1e-6f}]").let() { 1e-6f }
        else -> Logger.debugMessage("scale[$inScale]").let() { inScale }
    }.let() { scale ->
        // 比例为 1 时直接返回原图
        if (1f == scale) return@let this
        val matrix = Matrix().apply { setScale(scale, scale) }
        Bitmap.createBitmap(this, 0, 0, this.width, this.height, matrix, true)
    }
    Logger.debugMessage("scaled size -> (${scale.width}*${scale.height})")
    return scale
}

fun Bitmap.limitSize(sizeLimit: Int): Bitmap = limitBounds(sizeLimit, sizeLimit)

/**
 * An axis shrinks only when its limit is at least 1 and smaller than that dimension. The smaller
 * factor keeps the aspect ratio: 400x200 with limits 100 and 100 gives scaleX 0.25, scaleY 0.5, so
 * 0.25 and a result of 100x50.
 */
fun Bitmap.limitBounds(widthLimit: Int, heightLimit: Int): Bitmap {
    val scale = run {
        var scale = 1f
        var scaleX: Float
        var scaleY: Float
        if ((widthLimit >= 1) || (heightLimit >= 1)) {
            scaleX = 1f
            scaleY = 1f
            if ((widthLimit in 1 until this.width)) scaleX = 1f * widthLimit / this.width
            if ((heightLimit in 1 until this.height)) scaleY = 1f * heightLimit / this.height
            scale = min(scaleX, scaleY)
        }
        scale
    }
    return this.scale(scale)
}

/**
 * Uses WEBP_LOSSY on API 30 and later, and plain WEBP before that.
 */
@JvmOverloads
fun Bitmap.toWebpBytes(limit: Int = -1): ByteArray =
    compressToLimit(
        this,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Bitmap.CompressFormat.WEBP_LOSSY else Bitmap.CompressFormat.WEBP,
        limit
    )

/**
 * PNG ignores the limit and quality.
 */
private fun compressToLimit(
    bitmap: Bitmap,
    compressFormat: Bitmap.CompressFormat,
    limit: Int
): ByteArray {
    if (Bitmap.CompressFormat.PNG == compressFormat) {
        return bitmap.toPngBytes()
    }
    // Quality runs 100, 90, 81, 72, 64… and is lowered after each encode. The loop stops when
    // quality is 1 or less, when there is no positive limit, or when the output fits, so the
    // result can still be larger than the limit.
    var quality = 100
    val output = ByteArrayOutputStream()
    do {
        output.reset()
        bitmap.compress(compressFormat, quality, output)
        Logger.infoMessage("quality -> $quality, result size -> ${output.size()}")
        quality = (quality * 0.9f).toInt()
    } while ((quality > 1) && (limit > 0) && (output.size() > limit))
    return output.toByteArray()
}
