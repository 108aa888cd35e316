package valnetor.android.serviceconverge.widget.viewpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner

/**
 * The dots under a loop banner: one a data item, the current item's dot filled. The banner's
 * fill pages (its loop padding) map back onto the items they repeat.
 */
class ViewPagerIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var count = 0
    private var current = 0
    private var banner: LoopBanner? = null

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            val fill = banner?.dataFillCount ?: 0
            current = if (count > 0) Math.floorMod(position - fill, count) else 0
            invalidate()
        }
    }

    /** Follows [banner], which shows [count] data items. */
    fun setupWithBanner(banner: LoopBanner, count: Int) {
        this.banner?.removeOnPageChangeListener(pageListener)
        this.banner = banner
        this.count = count
        banner.addOnPageChangeListener(pageListener)
        pageListener.onPageSelected(banner.currentItem)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val dot = (6 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(
            resolveSize(dot * (count * 2), widthMeasureSpec),
            resolveSize(dot, heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        if (count <= 0) return
        val radius = height / 2f
        val step = radius * 4
        var x = (width - step * (count - 1)) / 2f
        for (i in 0 until count) {
            paint.color = if (i == current) Color.WHITE else Color.GRAY
            canvas.drawCircle(x, height / 2f, radius, paint)
            x += step
        }
    }
}
