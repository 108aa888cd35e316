/*
 * Loads one service's icon into an ImageView with Glide, showing a rounded-rectangle placeholder
 * until the image arrives. ServiceIconAdapter hands it to ViewLayoutListener together with the
 * image view.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.alipay.deviceid.module.support.ServiceBean2
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

internal class IconLoadFunction(private val item: ServiceBean2)
    : (ImageView) -> Unit {
    override fun invoke(imageView: ImageView) {
        // Glide.with(imageView) ties the request to that view, so loading into a recycled view
        // replaces its earlier request.
        Glide.with(imageView)
            .let { requestManager ->
                requestManager.load(item.icon)
                    .placeholder(PlaceholderDrawable.createRoundRect(imageView.context))
            }
            .into(imageView)
    }
}
