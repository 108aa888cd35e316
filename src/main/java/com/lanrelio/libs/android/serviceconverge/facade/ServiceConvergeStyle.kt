/*
 * Defines the contract for a service-converge item style: createView() builds its view, attach()
 * binds a ServiceType through an ItemListController, and onBind, onUnbind and onDestroy are
 * optional hooks. Each style exposes a Background, and resolveResources(context) must run before
 * draw() so that resource ids become real colors or drawables. The default background is a
 * transparent color that draws nothing. ViewBindingDelegate lets a style hold its ViewBinding as a
 * delegated property, filled in by the delegate's own createView().
 */
package com.lanrelio.libs.android.serviceconverge.facade

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.core.content.ContextCompat

import androidx.appcompat.content.res.AppCompatResources
import androidx.viewbinding.ViewBinding
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

interface ServiceConvergeStyle {
    fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View
    fun onBind(bridge: ItemListController) {}
    fun onUnbind(bridge: ItemListController) {}
    fun onDestroy(bridge: ItemListController) {}
    fun attach(bridge: ItemListController, serviceType: ServiceType)
    /**
     * Unless overridden, every style shares the single transparent defaultBackground instance.
     */
    val background: Background
        get() = defaultBackground

    /**
     * The private constructor lets only the nested ColorBackground and DrawableBackground subclass
     * it. bounds records which area, per the Bounds values, the background is meant for, while
     * draw() itself only uses the Rect it is given.
     */
    abstract class Background private constructor(
        val bounds: Bounds = Bounds.BOUNDS
    ) {
        companion object {
            @JvmStatic
            @JvmOverloads
            fun solidColor(
                @ColorInt color: Int,
                bounds: Bounds = Bounds.BOUNDS
            ): ColorBackground {
                return ColorBackground.solidColor(color, bounds)
            }

            @JvmStatic
            @JvmOverloads
            fun parseColor(color: String, bounds: Bounds = Bounds.BOUNDS): ColorBackground {
                // An unparsable string such as "#12" makes parseColor throw; runCatching turns
                // that into null, and the shared transparent default is returned with the
                // requested bounds ignored.
                val colorValue = runCatching {
                    Color.parseColor(color)
                }.getOrNull() ?: return ServiceConvergeStyle.defaultBackground
                return ColorBackground.solidColor(colorValue, bounds)
            }
        }

        @Keep
        enum class Bounds {
            /**
             * 设置背景色到全部View
             */
            BOUNDS,
            /**
             * 只设置Margin之间的部分
             */
            MARGINS
        }
        abstract fun draw(canvas: Canvas, bounds: Rect)
        abstract fun isTransparent(): Boolean
        open fun resolveResources(context: Context) {}

        /**
         * The constructor takes a color resource id that resolveResources() turns into a color.
         * solidColor() instead passes id 0 and stores a ready color int, so resolveResources()
         * leaves that color unchanged. Until either path sets _color, it stays transparent and
         * draws nothing.
         */
        class ColorBackground @JvmOverloads constructor(
            @ColorRes
            private val color: Int,
            bounds: Bounds = Bounds.BOUNDS
        ) : Background(bounds) {
            @ColorInt
            private var _color: Int = Color.TRANSPARENT

            companion object {
                @JvmStatic
                @JvmOverloads
                fun solidColor(
                    @ColorInt color: Int,
                    bounds: Bounds = Bounds.BOUNDS
                ): ColorBackground {
                    return ColorBackground(0, bounds).apply {
                        setColor(color)
                    }
                }
            }
            override fun resolveResources(context: Context) {
                if (color == 0) {
                    return
                }
                _color = ContextCompat.getColor(context, color)
            }
            private fun setColor(value: Int) {
                _color = value
            }
            override fun isTransparent(): Boolean {
                return Color.alpha(_color) == 0
            }

            override fun draw(canvas: Canvas, bounds: Rect) {
                // Returning early when alpha is 0 or the rect has no area skips a useless save,
                // clip and restore.
                if (isTransparent() || bounds.isEmpty()) {
                    return
                }
                // The clip limits drawColor, which otherwise fills the whole clip, to the given
                // rect; restoreToCount in finally removes the clip even if drawing throws.
                val saved = canvas.save()
                canvas.clipRect(bounds)
                try {
                    canvas.drawColor(_color)
                } finally {
                    canvas.restoreToCount(saved)
                }
            }
        }

        class DrawableBackground @JvmOverloads constructor(
            @DrawableRes
            private val drawableId: Int,
            bounds: Bounds = Bounds.BOUNDS
        ) : Background(bounds) {
            private var drawable: Drawable? = null
            override fun resolveResources(context: Context) {
                if (drawableId == 0) {
                    return
                }
                drawable = AppCompatResources.getDrawable(context, drawableId)
            }
            override fun isTransparent(): Boolean {
                // Null counts as transparent, which covers id 0, resolveResources() not yet called
                // and a failed lookup.
                return drawable == null || drawable!!.opacity == PixelFormat.TRANSPARENT
            }
            override fun draw(canvas: Canvas, bounds: Rect) {
                val drawable = drawable ?: return
                if (bounds.isEmpty()) {
                    // On an empty rect, the drawable's bounds are reset rather than left from an
                    // earlier draw, and nothing is drawn.
                    drawable.setBounds(0, 0, 0, 0)
                    return
                }
                drawable.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom)
                drawable.draw(canvas)
            }
        }

    }

    /**
     * bindView receives the inflater, the parent and an attach flag. createView() always passes
     * false, so the root comes back unattached for the caller to add. Reading binding, rootView,
     * context or layoutInflater before createView() throws IllegalStateException via error().
     */
    class ViewBindingDelegate<T : ViewBinding>(
        private val bindView: (LayoutInflater, ViewGroup, Boolean) -> T
    ) : ReadOnlyProperty<ServiceConvergeStyle, T> {
        private var inflater: LayoutInflater? = null
        private var _binding: T? = null

        override fun getValue(thisRef: ServiceConvergeStyle, property: KProperty<*>): T {
            return binding
        }

        private fun throwNotCreated(): Nothing {
            error("请先调用 createView")
        }

        fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
            inflater = layoutInflater
            // Calling createView() again replaces the stored binding and inflater.
            _binding = bindView(layoutInflater, parent, false)
            return rootView
        }

        val rootView: View
            get() {
                return binding.root
            }

        val binding: T
            get() {
                return _binding ?: throwNotCreated()
            }

        val context: Context
            get() {
                return binding.root.context
            }

        val layoutInflater: LayoutInflater
            get() {
                return inflater ?: throwNotCreated()
            }
    }

    companion object {
        /**
         * 不作处理
         */
        internal val defaultBackground = Background.solidColor(Color.TRANSPARENT)
    }

}
