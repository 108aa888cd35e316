/*
 * Bridges a Glide bitmap load to a suspended coroutine: a ready 200×200-bounded bitmap resumes it
 * with the image, and a failed load resumes it with null.
 */
package valnetor.android.main.appwidget

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 默认的图片加载监听
 */
internal class BitmapLoadTarget(
    private val continuation: Continuation<Bitmap?>
) : CustomTarget<Bitmap>(200, 200) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // runCatching swallows the IllegalStateException that a second resume of the same
        // continuation throws, so a later callback is ignored.
        kotlin.runCatching {
            continuation.resume(resource)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        kotlin.runCatching {
            continuation.resume(null)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
