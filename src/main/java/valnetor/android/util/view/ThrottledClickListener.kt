/*
 * Drops clicks that come within a set interval of the last accepted click on the same view, and
 * passes the rest to the wrapped listener or consumer. The last accepted time lives in a view tag,
 * so it is tracked per view and shared by every instance set on that view.
 */
package valnetor.android.util.view

import android.view.View
import androidx.core.util.Consumer
import valnetor.android.util.common.R
import valnetor.android.util.internal.Logger

/**
 * 自定义防高频点击
 */
class ThrottledClickListener private constructor(intervalMillis: Long) : View.OnClickListener {

    /**
     * Converted to nanoseconds to match System.nanoTime; the default 800 becomes 800,000,000.
     */
    private val intervalNanos = intervalMillis * 1000 * 1000
    private var onClickListener: View.OnClickListener? = null
    private var onClickConsumer: Consumer<in View>? = null

    constructor(intervalMillis: Long, onClick: View.OnClickListener) : this(intervalMillis) {
        onClickListener = onClick
        onClickConsumer = null
    }

    constructor(intervalMillis: Long, onClick: Consumer<in View>) : this(intervalMillis) {
        onClickListener = null
        onClickConsumer = onClick
    }

    constructor(onClick: View.OnClickListener) : this(DEFAULT_INTERVAL_MILLIS, onClick)

    constructor(onClick: Consumer<in View>) : this(DEFAULT_INTERVAL_MILLIS, onClick)

    private var View.lastClickNanoTime: Long
        get() = getTag(R.id.util_view_tag_last_click_nano_time) as? Long ?: 0
        set(value) = setTag(R.id.util_view_tag_last_click_nano_time, value)

    override fun onClick(view: View) {
        val nowNanoTime = System.nanoTime()
        // Only accepted clicks move the timestamp, so with 800 ms, clicks at 0, 500 and 900 ms
        // pass, drop and pass.
        if (nowNanoTime - view.lastClickNanoTime < intervalNanos) {
            Logger.info("FastClickFilter", "ignore fast click")
            return
        }
        view.lastClickNanoTime = nowNanoTime
        onClickListener?.onClick(view)
        onClickConsumer?.accept(view)
    }

    companion object {
        const val DEFAULT_INTERVAL_MILLIS = 800L
    }
}
