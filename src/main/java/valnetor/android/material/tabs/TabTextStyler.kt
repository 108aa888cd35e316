/*
 * Enlarges and restyles a tab's label when the tab is selected and shrinks it back when it is
 * deselected. It does this by wrapping the tab text in spans instead of changing the view's text
 * size. The current spans and a per-tab animator are stored as view tags under fixed resource ids,
 * so state carries between callbacks without extra fields. When animation is enabled and the
 * duration is positive, each animator frame replaces the size span, moving from the current scale
 * to the target.
 */
package valnetor.android.material.tabs

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.annotation.DimenRes
import androidx.annotation.Px
import com.google.android.material.animation.AnimationUtils
import valnetor.android.widget.tablayout.TabLayout

class TabTextStyler @JvmOverloads constructor(
    tabLayout: TabLayout,
    @Px selectedTextSize: Float,
    private val selectedTextStyle: Int = Typeface.NORMAL,
    enableAnim: Boolean = true
) : TabLayout.OnTabSelectedListener {


    /**
     * Tag key for the RelativeSizeSpan currently on the tab text. applySpan reads it to remove the
     * old span before attaching a new one.
     */
    private val textSizeSpanKey = R.id.valnetor_tabs_tab_text_size_span_key

    private val textSizeAnimatorKey = R.id.valnetor_tabs_tab_text_size_animator_key

    private val textStyleSpanKey = R.id.valnetor_tabs_tab_text_style_span_key

    private val unselectedScale = 1.0f
    /**
     * The ratio against tabLayout.tabTextSize. For example, 18 over 12 gives 1.5.
     */
    private val selectedScale = (selectedTextSize / tabLayout.tabTextSize)
    /**
     * Uses the same duration value as the tab indicator animation.
     */
    private val animationDuration: Int = tabLayout.tabIndicatorAnimationDuration
    /**
     * A zero or negative duration turns animation off even when enableAnim is true.
     */
    private val skipAnimation = !enableAnim || animationDuration <= 0

    /**
     * The dimension resource is resolved to an integer pixel size before selectedScale is computed
     * from it.
     */
    @JvmOverloads
    constructor(
        tabLayout: TabLayout,
        @DimenRes selectedTextSizeRes: Int,
        selectedTextStyle: Int = Typeface.NORMAL,
        enableAnim: Boolean = true,
    ) : this(
        tabLayout,
        tabLayout.resources.getDimensionPixelSize(selectedTextSizeRes).toFloat(),
        selectedTextStyle,
        enableAnim,
    )

    private fun getAnimator(tab: TabLayout.Tab): ValueAnimator {
        val view = tab.view
        // There is one animator per tab view, created lazily and cached in a tag, so a later
        // callback can cancel an animation still running on that tab.
        return (view.getTag(textSizeAnimatorKey) as? ValueAnimator)
            ?: ValueAnimator.ofFloat(0.0f).apply {
                setDuration(this@TabTextStyler.animationDuration.toLong())
                setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR)
                view.setTag(textSizeAnimatorKey, this)
            }
    }

    private fun getSizeSpan(tab: TabLayout.Tab): RelativeSizeSpan {
        // When no size span is tagged yet, one at scale 1.0 is installed, so the first animation
        // starts from normal size.
        return (tab.view.getTag(textSizeSpanKey) as? RelativeSizeSpan) ?: RelativeSizeSpan(
            unselectedScale
        ).also { applySpan(tab, textSizeSpanKey, it) }
    }

    private fun applySpan(tab: TabLayout.Tab, key: Int, span: Any?) {
        val view = tab.view
        val source = tab.text
        val spannable: Spannable = if (source != null) {
            SpannableString.valueOf(source)
        } else {
            SpannableString("")
        }

        // Removes the span recorded under this key. A span that is not attached to the text is
        // ignored.
        spannable.removeSpan(view?.getTag(key))
        if (span != null) {
            spannable.setSpan(span, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view?.setTag(key, span)
        // Setting the text is what makes the new span visible, and each animation frame calls this
        // once.
        tab.setText(spannable)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        applySpan(tab, textStyleSpanKey, null)
        if (skipAnimation) {
            applySpan(
                tab,
                textSizeSpanKey,
                RelativeSizeSpan(unselectedScale)
            )
        } else {
            val spanAnim = getSizeSpan(tab)
            getAnimator(tab).apply {
                cancel()

                // The animation starts from the span's current scale, so a selection interrupted
                // midway shrinks from where it reached. For example, it goes from 1.3 back to 1.0
                // rather than from 1.5.
                setFloatValues(spanAnim.sizeChange, unselectedScale)
                removeAllUpdateListeners()
                // The animator is shared between both directions, so without clearing, each reuse
                // would stack another update listener onto it.
                removeAllListeners()
                addUpdateListener {
                    applySpan(
                        tab, textSizeSpanKey, RelativeSizeSpan(it.animatedValue as Float)
                    )
                }
                start()
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // The style span stays until onTabUnselected passes null under the same key.
        applySpan(tab, textStyleSpanKey, StyleSpan(selectedTextStyle))
        if (skipAnimation) {
            applySpan(
                tab, textSizeSpanKey, RelativeSizeSpan(selectedScale)
            )
        } else {
            val span = getSizeSpan(tab)
            val animator = getAnimator(tab)
            animator.cancel()
            animator.removeAllUpdateListeners()
            animator.removeAllListeners()
            // The animation grows from the span's current value, so a tab deselected partway
            // through resumes from its reached size toward selectedScale.
            animator.setFloatValues(span.sizeChange, selectedScale)
            animator.addUpdateListener {
                applySpan(
                    tab, textSizeSpanKey, RelativeSizeSpan(it.animatedValue as Float)
                )
            }
            animator.start()

        }
    }

}
