/*
 * Animates a ProgressBar's progress and can fade the bar out once it is full. Each bar gets one
 * cached instance through a view tag, so settings made with the chained setters stay on that bar
 * for later calls. animateToFraction turns a fraction into a progress value and passes it to
 * animateToProgress. That method builds an ObjectAnimator on "progress", and two listeners bracket
 * the run. The start listener hooks up a detach listener that cancels the animation, and the end
 * listener removes it again and may start the fade-out.
 */
package valnetor.android.util.animate

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.ProgressBar
import androidx.annotation.UiThread
import valnetor.android.util.defaultinterface.AttachStateListener
import valnetor.android.util.internal.Logger
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 在可能执行兰花指动画之前，需要添加相关样式。
 *
 *   ```xml
 *          style="?android:attr/progressBarStyleHorizontal"
 *          android:progressTint="?colorPrimary"
 *          `android:progressBackgroundTint="?colorPrimary"`
 *   ```
 *  应用与UI线程
 */
class ProgressBarAnimator private constructor(private val progressBar: ProgressBar) {

    /**
     * Clamps the fraction to 0..1 before scaling by max and rounding, e.g. fraction 1.4 with max
     * 100 gives 100 and 0.333 gives 33.
     */
    @UiThread
    fun animateToFraction(fraction: Float) {
        val percent = max(0f, min(fraction, 1f))
        val progress = (percent * progressBar.max).roundToInt()
        animateToProgress(progress)
    }

    /**
     * Added to the bar when an animation starts; on detach it unregisters itself first and then
     * cancels the animator, so the run does not outlive the window.
     */
    class DetachCancelListener(private val animator: ObjectAnimator) : AttachStateListener {
        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            animator.cancel()
        }
    }

    /**
     * Listener for the alpha fade started in animateToProgress; the bar becomes GONE only when the
     * fade ends, and the other callbacks are left empty.
     */
    class HideOnEndListener(private val animator: ProgressBarAnimator) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            animator.progressBar.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    /**
     * True only when progress equals max exactly.
     */
    private fun isProgressMax(bar: ProgressBar): Boolean {
        val max = bar.max
        val progress = bar.progress
        return progress == max
    }

    @UiThread
    fun animateToProgress(progress: Int) {
        // A detached bar is skipped with a warning, so no animator or listener is created.
        if (progressBar.isAttachedToWindow.not()) {
            Logger.warn("ProgressBarAnimator", "$progressBar is not attached to window.")
            return
        }
        // Start value taken from percent, e.g. percent 0.2 with max 100 gives 20; the animation
        // target is max(former, progress), so asking for 10 here still animates to 20.
        val former = (percent * progressBar.max).roundToInt()
        // Only a full bar is reset to the start value, so a new run starts there instead of
        // running backwards from the maximum.
        if (isProgressMax(progressBar)) {
            // 进度已满时，先回到起始比例处，避免反向动画
            progressBar.progress = former
        }
        // 2. 动画对象创建
        val animator = ObjectAnimator.ofInt(progressBar, "progress", max(former, progress))
        // 3. 监听动画，在进度条滑到末端时将其隐藏
        // 该监听器会在绑定在进度条上，当进度条与窗口分离（用户退出界面）时，取消动画。
        val detachListener = DetachCancelListener(animator)
        // 该监听器会在动画结束时，隐藏进度条。
        animator
            .setDuration(duration)
            .apply {
                interpolator = AccelerateDecelerateInterpolator()
                // 动画执行过程中，自动取消之前旧的动画
                setAutoCancel(true)
                // Runs at start: registers the detach listener, then cancels any pending fade
                // before restoring alpha and visibility, so a bar hidden by an earlier run shows
                // again.
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        progressBar.addOnAttachStateChangeListener(detachListener)
                        progressBar.animate().cancel()
                        progressBar.alpha = 1f
                        progressBar.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })

                // onAnimationEnd also follows a cancel, so the detach listener is removed on
                // either path.
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        progressBar.removeOnAttachStateChangeListener(detachListener)
                        // The fade starts only when hiding is enabled and the bar really reached
                        // max; it waits 120 ms, fades over 400 ms and then HideOnEndListener hides
                        // the bar.
                        if (hideOnProgressMax && isProgressMax(progressBar)) {
                            progressBar.animate()
                                .alpha(0f)
                                .setDuration(400L)
                                .setInterpolator(AccelerateInterpolator())
                                .setListener(HideOnEndListener(this@ProgressBarAnimator))
                                .setStartDelay(120L)
                                .start()
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
            }
            .start()
    }

    /**
     * 动画结束是隐藏默认为否
     */
    private var hideOnProgressMax = false


    /**
     * 默认为 250毫秒
     */
    private var duration: Long = DEFAULT_DURATION

    /**
     * 动画起始进度占进度条最大值的比例
     */
    private var percent: Float = 0f

    /**
     * Each setter stores its value on the shared instance and returns it for chaining, so the
     * value also applies to later animations of the same bar.
     */
    fun setDuration2(duration: Long): ProgressBarAnimator {
        this.duration = duration
        return this
    }

    fun setHideOnProgressMax(hideOnProgressMax: Boolean): ProgressBarAnimator {
        this.hideOnProgressMax = hideOnProgressMax
        return this
    }

    /**
     * Not clamped here; it is read by animateToProgress as the fraction of max to start from.
     */
    fun setPercent(percent: Float): ProgressBarAnimator {
        this.percent = percent
        return this
    }

    companion object {
        private const val DEFAULT_DURATION = 250L
        /**
         * Key for the view tag that holds the cached instance.
         */
        private val TAG_KEY = ProgressBarAnimator::class.java.name.hashCode()

        /**
         * Returns the instance stored in the bar's tag, or creates and stores one, so repeated
         * calls for a bar share state and settings.
         */
        @JvmStatic
        fun getOrCreate(progressBar: ProgressBar): ProgressBarAnimator {
            val anyTag = progressBar.getTag(TAG_KEY)
            val animator = anyTag as? ProgressBarAnimator
            if (animator != null) {
                return animator
            }

            val newAnimator = ProgressBarAnimator(progressBar)
            progressBar.setTag(TAG_KEY, newAnimator)
            return newAnimator
        }
    }
}
