/*
 * Shows a draggable overlay window holding one to five round webapp icons, laid out on a circle,
 * and lets the host react to taps on it. The constructor reads the saved side and vertical
 * fraction from FloatingWebappPreferences, computes the window position and adds the window to the
 * WindowManager. Touches go from handleTouch into a GestureDetector: onDown records the raw finger
 * position, and onScroll moves the window within clamped bounds. On release, adjacentEdge saves
 * the new position and animates the window onto the nearer edge. Callers bind icons with
 * bindWebapps, react to taps through setOnIconClick, and call remove to cancel the animation and
 * detach the window.
 */
package com.lanrelio.libs.android.webcontainer.webapp.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.support.utils.LogUtils
import com.lanrelio.libs.android.webcontainer.webapp.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * 多个 [WebappEntry] 的悬浮按钮，可响应点击事件，可拖动到屏幕左右边缘，会缩进边缘，手指松开后吸附到边缘。
 */
internal class FloatingWebappIcons private constructor(private val windowManager: WindowManager) : GestureDetector.SimpleOnGestureListener() {
    // 屏幕尺寸
    private val screenSize = Point()

    // 布局和视图
    private val rootView: View =
        LayoutInflater.from(DisplayUtilsKt.getApplication()).inflate(R.layout.webapp_floating_webapp_icons, null, false)
    /**
     * Each icon is looked up once here; bindWebapps later shows, hides and repositions these same
     * five views rather than creating new ones.
     */
    private val icon1: ImageView = rootView.findViewById(R.id.iv_icon_1)!!
    private val icon2: ImageView = rootView.findViewById(R.id.iv_icon_2)!!
    private val icon3: ImageView = rootView.findViewById(R.id.iv_icon_3)!!
    private val icon4: ImageView = rootView.findViewById(R.id.iv_icon_4)!!
    private val icon5: ImageView = rootView.findViewById(R.id.iv_icon_5)!!

    // 图片加载器
    private val requestManager = Glide.with(rootView)

    // 触摸相关
    private val gestureDetector = GestureDetector(rootView.context, this).apply {
        // With long-press and double-tap off, a held finger or a quick second tap is not held back
        // as a separate gesture, so onDown, onScroll and onSingleTapUp stay the only callbacks
        // used.
        setIsLongpressEnabled(false)
        setOnDoubleTapListener(null)
    }
    /**
     * Last raw screen position of the finger; onScroll takes the difference from it as the drag
     * step and then overwrites it.
     */
    private var lastTouchRawX = 0f
    private var lastTouchRawY = 0f
    /**
     * True from onDown until the first scroll or release; onScroll uses it to swap to the default
     * background only once per drag.
     */
    private var isTouching = false

    // 动画
    private var animator: ValueAnimator? = null

    /** 窗口可见性 */
    val isVisible: Boolean get() = rootView.isVisible

    /**
     * Example at density 3 on a 1080x2340 screen with verticalPosition 0.5: the window is 264x204
     * px, y = 2340*0.5 - 102 = 1068, and x is -72 when on the left or 1080-264+66 = 882 when on
     * the right.
     */
    init {
        // 是否靠左（1 表示靠左）
        val left = FloatingWebappPreferences.horizontalPosition == 1

        // 垂直位置、屏幕尺寸、悬浮窗尺寸
        val verticalPosition = FloatingWebappPreferences.verticalPosition
        val screenSize = getScreenSize()
        val windowWidth = windowWidth()
        val windowHeight = windowHeight()

        // 悬浮窗Y轴坐标
        val windowY = screenSize.y * verticalPosition - windowHeight / 2f

        // 坐标系以屏幕为准
        // 悬浮窗X轴缩进坐标
        val windowIndentX = 0 - hiddenOffset()
        // 悬浮窗靠右坐标
        val windowRightX = screenSize.x - windowWidth + rightMargin()

        // 悬浮窗
        val params = WindowManager.LayoutParams().apply {
            // FLAG_NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it,
            // and FLAG_LAYOUT_NO_LIMITS lets the window sit partly off screen at its negative left
            // x or its right overhang.
            format = PixelFormat.RGBA_8888
            gravity = Gravity.TOP or Gravity.START
            flags = flags or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            x = if (left) windowIndentX else windowRightX
            y = windowY.roundToInt()
            width = windowWidth
            height = windowHeight
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }
        }

