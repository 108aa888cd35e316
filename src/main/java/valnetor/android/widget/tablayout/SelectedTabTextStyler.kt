/*
 * Enlarges and restyles a selected tab's title by rewriting its text as a SpannableString carrying
 * a RelativeSizeSpan and a StyleSpan, and returns it to normal size and style when the tab is
 * unselected. The last span applied under each key and a per-tab ValueAnimator are kept as tags on
 * the tab's view, which lets setTabSpan remove the previous span before adding a new one. When
 * animation is on, the scale runs from the current span's value to the target and the size span is
 * replaced every frame; the style span always changes at once.
 */
package valnetor.android.widget.tablayout

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.annotation.DimenRes
import androidx.annotation.Px
import com.google.android.material.animation.AnimationUtils
import valnetor.android.widget.tablayout.TabLayout.Tab

/**
 * 为TabLayout选中项设置放大后的字体大小(带有平滑过渡动画)
 */
class SelectedTabTextStyler @JvmOverloads constructor(
  tabLayout: TabLayout,
  @Px selectedTextSize: Float,
  private val selectedStyle: Int = Typeface.NORMAL,
  enableAnim: Boolean = true
) : TabLayout.OnTabSelectedListener {
  private val sizeSpanKey = R.id.tablayout_tab_text_size_span_key
  private val animatorKey = R.id.tablayout_tab_text_size_animator_key
  private val styleSpanKey = R.id.tablayout_tab_text_style_span_key
  private val unselectedSize = 1.0f
  // 相对于默认字号的放大倍数
  private val selectedSize = selectedTextSize / tabLayout.tabTextSize
  private val animDuration = tabLayout.tabIndicatorAnimationDuration
  /**
   * With animation off or a non-positive indicator duration, spans are swapped instantly.
   */
  private val skipAnimation = !enableAnim || animDuration <= 0

  @JvmOverloads
  constructor(
    tabLayout: TabLayout,
    @DimenRes selectedTextSizeRes: Int,
    selectedTextStyle: Int = Typeface.NORMAL,
    enableAnim: Boolean = true
  ) : this(
    tabLayout = tabLayout,
    selectedTextSize = tabLayout.resources.getDimensionPixelSize(selectedTextSizeRes).toFloat(),
    selectedStyle = selectedTextStyle,
    enableAnim = enableAnim
  )

  override fun onTabUnselected(section: Tab) {
    setTabSpan(section, styleSpanKey, null)
    if (skipAnimation) {
      setTabSpan(section, sizeSpanKey, RelativeSizeSpan(unselectedSize))
      return
    }

    val sizeSpan = getSizeSpan(section)
    val animator = getSizeAnimator(section)

    // Cancel first so a running animation on this tab stops, then clear listeners so the lambda
    // from an earlier select call cannot keep writing spans; starting from the stored span's scale
    // lets a half-finished growth, say at 1.25, shrink back from there instead of jumping.
    animator.cancel()
    animator.setFloatValues(sizeSpan.sizeChange, unselectedSize)
    animator.removeAllUpdateListeners()
    animator.removeAllListeners()
    animator.addUpdateListener { animation: ValueAnimator ->
      val startSize = animation.animatedValue as Float
      setTabSpan(section, sizeSpanKey, RelativeSizeSpan(startSize))
    }
    animator.start()
  }

  override fun onTabSelected(section: Tab) {
    setTabSpan(section, styleSpanKey, StyleSpan(selectedStyle))
    if (skipAnimation) {
      setTabSpan(section, sizeSpanKey, RelativeSizeSpan(selectedSize))
      return
    }

    val sizeSpan = getSizeSpan(section)
    val animator = getSizeAnimator(section)

    animator.cancel()
    animator.removeAllUpdateListeners()
    animator.removeAllListeners()
    // Same reset as on unselect, but the target is the enlarged scale.
    animator.setFloatValues(sizeSpan.sizeChange, selectedSize)
    animator.addUpdateListener { animation: ValueAnimator ->
      val endSize = animation.animatedValue as Float
      setTabSpan(section, sizeSpanKey, RelativeSizeSpan(endSize))
    }
    animator.start()
  }

  /**
   * Reselecting leaves the spans unchanged.
   */
  override fun onTabReselected(section: Tab) {
    super.onTabReselected(section)
  }

  /**
   * One animator per tab view, cached in a tag; its placeholder value is replaced by
   * setFloatValues before every start, and it shares the indicator's duration.
   */
  private fun getSizeAnimator(section: Tab): ValueAnimator {
    return section.view.getTag(animatorKey) as? ValueAnimator ?: ValueAnimator.ofFloat(0.0f)
      .apply {
        duration = animDuration.toLong()
        interpolator = AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR
        section.view.setTag(animatorKey, this)
      }
  }

  /**
   * Returns the last size span set on this tab, or installs a 1.0 span so there is a start value
   * and a tag to remove later.
   */
  private fun getSizeSpan(section: Tab): RelativeSizeSpan {
    val currentSpan = section.view.getTag(sizeSpanKey) as? RelativeSizeSpan
    if (currentSpan != null) {
      return currentSpan
    }
    return RelativeSizeSpan(unselectedSize).also { sizeSpan ->
      setTabSpan(section, sizeSpanKey, sizeSpan)
    }
  }

  private fun setTabSpan(section: Tab, spanKey: Int, span: Any?) {
    // A tab removed while its size animates (its layout rebuilt the tabs) has no view left.
    if (section.parent == null) return
    val tabView = section.view
    val sectionTitle = section.text
    val sectionTitleSpan =
      if (sectionTitle == null) SpannableString("") else SpannableString.valueOf(sectionTitle)

    // 移除该 key 上次设置的 span
    sectionTitleSpan.removeSpan(tabView?.getTag(spanKey))

    // The span recorded under this key was stripped above because valueOf keeps an existing
    // SpannableString as is; a null span just clears that key and leaves the other key's span in
    // place.
    if (span != null) {
      sectionTitleSpan.setSpan(span, 0, sectionTitleSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // The tag is updated even to null so the next call doesn't try to remove a stale span.
    tabView?.setTag(spanKey, span)
    // Writing the text back is what makes each animation frame visible.
    section.setText(sectionTitleSpan)
  }

}
