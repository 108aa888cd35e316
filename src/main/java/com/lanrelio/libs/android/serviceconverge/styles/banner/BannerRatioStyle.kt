/*
 * Wraps a BannerServiceStyle2 by delegation, so binding, background and everything else come from
 * the inner style. Only view creation changes: after the inner layout is inflated, the banner's
 * ConstraintLayout dimension ratio is overwritten.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

class BannerRatioStyle private constructor(
    private val bannerStyle: BannerServiceStyle2
) : ServiceConvergeStyle by bannerStyle {

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        val contentView = bannerStyle.createView(layoutInflater, parent)
        // The `!!` throws if the inflated layout has no loop_banner view. The ratio below is
        // applied only when the banner's params are ConstraintLayout params; otherwise it is
        // skipped silently.
        val banner = contentView.findViewById<View>(R.id.loop_banner)!!

        (banner.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.dimensionRatio = "1.2136"
        }
        // Reassigning the params makes the view request a new layout, so the changed ratio takes
        // effect.
        banner.layoutParams = banner.layoutParams
        return contentView
    }

    /**
     * Each create() builds a fresh inner style, so every wrapper owns its own view binding.
     */
    object BannerRatioStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): BannerRatioStyle {
            return BannerRatioStyle(
                BannerServiceStyle2.BannerStyleFactory.create()
            )
        }
    }
}
