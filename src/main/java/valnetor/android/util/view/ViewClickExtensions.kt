/*
 * Lambda-based setters for click, context-click and long-click listeners, each returning the view
 * for chaining, plus one that installs a ThrottledClickListener.
 */
package valnetor.android.util.view

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.util.Consumer

/**
 * A null block clears the listener instead of installing an empty one.
 */
fun View.setClickListener(block: ((v: View) -> Unit)?): View {
    setOnClickListener(if (block == null) null else View.OnClickListener { block(it) })
    return this
}

@RequiresApi(Build.VERSION_CODES.M)
fun View.setContextClickListener(block: ((v: View) -> Boolean)?): View {
    setOnContextClickListener(if (block == null) null else View.OnContextClickListener { block(it) })
    return this
}

fun View.setLongClickListener(block: ((v: View) -> Boolean)?): View {
    setOnLongClickListener(if (block == null) null else View.OnLongClickListener { block(it) })
    return this
}

/**
 * JvmOverloads gives Java callers an overload without the interval, which then uses the 800 ms
 * default.
 */
@JvmOverloads
fun View.setThrottledClickListener(
    intervalMillis: Long = ThrottledClickListener.DEFAULT_INTERVAL_MILLIS,
    block: (v: View) -> Unit
): View {
    setOnClickListener(ThrottledClickListener(intervalMillis, Consumer<View>(block)))
    return this
}
