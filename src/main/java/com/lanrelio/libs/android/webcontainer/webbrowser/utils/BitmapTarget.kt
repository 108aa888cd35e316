/*
 * Adapts a Glide target of fixed pixel width and height to a single callback: a loaded bitmap is
 * passed through, while a failed load and a cleared load both report null.
 */
package com.lanrelio.libs.android.webcontainer.webbrowser.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class BitmapTarget(w: Int, h: Int) : CustomTarget<Bitmap>(w, h) {
  /**
   * Square target whose side is s pixels.
   */
  constructor(s: Int) : this(s, s)

  private var callback: (Bitmap?) -> Unit = {}

  fun setBlock(block: (Bitmap?) -> Unit): BitmapTarget {
    callback = block
    return this
  }

  override fun onLoadCleared(placeholder: Drawable?) {
    callback.invoke(null)
  }

  override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
    callback.invoke(resource)
  }

  override fun onLoadFailed(errorDrawable: Drawable?) {
    callback.invoke(null)
  }
}
