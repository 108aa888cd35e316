package valnetor.android.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri

/**
 * Reads pictures the user picked (content or file uris) through the application's content resolver.
 */
object ImageUtils {

    /** The clockwise rotation, in degrees, that the picture's EXIF orientation asks for (0 if none). */
    fun readRotation(image: Uri): Int = runCatching {
        AppContext.application.contentResolver.openInputStream(image)!!.use {
            when (ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        }
    }.getOrDefault(0)

    /** Decodes the picture scaled down by powers of two until its longer side is at most maxSide; null if it can't be read. */
    fun decodeBitmap(image: Uri, maxSide: Int): Bitmap? = runCatching {
        val resolver = AppContext.application.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(image)!!.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > maxSide) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        resolver.openInputStream(image)!!.use { BitmapFactory.decodeStream(it, null, options) }
    }.getOrNull()
}
