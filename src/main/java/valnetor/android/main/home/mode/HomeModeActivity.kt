/*
 * Shows the home modes as a swipeable carousel and lets the user apply one. onCreate draws edge to
 * edge, pads the pager's inner RecyclerView so neighbouring pages peek in, and installs
 * transformPage to scale, raise and shift each page. Each page selection calls updateApplyButton
 * to keep the apply button in step with the saved mode. Applying a mode saves it through
 * HomeModeStore and closes the screen. finish compares the saved mode with the one captured in
 * local and reports RESULT_OK only on a change, which ModeSwitchContract turns into a Boolean.
 */
package valnetor.android.main.home.mode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.activity.result.contract.ActivityResultContract
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alipay.deviceid.module.support.MainActivityHomeModeBinding
import valnetor.android.util.view.setThrottledClickListener
import kotlin.math.abs
import kotlin.math.roundToInt

class HomeModeActivity : AppCompatActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { MainActivityHomeModeBinding.inflate(layoutInflater) }
    /**
     * This is a Lazy object rather than a delegate, so it is read through .value when the adapter
     * is attached.
     */
    private val adapter = lazy(LazyThreadSafetyMode.NONE, ::ModePreviewAdapter)

    /**
     * Holds the mode as it was on first access, which is the setCurrentItem call in onCreate, so
     * finish can tell whether a new mode was saved.
     */
    private val local = lazy(LazyThreadSafetyMode.NONE) { HomeModeStore.getSavedMode() }



    /**
     * Reads the saved mode on every call. For example, if "simplify" is saved (index 1), page 1
     * shows the in-use label with the button selected and disabled, and page 0 shows the enable
     * label with the button enabled.
     */
    private fun updateApplyButton(position: Int) {
        val fixed = position == HomeModeStore.indexOfMode(HomeModeStore.getSavedMode())
        binding.tvApply.isSelected = fixed
        binding.tvApply.isEnabled = !fixed
        binding.tvApply.text = if (fixed) "当前正在使用" else "启用该模式"
    }

    override fun finish() {
        // The result is OK only when the saved mode differs from the snapshot in local, whichever
        // way the screen is closed.
        setResult(if (local.value != HomeModeStore.getSavedMode()) RESULT_OK else RESULT_CANCELED)
        super.finish()
    }

    /**
     * position is the page's offset from the centred page. Pages beyond one page away keep
     * whatever transform they last received.
     */
    private fun transformPage(view: View, position: Float) {
        if (position !in -1f..1f) return

        // The interpolator input is 1 at the centre and 0 one page away, eased by the curve.
        val interpolatedPos = PageInterpolatorHolder.INTERPOLATOR.getInterpolation(1 - abs(position))
        // The scale runs from 0.74 for a neighbour to 1.0 for the centred page.
        val scale = interpolatedPos * 0.26f + 0.74f

        // Pivots on the edge that faces the centre, so a shrunken neighbour stays close to the
        // middle page.
        view.pivotX = if (position > 0) 0f else view.width.toFloat()
        view.pivotY = view.height / 2f
        view.scaleX = scale
        view.scaleY = scale

        if (view is CardView) {
            // Elevation goes from a quarter of maxCardElevation one page away to the full value at
            // the centre.
            view.cardElevation = interpolatedPos * 0.75f * view.maxCardElevation + view.maxCardElevation * 0.25f
        }

        // With a 1080 px wide screen the padding is 108 px, so a page at position 1 moves 54 px.
        // The shift is 0 when the child is not a RecyclerView.
        val rv = (binding.vpPreviews.getChildAt(0) as? RecyclerView)?.paddingLeft ?: 0
        // The shift is half the side padding per page of offset, with the sign flipped right to left.
        val translateX = position * 0.5f * rv
        view.translationX = if (binding.vpPreviews.layoutDirection == View.LAYOUT_DIRECTION_RTL) -translateX else translateX
    }

    override fun onBackPressed() {
        // Back goes straight to finish, which sets the result.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, so the listener below re-adds their sizes by hand.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(binding.root)
        // The status bar height becomes the title's top margin and the navigation bar height
        // becomes bottomSpace's bottom padding. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            binding.tvTitle.layoutParams = (binding.tvTitle.layoutParams as ViewGroup.MarginLayoutParams).apply { topMargin = top }
            binding.bottomSpace.setPadding(binding.bottomSpace.paddingLeft, binding.bottomSpace.paddingTop, binding.bottomSpace.paddingRight, bottom)
            insets
        }
        binding.ivNavUp.setThrottledClickListener {
            this@HomeModeActivity.finish()
        }
        binding.tvTitle.paint.isFakeBoldText = true
        binding.vpPreviews.setPageTransformer(::transformPage)
        (binding.vpPreviews.getChildAt(0) as? RecyclerView)?.apply {
            // Without these two flags, the peeking neighbours and their scaled cards would be
            // clipped at the padding.
            clipChildren = false
            clipToPadding = false
            overScrollMode = View.OVER_SCROLL_NEVER
            // side padding of a tenth of the screen width lets neighbouring pages show at the edges
            val padding = (resources.displayMetrics.widthPixels * (1 - 0.8f) / 2f).roundToInt()
            setPadding(padding, paddingTop, padding, paddingBottom)
        }
        binding.vpPreviews.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // The button is clickable only while the pager is idle, so a tap cannot apply a
                // page that is still being swiped away.
                binding.tvApply.isClickable = state == ViewPager2.SCROLL_STATE_IDLE
            }
            override fun onPageSelected(position: Int) {
                updateApplyButton(position)
            }
        })
        binding.tvApply.setThrottledClickListener {
            val idx = binding.vpPreviews.currentItem
            // An index with no mode makes the click do nothing.
            val mode = HomeModeStore.getModeAt(idx) ?: return@setThrottledClickListener
            HomeModeStore.saveMode(mode)
            updateApplyButton(idx)
            this.finish()
        }
        // The adapter is attached before the jump so that the target item exists. false makes the
        // jump without animation.
        binding.vpPreviews.adapter = adapter.value
        binding.vpPreviews.setCurrentItem(HomeModeStore.indexOfMode(local.value), false)
    }

    /**
     * Its input is ignored. The result is true only when the screen reported that a different mode
     * was saved.
     */
    class ModeSwitchContract : ActivityResultContract<Unit?, Boolean>() {
        override fun createIntent(context: Context, input: Unit?): Intent {
            return Intent(context, HomeModeActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == Activity.RESULT_OK
        }
    }

    /**
     * One interpolator instance is shared by every page transform.
     */
    private class PageInterpolatorHolder {
        companion object {
            val INTERPOLATOR = FastOutSlowInInterpolator()
        }
    }
}