        // 添加到 WindowManager
        try {
            windowManager.addView(rootView, params)
        } catch (throwable: Throwable) {
            LogUtils.warn("添加浮窗失败", throwable)
        }

        // 设置背景
        rootView.setBackgroundResource(backgroundResource(left))

        // 触摸监听
        rootView.setOnTouchListener(::handleTouch)
    }

    /**
     * Returning true here is needed, or GestureDetector would not go on to report scroll and
     * tap-up for this touch sequence.
     */
    override fun onDown(e: MotionEvent): Boolean {
        lastTouchRawX = e.rawX
        lastTouchRawY = e.rawY
        isTouching = true
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return rootView.performClick()
    }

    /**
     * Raw screen coordinates are used rather than view-relative ones, so the step is not skewed by
     * the window moving under the finger.
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // 开始拖动时切换为默认背景
        if (isTouching) {
            isTouching = false
            rootView.setBackgroundResource(BACKGROUND_DEFAULT)
        }

        // 屏幕尺寸和移动范围
        val screenSize = getScreenSize()
        // At density 3 on a 1080x2340 screen the bounds are x in [-72, 882] and y in [0, 2136],
        // the same edge positions that adjacentEdge snaps to.
        val xLowerBound = 0f - hiddenOffset()
        val xUpperBound = screenSize.x * 1f - windowWidth() * 1.0f + rightMargin()
        val yUpperBound = screenSize.y * 1f - windowHeight() * 1f

        // 偏移量
        val stepX = e2.rawX - lastTouchRawX
        val stepY = e2.rawY - lastTouchRawY

        // 更新生效
        var params = windowParams
        // The window x is clamped first and only then rounded, so a drag can never take it beyond
        // the tucked-in left or the overhanging right position.
        params.x = min(max(xLowerBound, params.x + stepX), xUpperBound).roundToInt()
        params.y = min(max(0f, params.y + stepY), yUpperBound).roundToInt()
        try {
            windowManager.updateViewLayout(rootView, params)
        } catch (throwable: Throwable) {
            LogUtils.warn("更新浮窗失败", throwable)
        }

        // The finger position is updated even when the clamp stopped the window, so pushing past
        // an edge builds up no extra offset.
        lastTouchRawX = e2.rawX
        lastTouchRawY = e2.rawY
        return true
    }

    /** 显示或隐藏 */
    fun setVisible(visible: Boolean) {
        rootView.isVisible = visible
    }

    /** 设置图标点击监听器 */
    fun setOnIconClick(onClick: (FloatingWebappIcons) -> Unit): FloatingWebappIcons {
        // The listener is on the root view, so a tap anywhere on the window, not only on an icon,
        // reaches onClick through performClick in onSingleTapUp.
        rootView.setOnClickListener { onClick(this) }
        return this
    }

    /**
     * GestureDetector claims the down, every scroll and a handled tap; when it does not claim an
     * up or cancel, as usually after a drag, the window is released and settled.
     */
    private fun handleTouch(v: View, event: MotionEvent): Boolean {
        if (gestureDetector.onTouchEvent(event)) {
            return true
        } else {
            when (event.actionMasked) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isTouching = false
                    settle()
                    return true
                }
                else -> return false
            }
        }
    }

    private fun settle() {
        adjacentEdge()
    }

    /**
     * 吸附到左侧或右侧
     */
    private fun adjacentEdge() {
        // 屏幕和窗口尺寸
        val screenSize = getScreenSize()
        val windowWidth = windowWidth()
        // Half the screen width decides the side by the window centre and also scales the
        // animation time.
        val screenTargetX = screenSize.x / 2f

        // 悬浮窗
        val params = windowParams

        // 记录坐标比例
        val windowY = params.y + windowHeight() * 0.5f
        // The centre y is saved as a fraction of screen height, e.g. y 1068 + 102 = 1170 over 2340
        // gives 0.5, which init turns back into a y.
        FloatingWebappPreferences.verticalPosition = (windowY / screenSize.y)

        // 记录左侧还是右侧（1 靠左，2 靠右）
        val left = params.x + windowWidth * 0.5f < screenTargetX
        // Example: a 264 px window at x 300 on a 1080 px screen has centre 432 < 540, so it goes
        // left and 1 is stored.
        FloatingWebappPreferences.horizontalPosition = (if (left) 1 else 2)

        // 悬浮窗X轴缩进坐标
        val windowIndentX = 0 - hiddenOffset()
        // 悬浮窗靠右坐标
        val windowRightX = screenSize.x - windowWidth + rightMargin()
        // 当前坐标
        val currentX = params.x
        // 目标坐标
        val targetX = if (left) windowIndentX else windowRightX

        // 切换成功后执行
        val onUiThread: () -> Unit = { rootView.setBackgroundResource(backgroundResource(left)) }

        // 生效或动画
        if (currentX == targetX) {
            // Already at the target, so the background is set at once with no animation.
            onUiThread()
        } else {
            // 取消正在进行的动画
            animator?.cancel()

            // 更新时长(移动距离占半个屏幕宽度的比例 * 动画时长)
            val duration = (ANIMATION_DURATION_MS * (abs(currentX - targetX) / screenTargetX)).roundToLong()

            // 创建并执行动画
            animator = ValueAnimator.ofInt(currentX, targetX).setDuration(duration).apply {
                // The duration is 400 ms times the distance over half the screen width, e.g.
                // moving 270 px on a 1080 px screen gives 400*270/540 = 200 ms; each frame writes
                // the animated x into the same params object and pushes it to WindowManager.
                interpolator = FastOutSlowInInterpolator()
                addUpdateListener { `val` ->
                    // 移动窗口
                    params.x = `val`.animatedValue as Int
                    try {
                        windowManager.updateViewLayout(rootView, params)
                    } catch (throwable: Throwable) {
                        LogUtils.warn("更新浮窗失败", throwable)
                    }
                }
                // The background is only switched once the window reaches its edge; Android also
                // calls onAnimationEnd after a cancel, so an animation cut short still sets it.
                addListener(FloatingAnimatorListener(onUiThread))
                start()
            }
        }
    }

    /** 释放动画和视图 */
    fun remove() {
        // 动画
        animator?.cancel()
        animator = null
        // 视图
        try {
            windowManager.removeView(rootView)
        } catch (throwable: Throwable) {
            LogUtils.warn("移除浮窗失败", throwable)
        }
    }

    /**
     * 为按钮组绑定若干个 [WebappEntry]，支持 1 到 5 个。
     */
    fun bindWebapps(webapps: List<WebappEntry>): FloatingWebappIcons {
        // All icons are hidden first, so a list of size 0 or more than 5 returns early with
        // nothing shown.
        icon1.isVisible = false
        icon2.isVisible = false
        icon3.isVisible = false
        icon4.isVisible = false
        icon5.isVisible = false
        val layoutParams = when (webapps.size) {
            1 -> rootView.resources.getIntArray(R.array.webapp_floating_button_icons_layout_params_1)
            2 -> rootView.resources.getIntArray(R.array.webapp_floating_button_icons_layout_params_2)
            3 -> rootView.resources.getIntArray(R.array.webapp_floating_button_icons_layout_params_3)
            4 -> rootView.resources.getIntArray(R.array.webapp_floating_button_icons_layout_params_4)
            5 -> rootView.resources.getIntArray(R.array.webapp_floating_button_icons_layout_params_5)
            else -> return this
        }
        // Each array holds the circle radius in dp at index 0, the icon side in dp at index 1, and
        // then one circle angle per icon from index 2, so the array for n icons needs at least n+2
        // entries.
        val size = (layoutParams[0] * oneX).roundToInt()
        val height = (layoutParams[1] * oneX).roundToInt()
        if (webapps.isNotEmpty()) {
            icon1.isVisible = true
            // The webapp's description value is handed to Glide as the image source and cropped to
            // a circle.
            requestManager.load(webapps[0].webapp.description).circleCrop().into(icon1)
            val layoutParams1 = icon1.layoutParams as ConstraintLayout.LayoutParams
            layoutParams1.circleRadius = size
            layoutParams1.width = height
            layoutParams1.height = height
            layoutParams1.circleAngle = layoutParams[2] + 0f
        }
        if (webapps.size > 1) {
            icon2.isVisible = true
            requestManager.load(webapps[1].webapp.description).circleCrop().into(icon2)
            val layoutParams1 = icon2.layoutParams as ConstraintLayout.LayoutParams
            layoutParams1.circleRadius = size
            layoutParams1.width = height
            layoutParams1.height = height
            layoutParams1.circleAngle = layoutParams[3] + 0f
        }
        if (webapps.size > 2) {
            icon3.isVisible = true
            requestManager.load(webapps[2].webapp.description).circleCrop().into(icon3)
            val layoutParams1 = icon3.layoutParams as ConstraintLayout.LayoutParams
            layoutParams1.circleRadius = size
            layoutParams1.width = height
            layoutParams1.height = height
            layoutParams1.circleAngle = layoutParams[4] + 0f
        }
        if (webapps.size > 3) {
            icon4.isVisible = true
            requestManager.load(webapps[3].webapp.description).circleCrop().into(icon4)
            val layoutParams1 = icon4.layoutParams as ConstraintLayout.LayoutParams
            layoutParams1.circleRadius = size
            layoutParams1.width = height
            layoutParams1.height = height
            layoutParams1.circleAngle = layoutParams[5] + 0f
        }
        if (webapps.size > 4) {
            icon5.isVisible = true
            requestManager.load(webapps[4].webapp.description).circleCrop().into(icon5)
            val layoutParams1 = icon5.layoutParams as ConstraintLayout.LayoutParams
            layoutParams1.circleRadius = size
            layoutParams1.width = height
            layoutParams1.height = height
            layoutParams1.circleAngle = layoutParams[6] + 0f
        }
        // The layout params were changed in place on the existing objects; nothing here calls
        // setLayoutParams or requestLayout, only postInvalidate.
        rootView.postInvalidate()
        return this
    }

    /**
     * 动画监听器
     */
    private class FloatingAnimatorListener(private val onFinished: () -> Unit) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        /**
         * Runs the action passed in, which adjacentEdge uses to set the background once the snap
         * animation stops.
         */
        override fun onAnimationEnd(animation: Animator) {
            onFinished()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Reads back the params object given to addView, so changes to it followed by updateViewLayout
     * move the window.
     */
    private val windowParams inline get() = rootView.layoutParams as WindowManager.LayoutParams

    /**
     * The shared screenSize Point is passed along to DisplayUtilsKt.getDisplaySize on each call,
     * so callers take the current size each time.
     */
    private fun getScreenSize(): Point = DisplayUtilsKt.getDisplaySize(windowManager, screenSize)

    companion object {
        /** 离开左右边界时的动画时长，移动距离 1/4 屏幕时，动画 200ms */
        private const val ANIMATION_DURATION_MS = 200 * 2
        // A getter rather than a stored value, so every size below reads the density again on each
        // call.
        private val oneX: Float get() = DisplayUtilsKt.getDensity()
        private val BACKGROUND_DEFAULT = R.mipmap.webapp_bg_btn_floating_webapp
        private val BACKGROUND_LEFT = BACKGROUND_DEFAULT
        private val BACKGROUND_RIGHT = BACKGROUND_LEFT

        /** 获取窗口背景资源 id */
        private fun backgroundResource(left: Boolean): Int {
            // Left and right each have their own constant, and the side comes from init or
            // adjacentEdge.
            return if (left) {
                BACKGROUND_LEFT
            } else {
                BACKGROUND_RIGHT
            }
        }

        /** 创建新的悬浮按钮实例 */
        fun create(windowManager: WindowManager): FloatingWebappIcons {
            // Building the object adds the overlay window at once, so each instance needs a
            // matching remove.
            return FloatingWebappIcons(windowManager)
        }

        /** 窗口高 */
        @Px
        private fun windowHeight(): Int {
            // 68 dp, converted to px with the current density.
            return (68 * oneX).roundToInt()
        }

        /** 靠左时缩进到屏幕外的宽度 */
        @Px
        private fun hiddenOffset(): Int {
            // 24 dp of the window is pushed past the left edge, giving x = -hiddenOffset when
            // snapped left.
            return (24 * oneX).roundToInt()
        }

        /** 靠右时超出屏幕的宽度 */
        @Px
        private fun rightMargin(): Int {
            // 22 dp of the window hangs past the right edge, giving x = screen width - windowWidth
            // + rightMargin when snapped right.
            return (22 * oneX).roundToInt()
        }

        /** 窗口宽 */
        @Px
        private fun windowWidth(): Int {
            // 88 dp, converted to px with the current density; it is used for both the drag bounds
            // and the left or right choice.
            return (88 * oneX).roundToInt()
        }
    }
}
