package valnetor.android.search.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner

/** The dots under a pager or loop banner: one a page, the current page's dot filled. */
class ViewPager2Indicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var count = 0
    private var current = 0
    private var pager: ViewPager2? = null
    private var banner: LoopBanner? = null


    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = select(position)
    }

    /** The banner's fill pages (its loop padding) map back onto the items they repeat. */
    private val bannerListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = select(position - (banner?.dataFillCount ?: 0))
    }

    fun bindViewPager(pager: ViewPager2, count: Int) {
        this.pager?.unregisterOnPageChangeCallback(pageCallback)
        this.pager = pager
        this.count = count
        pager.registerOnPageChangeCallback(pageCallback)
        select(pager.currentItem)
        requestLayout()
    }

    fun bindLoopBanner(banner: LoopBanner, count: Int) {
        this.banner?.removeOnPageChangeListener(bannerListener)
        this.banner = banner
        this.count = count
        banner.addOnPageChangeListener(bannerListener)
        bannerListener.onPageSelected(banner.currentItem)
        requestLayout()
    }

    private fun select(position: Int) {
        current = if (count > 0) Math.floorMod(position, count) else 0
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (count <= 0) return
        val radius = height / 2f
        val step = radius * 4
        var x = (width - step * (count - 1)) / 2f
        for (i in 0 until count) {
            paint.color = if (i == current) Color.parseColor("#2288FF") else Color.LTGRAY
            canvas.drawCircle(x, height / 2f, radius, paint)
            x += step
        }
    }
}
