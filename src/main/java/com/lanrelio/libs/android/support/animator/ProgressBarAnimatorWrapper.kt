/*
 * Keeps an older entry point for animating a ProgressBar by wrapping the ProgressBarAnimator that
 * the companion's with obtains for a given bar, and forwarding each call to it. Callers get a
 * wrapper only through with. They then chain the configuration methods, which return the same
 * wrapper, and finish with an animateProgress call that hands the target to the delegate.
 */
package com.lanrelio.libs.android.support.animator

import android.widget.ProgressBar
import androidx.annotation.UiThread
import valnetor.android.util.animate.ProgressBarAnimator

/**
 * 由于兼容包名的变更引用
 */
@Deprecated(
    message = "包名变更",
    replaceWith = ReplaceWith("ProgressBarAnimator", imports = ["valnetor.android.util.animate.ProgressBarAnimator"])
)
/**
 * The constructor is private, so with is the only way to build one, and the delegate stays fixed
 * for the wrapper's lifetime.
 */
class ProgressBarAnimatorWrapper private constructor(private val delegate: ProgressBarAnimator) {
    companion object {
        /**
         * Constructs a ProgressBarAnimator for a ProgressBar.
         *
         * @param progressBar the ProgressBar for which to create a ProgressBarAnimator.
         * @return ProgressBarAnimatorWrapper for the ProgressBar.
         */
        @Deprecated(
            message = "包名变更",
            replaceWith = ReplaceWith("with(progressBar)", imports = ["valnetor.android.util.animate.ProgressBarAnimator"])
        )
        @JvmStatic
        fun with(progressBar: ProgressBar): ProgressBarAnimatorWrapper {
            // Each call makes a new wrapper, while the delegate comes from
            // ProgressBarAnimator.getOrCreate for that bar.
            return ProgressBarAnimatorWrapper(ProgressBarAnimator.getOrCreate(progressBar))
        }

    }


    @Deprecated(
        message = "包名变更",
        replaceWith = ReplaceWith("animateProgress(percent)", imports = ["valnetor.android.util.animate.ProgressBarAnimator"])
    )
    /**
     * Kotlin picks this overload for Float arguments, so animateProgress(0.5f) goes to
     * animateToFraction, whereas animateProgress(1) resolves to the Int overload below and goes to
     * animateToProgress.
     */
    @UiThread
    fun animateProgress(fraction: Float) {
        delegate.animateToFraction(fraction)
    }

    @Deprecated(
        message = "包名变更",
        replaceWith = ReplaceWith("animateProgress(progress)", imports = ["valnetor.android.util.animate.ProgressBarAnimator"])
    )
    @UiThread
    fun animateProgress(progress: Int) {
        delegate.animateToProgress(progress)
    }

    @Deprecated(
        message = "包名变更",
        replaceWith = ReplaceWith("duration(duration)", imports = ["valnetor.android.util.animate.ProgressBarAnimator"])
    )
    /**
     * Stores the value on the delegate through setDuration2 and returns this, so it can be chained
     * before animateProgress.
     */
    fun duration(duration: Long): ProgressBarAnimatorWrapper {
        delegate.setDuration2(duration)
        return this
    }

    @Deprecated(
        message = "包名变更",
        replaceWith = ReplaceWith("hideOnProgressMax(hideOnProgressMax)", imports = ["valnetor.android.util.animate.ProgressBarAnimator"])
    )
    fun hideOnProgressMax(hideOnProgressMax: Boolean): ProgressBarAnimatorWrapper {
        delegate.setHideOnProgressMax(hideOnProgressMax)
        return this
    }

    @Deprecated(
        message = "包名变更",
        replaceWith = ReplaceWith("minProgress(percent)", imports = ["valnetor.android.util.animate.ProgressBarAnimator"])
    )
    fun minProgress(percent: Float): ProgressBarAnimatorWrapper {
        delegate.setPercent(percent)
        return this
    }

}
