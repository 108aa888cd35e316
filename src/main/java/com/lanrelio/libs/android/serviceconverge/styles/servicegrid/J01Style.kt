/*
 * Shows a hot-word row with a scan icon and an animated assistant icon, and routes their clicks to
 * the item controller or the configured navigator. The factory makes a new instance, and
 * createView inflates the binding and resolves the background. attach then fills the text, click
 * handlers and drawable through that binding, so it must run after createView. onBind finds the
 * root view's lifecycle owner and registers an observer that starts the animation on resume and
 * stops it on pause, and onUnbind removes that observer from the same owner.
 */
package com.lanrelio.libs.android.serviceconverge.styles.servicegrid

import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.alipay.deviceid.module.support.ScanHotWordBinding
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.NativePageNavigator
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.ServiceConvergeConfig
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.util.view.setThrottledClickListener

class J01Style private constructor() : ServiceConvergeStyle {

    /**
     * Lifecycle owner found in onBind, kept so onUnbind removes the observer from the same
     * lifecycle; it is null while unbound or when the root view has no owner.
     */
    private var owner: LifecycleOwner? = null
    /**
     * Read from the shared config on every access, so a null callback makes the scan and assistant
     * clicks do nothing.
     */
    private val navigator: NativePageNavigator?
        get() = ServiceConvergeConfig.callback

    override val background = ServiceConvergeStyle.Background.DrawableBackground(R.drawable.lib_sc_bg_style_j01)

    private val viewDelegate =
        ServiceConvergeStyle.ViewBindingDelegate<ScanHotWordBinding>(ScanHotWordBinding::inflate)

    object Factory : ServiceConvergeStyleFactory {

        override fun create(): J01Style = J01Style()
    }

    /**
     * Needs createView to have run first. Only the first entry of serviceType.onlineServices is used; with an
     * empty list the text is null and the click does nothing.
     */
    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding

        val filter = serviceType.onlineServices.getOrNull(0)
        binding.hotWordText.text = filter?.copywriting
        binding.hotWordText.setThrottledClickListener {
            filter?.let { bridge.onServiceClick(it) }
        }
        binding.scanImage.setThrottledClickListener {
            navigator?.scanCode()
        }

        // May be null, in which case the image is cleared and no animation is started.
        val drawable =
            AnimatedVectorDrawableCompat.create(viewDelegate.context, R.drawable.lib_sc_ic_style_j01_airobot_animation)
        binding.airobotImage.setImageDrawable(drawable)
        binding.airobotImage.setThrottledClickListener {
            navigator?.openAiAssistant()
        }

        if (drawable != null) {
            // Posting defers the start, and a later attach may have set a new drawable by then,
            // which is why the block checks identity before starting.
            binding.airobotImage.post {
                // Only start if the image view still shows this drawable
                if (binding.airobotImage.drawable === drawable) {
                    drawable.start()
                }
            }
        }
    }

    override fun onBind(bridge: ItemListController) {
        owner = viewDelegate.rootView.findViewTreeLifecycleOwner().apply {
            this?.lifecycle?.addObserver(startAnimOnResume)
        }
    }

    override fun onUnbind(bridge: ItemListController) {
        owner?.lifecycle?.removeObserver(startAnimOnResume)
        owner = null
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    /**
     * Looks up the image's current drawable on each event, so it follows whatever attach last set;
     * a null or non-animatable drawable is skipped.
     */
    private val startAnimOnResume = object : DefaultLifecycleObserver {
        private fun currentAnimatable(): Animatable? =
            this@J01Style.viewDelegate.binding.airobotImage.drawable as? Animatable

        override fun onResume(owner: LifecycleOwner) {
            currentAnimatable()?.start()
        }

        override fun onPause(owner: LifecycleOwner) {
            currentAnimatable()?.stop()
        }

    }
}
