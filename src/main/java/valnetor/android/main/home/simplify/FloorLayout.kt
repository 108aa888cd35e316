/*
 * Stacks up to four children found by id (a refresh header and an L2 page above a middle L1 page,
 * and a B1 page below it) and slides them as one column by changing a single vertical offset.
 * Nested scroll callbacks from the current floor's child feed FloorController. dragBy starts a
 * drag once the child leaves scroll unconsumed, applyDelta moves the offset during pre-scroll, and
 * onDragReleased picks the next floor or a refresh from the distance dragged. Each offset change
 * requests layout, and onLayout places L1 at minus the offset with the other pages stacked around
 * it. Touches are always intercepted and re-sent only to the current floor's child, shifted while
 * refreshing.
 */
package valnetor.android.main.home.simplify

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.alipay.deviceid.module.support.DensityConverter
import com.lanrelio.libs.android.main.R
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class FloorLayout : ViewGroup, NestedScrollingParent3 {

    private val nestedScrollHelper = NestedScrollingParentHelper(this)
    private val consumedBuffer = IntArray(2) // 用于onNestedScroll中的消耗量计算

    /**
     * Holds all scroll state (phase, floor, offset and refresh stage); the layout reads it during
     * measure, layout and touch handling, and forwards every nested scroll callback to it.
     */
    private val floorController = FloorController(this)
    /**
     * Insertion-ordered sets: adding the same listener twice keeps one entry, and callbacks run in
     * the order the listeners were added.
     */
    private val floorListeners = LinkedHashSet<FloorChangeListener>()
    private val refreshListeners = LinkedHashSet<RefreshListener>()

    /**
     * Child ids come from XML attributes and each defaults to -1 (View.NO_ID) when absent; the
     * peek getters then find no view, so measure and layout skip that page.
     */
    private val refreshHeaderId: Int
    private val l2ViewId: Int
    private val l1ViewId: Int
    private val b1ViewId: Int
    /**
     * Captured once on ACTION_DOWN, so every event of a gesture gets the same shift even if the
     * offset moves mid-gesture.
     */
    private var touchOffsetY: Float = 0f // 触摸事件Y轴偏移

    /**
     * Looked up on each access rather than cached, so children added or removed after inflation
     * are seen; every use of the ids goes through these getters.
     */
    private val peekB1View: View?
        get() = findViewById(b1ViewId)
    private val peekL1View: View?
        get() = findViewById(l1ViewId)
    private val peekL2View: View?
        get() = findViewById(l2ViewId)
    private val peekRefreshHeader: View?
        get() = findViewById(refreshHeaderId)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : this(context, attrs, defStyleAttr, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.FloorLayout,
            defStyleAttr,
            defStyleRes
        )

        refreshHeaderId =
            typedArray.getResourceId(R.styleable.FloorLayout_floor_refreshHeaderViewId, -1)
        l2ViewId = typedArray.getResourceId(R.styleable.FloorLayout_floor_l2ViewId, -1)
        l1ViewId = typedArray.getResourceId(R.styleable.FloorLayout_floor_l1ViewId, -1)
        b1ViewId = typedArray.getResourceId(R.styleable.FloorLayout_floor_b1ViewId, -1)

        typedArray.recycle()
        // Calls the superclass directly because this class's own setPadding override ignores every
        // call; onMeasure and onLayout never account for padding, so it is kept at zero.
        super.setPadding(0, 0, 0, 0) // 去除无用padding
    }

    /**
     * 添加楼层变化监听
     */
    fun addFloorListener(listener: FloorChangeListener) {
        floorListeners.add(listener)
    }

    /**
     * 移除楼层变化监听
     */
    fun removeFloorListener(listener: FloorChangeListener) {
        floorListeners.remove(listener)
    }

    /**
     * 清空楼层变化监听
     */
    fun clearFloorListeners() {
        floorListeners.clear()
    }

    /**
     * 添加刷新监听
     */
    fun addRefreshListener(listener: RefreshListener) {
        refreshListeners.add(listener)
    }

    /**
     * 移除刷新监听
     */
    fun removeRefreshListener(listener: RefreshListener) {
        refreshListeners.remove(listener)
    }

    /**
     * 清空刷新监听
     */
    fun clearRefreshListeners() {
        refreshListeners.clear()
    }

    /**
     * 获取或设置当前楼层
     */
    var currentFloor: Floor
        get() = floorController.currentFloor
        set(value) {
            // Assigning always starts a settle animation, even to the floor that is already
            // current, which brings the offset back to that floor's position without notifying
            // floor listeners.
            floorController.settleTo(value)
        }

    /**
     * 获取或设置刷新状态
     */
    var isRefreshing: Boolean
        get() = floorController.isRefreshing()
        set(value) {
            // Setting true always runs settleToRefresh, even while already refreshing, which fires
            // onRefreshStarted again; setting false while refreshing settles to L1, whose stage
            // reset ends the refresh.
            val controller = floorController

            if (!value && !controller.isRefreshing()) return // 未在刷新且无需刷新，无需处理

            if (value) {
                controller.settleToRefresh()
            } else {
                controller.settleTo(Floor.L1)
            }
        }

    /**
     * Both padding setters are no-ops, so padding set from code or XML has no effect; the
     * constructor reaches the real implementation through super.
     */
    @Deprecated("Deprecated")
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // 禁止设置padding
    }

    @Deprecated("Deprecated")
    override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {
        // 禁止设置padding
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each page found by id gets exactly the layout's own size, so each floor fills the
        // viewport; children that match none of the four ids are never measured.
        val layoutWidth = View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val layoutHeight = View.getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        val childWidthSpec = View.MeasureSpec.makeMeasureSpec(layoutWidth, View.MeasureSpec.EXACTLY)
        val childHeightSpec = View.MeasureSpec.makeMeasureSpec(layoutHeight, View.MeasureSpec.EXACTLY)

        // getChildMeasureSpec resolves the header's layoutParams.height against the parent's
        // height spec with no padding, so an exact 200 px stays 200 px while the width matches the
        // layout.
        peekRefreshHeader?.run {
            measure(
                childWidthSpec,
                ViewGroup.getChildMeasureSpec(heightMeasureSpec, 0, layoutParams.height)
            )
        } // 下拉刷新视图高度由自身布局参数决定

        peekL2View?.measure(childWidthSpec, childHeightSpec)
        peekL1View?.measure(childWidthSpec, childHeightSpec)
        peekB1View?.measure(childWidthSpec, childHeightSpec)

        setMeasuredDimension(layoutWidth, layoutHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Without L1 nothing is placed, since every other page is positioned relative to it.
        val l1View = peekL1View ?: return // 中间视图

        // L1's top is minus the offset. With L1 1000 px, header 200 px and L2 1000 px, offset 0
        // gives L1 0..1000, header -200..0, L2 -1200..-200 and B1 1000..2000. Offset -200 puts the
        // header at 0..200 and L1 at 200..1200.
        val top = -floorController.offset
        val bottom = top + l1View.measuredHeight
        l1View.layout(0, top, l1View.measuredWidth, bottom)

        peekRefreshHeader?.run {
            layout(0, l1View.top - measuredHeight, measuredWidth, l1View.top)
        } // 下拉刷新视图

        // L2 stacks on the header's top, which is set in the step above, so the header must be
        // laid out before L2.
        peekL2View?.run {
            val refreshHeaderTop = if (peekRefreshHeader != null) {
                peekRefreshHeader!!.top
            } else {
                l1View.top
            }

            layout(0, refreshHeaderTop - measuredHeight, measuredWidth, refreshHeaderTop)
        } // L2页面

        peekB1View?.run {
            layout(0, l1View.bottom, measuredWidth, l1View.bottom + measuredHeight)
        } // B1页面
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 按下时记录偏移, 仅刷新状态下不为0
        when (event.actionMasked) {
            // While refreshing, L1 sits header-height below the top and the offset equals minus
            // that height, so adding it maps this layout's y into L1's own coordinates. At rest on
            // any floor the current page's top is 0, so no shift is needed.
            MotionEvent.ACTION_DOWN -> touchOffsetY =
                if (floorController.isRefreshing()) floorController.offset.toFloat() else 0f
        }

        // 应用偏移量, 仅可能处于刷新状态时偏移
        event.offsetLocation(0f, touchOffsetY)

        var result = false
        // While a settle animation runs, no child receives the event and false is returned.
        // Children get this layout's coordinates directly, which is why the shift is applied
        // before dispatch and removed before returning.
        if (!floorController.phase.isSettling()) {
            // Only the current floor's page receives input; a missing page yields null, which
            // becomes false.
            result = when (floorController.currentFloor) {
                Floor.L1 -> peekL1View?.dispatchTouchEvent(event)
                Floor.L2 -> peekL2View?.dispatchTouchEvent(event)
                Floor.B1 -> peekB1View?.dispatchTouchEvent(event)
            } ?: false
        }

        // 还原偏移量
        event.offsetLocation(0f, -touchOffsetY)

        return result
    }

    /**
     * Intercepting every event sends all touches through onTouchEvent, the one place that picks
     * the receiving child and blocks input while settling.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // 拦截TouchEvent
        return true
    }

    /**
     * The accept overloads only record the axes in the helper; controller state changes only when
     * scroll deltas arrive.
     */
    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        nestedScrollHelper.onNestedScrollAccepted(child, target, axes)
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        nestedScrollHelper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        // 复用缓冲区避免频繁创建对象
        consumedBuffer[0] = 0
        consumedBuffer[1] = 0
        // The array is zeroed first so the full overload does not see values from the previous
        // call; callers of this signature get no consumed result back.
        onNestedScroll(
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            type,
            consumedBuffer
        )
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // 计算实际消耗
        val actualConsumed = floorController.dragBy(dyUnconsumed)
        // dragBy returns the part it did not use, so the consumed amount is the difference. If the
        // child leaves 40 px while L1 is at rest, DRAGGING_UP starts, applyDelta uses all 40 and
        // returns 0, and 40 is reported consumed. Once a drag is running, dragBy returns the whole
        // delta and nothing is consumed here.
        consumed[1] = dyUnconsumed - actualConsumed
    }

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // 计算实际消耗
        val actualConsumed = floorController.applyDelta(dy)
        // Runs before the child scrolls, so during a drag the layout takes the movement first and
        // the child stays still. Outside a drag, applyDelta's step is 0 and, with the offset
        // inside the L2..B1 range, it returns dy, so 0 is reported consumed.
        consumed[1] = dy - actualConsumed
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        // 如果正在楼层切换, 消费滑动
        return if (floorController.phase.isIdle()) {
            // Flings are swallowed whenever the controller is dragging or settling, so the child
            // does not fling while the column moves; only in IDLE does the default decide.
            super.onNestedPreFling(target, velocityX, velocityY)
        } else {
            true
        }
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // No nested scroll can start while refreshing, so the column cannot be dragged until a
        // floor settle resets the refresh stage.
        if (floorController.isRefreshing())
            return false

        // axes is compared for equality, so a request that names both axes is refused even though
        // it includes vertical.
        return when (floorController.currentFloor) {
            Floor.L1 -> child == peekL1View
            Floor.L2 -> child == peekL2View
            Floor.B1 -> child == peekB1View
        } && axes == View.SCROLL_AXIS_VERTICAL &&
                type == 0 // 仅处理触摸类型(0)的嵌套滚动
    }

    override fun onStopNestedScroll(target: View) {
        // The untyped overload only updates the helper; release handling happens in the typed
        // overload below.
        nestedScrollHelper.onStopNestedScroll(target)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        nestedScrollHelper.onStopNestedScroll(target, type)
        // The end of a touch nested scroll counts as the drag release; the controller then chooses
        // the floor or refresh to settle to from the distance dragged.
        floorController.onDragReleased()
    }

    override fun getNestedScrollAxes() = nestedScrollHelper.getNestedScrollAxes()

    /**
     * 楼层枚举定义：
     * L2: 上置视图（内容顶部）
     * L1: 中间视图（内容中间）
     * B1: 底部视图（内容底部）
     */
    enum class Floor {
        L2,  // 上置视图（内容顶部）
        L1,  // 中间视图（内容中间）
        B1   // 底部视图（内容底部）
    }

    fun interface FloorChangeListener {
        /**
         * 楼层变化回调
         * @param from 原楼层
         * @param to 目标楼层
         */
        fun onFloorChanged(from: Floor, to: Floor)
    }

    /**
     * 刷新监听接口
     */
    interface RefreshListener {
        fun onPullCanceled()

        fun onReady()

        fun onRefreshStarted()

        fun onRefreshFinished()
    }

    /**
     * isDragging gates dragBy, isSettling blocks touch dispatch, and isIdle lets flings through to
     * the default.
     */
    private enum class ScrollPhase {
        IDLE,                // 静止状态
        DRAGGING_UP,         // 向上拖动
        DRAGGING_DOWN,       // 向下拖动
        SETTLING_REFRESH,    // 刷新动画
        SETTLING_L2,         // 向L2过渡
        SETTLING_L1,         // 向L1过渡
        SETTLING_B1;         // 向B1过渡

        fun isDragging(): Boolean {
            return this == DRAGGING_UP || this == DRAGGING_DOWN
        }

        fun isIdle(): Boolean {
            return this == IDLE
        }

        fun isSettling(): Boolean {
            return this == SETTLING_REFRESH || this == SETTLING_L2 || this == SETTLING_L1 || this == SETTLING_B1
        }
    }

    /**
     * Owns the offset, current floor, phase and refresh stage, and drives one shared
     * ValueAnimator; every settle call reconfigures that animator and cancels any run in progress.
     */
    private inner class FloorController(private val layout: FloorLayout) {
        var phase = ScrollPhase.IDLE// 当前状态机状态
            set(value) {
                if (field == value) return
                field = value
            }
        var currentFloor = Floor.L1// 当前楼层
        /**
         * This class never reassigns it, so L1's resting offset is 0.
         */
        private var restingOffset: Int = 0 // 记录静止状态的偏移Y
        /**
         * Refresh stage: 0 after a floor settle, 1 while a downward pull is short of the refresh
         * range, 2 once inside or past it, 3 while refreshing; isRefreshing checks only for 3.
         */
        private var settleStage = 0
        private val interpolator: Interpolator by lazy(LazyThreadSafetyMode.NONE) {
            LinearOutSlowInInterpolator()
        }

        /**
         * One animator serves every settle; it is created on first use with values 0..0, which
         * each settle replaces.
         */
        private val settlingAnimator by lazy(LazyThreadSafetyMode.NONE) {
            ValueAnimator.ofInt(0, 0)
        }

        /**
         * The column's shift in px; every change requests layout, and onLayout turns it into L1's
         * top.
         */
        var offset = restingOffset// 控制Y轴偏移的变量
            set(value) {
                if (field == value) return

                field = value
                layout.requestLayout()
            }

        /**
         * This depends only on the stacking in onLayout: -(header height + L2 height). Without L2
         * it is -(header height), and 0 when the header is absent too.
         */
        private val l2Offset: Int
            get() {
                val top1 = layout.peekL1View?.top ?: 0
                val top = layout.peekL2View?.top ?: layout.peekRefreshHeader?.top ?: top1
                return top - top1
            } // L2相对于L1的Y轴偏移量

        /**
         * Equals L1's height while B1 exists, because B1 is laid out directly under L1; with L1 at
         * 1000 px, an offset of 1000 brings B1's top to 0.
         */
        private val b1Offset: Int
            get() {
                val top = layout.peekB1View?.top ?: 0
                val top1 = layout.peekL1View?.top ?: 0
                return top - top1
            } // B1相对于L1的Y轴偏移量

        /**
         * settleTo reads this after changing currentFloor, so it gives the new floor's offset;
         * during drags applyDelta uses it as a bound the drag cannot move back past.
         */
        private val targetOffset: Int
            get() = when (currentFloor) {
                Floor.L1 -> restingOffset  // 当前在L1时应保持收缩状态偏移
                Floor.L2 -> l2Offset
                Floor.B1 -> b1Offset
            } // 目标楼层偏移量

        /**
         * Minus the header height, for example -200 for a 200 px header; with the offset there,
         * the header is fully shown at the top. Without a header it is 0.
         */
        private val refreshDistance: Int
            get() {
                return if (layout.peekRefreshHeader == null) {
                    0
                } else {
                    -layout.peekRefreshHeader!!.height
                } // 刷新视图距离
            }

        private val thresholdRange: IntRange
            get() {
                val half = -refreshDistance / 2f
                // The range runs from half the header height to twice it: a 200 px header gives
                // 100..400, and no header gives 0..0.
                return (half * 1f).roundToInt()..(half * 4f).roundToInt()
            } // 刷新视图阈值范围

        private val dragThreshold: Int
            get() = (layout.height * 0.2f).roundToInt().coerceAtLeast(DensityConverter.dpToPx(layout.context, 150))// 拖动阈值

        fun isRefreshing(): Boolean {
            return settleStage == 3
        }

        fun cancelSettling() {
            settlingAnimator.cancel()
        }

        fun settleTo(target: Floor) {
            val last = currentFloor

            // 设置楼层和状态
            currentFloor = target
            // currentFloor is set before targetOffset is read below, so the animation runs from
            // the present offset to the new floor's offset.
            phase = when (target) {
                Floor.L1 -> ScrollPhase.SETTLING_L1
                Floor.L2 -> ScrollPhase.SETTLING_L2
                Floor.B1 -> ScrollPhase.SETTLING_B1
            }

            // With stage 0, isRefreshing turns false and onStartNestedScroll accepts drags again.
            settleStage = 0 // 重置刷新阶段

            // Cancelling first stops the previous run, so its update listener stops writing
            // offset; a running refresh settle is cut off before it can report onRefreshFinished.
            settlingAnimator.cancel()
            settlingAnimator.duration = 400L
            settlingAnimator.interpolator = interpolator
            settlingAnimator.setIntValues(offset, targetOffset) // 重新设置动画参数
            settlingAnimator.removeAllListeners() // 清空所有监听，防止多次绑定
            settlingAnimator.removeAllUpdateListeners() // 清空所有监听，防止多次绑定
            settlingAnimator.addUpdateListener {
                offset = it.animatedValue as Int

                // Phase returns to IDLE on the final frame, which re-enables touch dispatch and
                // lets flings through.
                if (it.animatedFraction == 1f) phase = ScrollPhase.IDLE // 动画结束
            } // 动画更新监听

            settlingAnimator.start() // 开始动画

            // Floor listeners are called synchronously right after start, before the offset has
            // moved, with the previous and new floor.
            if (last == target)
                return // 楼层未变化时不通知

            for (listener in layout.floorListeners) {
                listener.onFloorChanged(last, target)
            }
        }

        fun settleToRefresh() {
            val last = currentFloor

            // 设置楼层和状态
            currentFloor = Floor.L1 // L1刷新视图位于顶部
            phase = ScrollPhase.SETTLING_REFRESH

            // Stage 3 makes isRefreshing true, which blocks new nested scrolls and makes
            // onTouchEvent shift touches by the offset.
            settleStage = 3 // 进入刷新阶段

            settlingAnimator.cancel()
            settlingAnimator.duration = 400L
            settlingAnimator.interpolator = interpolator
            // Targets refreshDistance rather than targetOffset: with a 200 px header and a 250 px
            // pull (offset -250), the offset eases back to -200.
            settlingAnimator.setIntValues(offset, refreshDistance) // 重新设置动画参数
            settlingAnimator.removeAllListeners() // 清空所有监听，防止多次绑定
            settlingAnimator.removeAllUpdateListeners() // 清空所有监听，防止多次绑定
            settlingAnimator.addUpdateListener {
                offset = it.animatedValue as Int

                if (it.animatedFraction == 1f) phase = ScrollPhase.IDLE // 动画结束
            } // 动画更新监听
            // Reports onRefreshFinished when the run to the refresh position ends on its own. The
            // next listener removes it on cancel, because ValueAnimator also delivers
            // onAnimationEnd after onAnimationCancel.
            val listener = object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    for (listener in layout.refreshListeners) {
                        listener.onRefreshFinished()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            }

            settlingAnimator.addListener(listener)
            settlingAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                    animation.removeListener(listener)
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            }) // 动画取消时移除结束监听

            settlingAnimator.start() // 开始动画

            // onRefreshStarted fires as soon as the animation starts, not when the offset reaches
            // the refresh position.
            for (listener in layout.refreshListeners) {
                listener.onRefreshStarted()
            }
            // Full opacity is restored because dispatchThresholdEvents may have faded the header
            // during the pull.
            layout.peekRefreshHeader?.animate()?.alpha(1f)?.setDuration(250)?.start() // 刷新视图动画显示

            // Floor listeners are told only when the refresh began from L2 or B1.
            if (last == Floor.L1)
                return // 楼层未变化时不通知

            for (listener in layout.floorListeners) {
                listener.onFloorChanged(last, Floor.L1)
            }
        }

        fun dragBy(delta: Int): Int {
            // While a drag is running, onNestedPreScroll handles the movement, so this returns the
            // full delta and nothing counts as consumed here.
            if (phase.isDragging() || delta == 0)
                return delta

            // A positive delta moves toward B1. L1 can start a drag in either direction, but L2
            // and B1 only start one that moves toward L1; any other delta is returned unconsumed.
            when (currentFloor) {
                Floor.L1 -> {
                    phase = if (delta > 0) ScrollPhase.DRAGGING_UP else ScrollPhase.DRAGGING_DOWN
                    return applyDelta(delta)
                }

                Floor.L2 -> {
                    if (delta < 0)
                        return delta

                    phase = ScrollPhase.DRAGGING_UP
                    return applyDelta(delta)
                }

                Floor.B1 -> {
                    if (delta > 0)
                        return delta

                    phase = ScrollPhase.DRAGGING_DOWN
                    return applyDelta(delta)
                }
            }
        }

        fun onDragReleased() {
            when (currentFloor) {
                Floor.L1 -> {
                    // This is the distance from resting offset 0. With a 400 px dragThreshold, an
                    // upward drag released at 450 px settles to B1 and one released at 300 px
                    // snaps back to L1.
                    val distance = abs(offset - restingOffset)
                    // Any phase other than dragging, such as IDLE after applyDelta brought the
                    // offset back to its target, starts no settle.
                    when (phase) {
                        ScrollPhase.DRAGGING_UP -> {
                            if (distance >= dragThreshold) {
                                settleTo(Floor.B1)
                            } else {
                                settleTo(Floor.L1)
                            }
                        }

                        ScrollPhase.DRAGGING_DOWN -> {
                            // With a 200 px header the range is 100..400, so a release at 250
                            // refreshes, one at 500 goes to L2, and one at 60 returns to L1.
                            if (distance in thresholdRange) {
                                settleToRefresh()
                            } else if (distance > thresholdRange.last) {
                                settleTo(Floor.L2)
                            } else {
                                settleTo(Floor.L1)
                            }
                        }

                        else -> {}
                    }
                }

                Floor.L2 -> {
                    // From L2 or B1 only a drag toward L1 is handled, with the distance measured
                    // from that floor's own offset.
                    if (phase == ScrollPhase.DRAGGING_UP) {
                        val distance = abs(offset - l2Offset)
                        if (distance >= dragThreshold) {
                            settleTo(Floor.L1)
                        } else {
                            settleTo(Floor.L2)
                        }
                    }
                }

                Floor.B1 -> {
                    if (phase == ScrollPhase.DRAGGING_DOWN) {
                        val distance = abs(offset - b1Offset)
                        if (distance >= dragThreshold) {
                            settleTo(Floor.L1)
                        } else {
                            settleTo(Floor.B1)
                        }
                    }
                }
            }
        }

        fun applyDelta(delta: Int): Int {
            val target = targetOffset
            val operate = when (phase) {
                // The step is bounded so the offset never crosses back past the floor's target. On
                // L1 (target 0) dragging up at offset 30, a delta of -50 gives max(-30, -50) =
                // -30, so the offset returns to 0, the phase becomes IDLE and -20 is returned to
                // the child.
                ScrollPhase.DRAGGING_UP -> max(target - offset, delta) // 上拉
                ScrollPhase.DRAGGING_DOWN -> min(target - offset, delta) // 下拉
                else -> 0
            }

            // 因为是以差值变化，所以不需要进行额外方向处理
            offset += operate

            if (offset == target)
                phase = ScrollPhase.IDLE // 到达目标偏移时置为静止

            var settle = 0
            // Past L2 above or B1 below, the offset is clamped and the overshoot is added to the
            // remainder. An offset ending 20 px above l2Offset gives settle -20, so a fully used
            // delta of -100 returns -20.
            if (offset < l2Offset) {
                settle = offset - l2Offset
                offset = l2Offset
            } else if (offset > b1Offset) {
                settle = offset - b1Offset
                offset = b1Offset
            } // 超出L2/B1范围时直接限制在边界

            // This runs on every call and updates the header alpha and refresh stage while pulling
            // down on L1.
            dispatchThresholdEvents()

            // 返回剩余的delta（未消耗部分）
            return (delta - operate + settle)
        }

        private fun dispatchThresholdEvents() {
            if (currentFloor == Floor.L1 && phase == ScrollPhase.DRAGGING_DOWN) {
                // Below the start of the range the stage is 1, and at or past it the stage is 2.
                // Listeners fire only when the stage changes, so each crossing notifies once.
                val current = abs(offset - restingOffset).toFloat()
                when {
                    current < thresholdRange.first -> {
                        layout.peekRefreshHeader?.alpha = 1f

                        if (settleStage != 1) {
                            settleStage = 1
                            for (listener in layout.refreshListeners) {
                                listener.onPullCanceled()
                            }
                        }
                    }

                    else -> {
                        // Header alpha stays 1 until 80% of the range's end and then falls
                        // linearly. With a 200 px header the end is 400 and the fade starts at
                        // 320, so a 360 px pull gives 1 - 40/80 = 0.5.
                        val threshold = thresholdRange.last * 0.8f
                        layout.peekRefreshHeader?.alpha =
                            if (current < threshold) 1f else 1f - (current - threshold) / (thresholdRange.last - threshold)

                        if (settleStage != 2) {
                            settleStage = 2
                            for (listener in layout.refreshListeners) {
                                listener.onReady()
                            }
                        }
                    }
                }
            }
        }
    }
}
