/*
 * Fills a service block with data: four service item slots take the first child type's online
 * services, and an auto-playing image banner takes the second child type's services. A background
 * rectangle behind the banner takes a colour from each banner item and blends between them while
 * pages scroll. createView inflates the binding through a shared delegate and registers the insets
 * listener, and attach then reads that same root view and binding. The system-bar top inset sets
 * the height of a spacer view.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.ViewPager
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceItemsBinding
import com.alipay.deviceid.module.support.ServiceType
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.utils.setupBanner
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable
import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView

/**
 * The constructor is private, so in this code instances come only from ClassicStyleFactory.
 */
class ClassicStyle private constructor() : ServiceConvergeStyle {
    companion object {
        /**
         * Used when there are no banner pictures, when a banner item is missing, or when its
         * colour string fails to parse.
         */
        @ColorInt
        private const val DEFAULT_BACKGROUND_COLOR = 0xFF2861DB.toInt()
    }

    override val background: ServiceConvergeStyle.Background.ColorBackground =
        ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate<ServiceItemsBinding>(ServiceItemsBinding::inflate)

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val rootView = viewDelegate.rootView
        // WindowInsets
        if (ViewCompat.isAttachedToWindow(rootView)) {
            // If the view is already attached, insets are requested now, and the listener set in
            // createView handles them.
            ViewCompat.requestApplyInsets(rootView)
        } else {
            // If not, the request waits for the first attach, and the listener removes itself so
            // it runs only once.
            rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    rootView.removeOnAttachStateChangeListener(this)
                    ViewCompat.requestApplyInsets(v)
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }

        viewDelegate.binding.run {
            val serviceTypes = serviceType.childTypes

            // A missing child type or a short list gives null for a slot, which hides that slot.
            // For example, with two services, items 3 and 4 become invisible.
            serviceTypes.getOrNull(0)
                ?.onlineServices
                .orEmpty()
                .run {
                    serviceItem1.bindServiceItem(
                        getOrNull(0),
                        bridge::onServiceClick
                    )
                    serviceItem2.bindServiceItem(
                        getOrNull(1),
                        bridge::onServiceClick
                    )
                    serviceItem3.bindServiceItem(
                        getOrNull(2),
                        bridge::onServiceClick
                    )
                    serviceItem4.bindServiceItem(
                        getOrNull(3),
                        bridge::onServiceClick
                    )
                }

            // If the second child type is missing, the list is empty.
            val picList = serviceTypes.getOrNull(1)?.onlineServices.orEmpty()
            loopBanner.let {
                it.setupBanner(
                    picList,
                    PlaceholderDrawable.createSquare(it.context),
                    nextDelay = 3000L,
                    onImageClick = bridge::onServiceClick
                )
                it.startAutoPlay()
                // An empty list gets the fixed default colour and no page listener. This also
                // keeps BackgroundColorPager from ever seeing an empty list.
                if (picList.isNullOrEmpty()) {
                    backgroundRectangle.setBackgroundColor(DEFAULT_BACKGROUND_COLOR)
                } else {
                    it.addOnPageChangeListener(
                        BackgroundColorPager(
                            backgroundRectangle,
                            picList
                        )
                    )
                }
            }
        }
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        // Colours are resolved against the delegate's themed context, not the inflater's.
        val themedContext = viewDelegate.context
        background.resolveResources(themedContext)

        // Registered here so that the insets request made in attach reaches applyWindowInsets.
        ViewCompat.setOnApplyWindowInsetsListener(viewDelegate.rootView) { view, insets ->
            applyWindowInsets(view, insets)
        }

        // Tints the background arc with the same colour resource the background uses.
        val primaryColor = ContextCompat.getColor(themedContext, R.color.lib_sc_bg_style)
        viewDelegate.binding.backgroundArc.imageTintList = ColorStateList.valueOf(primaryColor)
        return viewDelegate.rootView
    }

    private fun ServiceItemView.bindServiceItem(
        item: ServiceBean2?,
        onClicked: (ServiceBean2) -> Unit
    ) {
        // INVISIBLE rather than GONE keeps the empty slot's space, so the other slots stay in
        // place.
        visibility = if (item == null) View.INVISIBLE else View.VISIBLE
        setIcon(item?.icon)
        setName(item?.name)
        setSuperscriptText(item?.angleType?.description)
        // click listener, interval left at its default
        setThrottledClickListener {
            // For a null item the click does nothing.
            item?.let(onClicked)
        }
    }

    private fun applyWindowInsets(rootView: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the top system-bar inset is used. For example, a 24px status bar gives a 24px
        // spacer.
        val typeMask = WindowInsetsCompat.Type.systemBars()
        val typedInsets = insets.getInsets(typeMask)
        viewDelegate.binding.apply {
            spaceStatusBar.updateLayoutParams {
                height = typedInsets.top
            }
        }
        // Returns the default dispatch result, so the insets still flow on past this view.
        return ViewCompat.onApplyWindowInsets(rootView, insets)
    }

    // Blends the background between the colours of the current and the next banner page.
    private class BackgroundColorPager(
        private val backgroundView: View,
        private val images: List<ServiceBean2>
    ) : ViewPager.OnPageChangeListener {
        /**
         * Reads the item's copywriting text as a colour string. A null item or any parse failure
         * falls back to the default.
         */
        @ColorInt
        private fun ServiceBean2?.parseColorOrDefault(): Int =
            if (this == null) {
                DEFAULT_BACKGROUND_COLOR
            } else {
                try {
                    Color.parseColor(this.copywriting)
                } catch (err: Throwable) {
                    DEFAULT_BACKGROUND_COLOR
                }
            }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // The modulo makes the last page blend into the first. For example, with 3 images,
            // position 2 targets position 0. images is never empty here, because attach only adds
            // this listener for a non-empty list.
            val nextPos = (position + 1) % images.size
            val currentColor = images.getOrNull(position).parseColorOrDefault()
            val targetColor = images.getOrNull(nextPos).parseColorOrDefault()
            // positionOffset runs from 0 to 1 between pages, so an offset of 0.5 gives the colour
            // halfway between the two. The evaluator is skipped when both colours are equal.
            val finalColor = if (currentColor != targetColor) {
                ArgbEvaluatorCompat.getInstance().evaluate(
                    positionOffset,
                    currentColor,
                    targetColor
                ) as Int
            } else {
                currentColor
            }
            backgroundView.setBackgroundColor(finalColor)
        }

        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * Each create call returns a new ClassicStyle, each with its own view delegate.
     */
    object ClassicStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): ClassicStyle = ClassicStyle()
    }
}
