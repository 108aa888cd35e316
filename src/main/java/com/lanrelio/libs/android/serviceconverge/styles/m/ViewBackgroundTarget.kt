/*
 * A Glide target that writes every drawable it receives into the view's background instead of an
 * image slot: the placeholder while loading or after clearing, the error drawable on failure, and
 * the loaded image when ready. This lets a plain view such as a text view show a loaded image.
 */
package com.lanrelio.libs.android.serviceconverge.styles.m

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

internal class ViewBackgroundTarget(view: View) : CustomViewTarget<View, Drawable>(view) {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.background = errorDrawable
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        view.background = placeholder
    }

    override fun onResourceLoading(placeholder: Drawable?) {
        view.background = placeholder
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.background = resource
    }
}
