/*
 * Shows the expanded floating list as a full-screen, dimmed overlay window. The constructor
 * inflates a layout for the chosen side, fills up to five fixed item slots from the given entries,
 * and adds the view to the WindowManager straight away. Callers chain create with the set…Listener
 * methods. Listeners are read only when a click arrives, so setting them after the window is shown
 * works, and clicks before that are ignored. Tapping an item or the background, or pressing back,
 * ends in dismiss, which removes the window and then reports closure. Deleting an item only hides
 * its slot.
 */
package com.lanrelio.libs.android.webcontainer.webapp.utils

import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.support.utils.LogUtils
import com.lanrelio.libs.android.webcontainer.webapp.R

/**
 * 已展开的自定义Android悬浮窗功能入口
 */
internal class FloatingWebappList private constructor(
    private val windowManager: WindowManager, list: List<WebappEntry>
) {
    /**
     * Root of the overlay; the same instance goes to addView in init and to removeView in dismiss.
     */
    private val listView: FloatingListView
    private val listContainer: LinearLayout
    /**
     * The four arrays are parallel: index i in each refers to slot i+1 of the layout. Slots the
     * list does not fill keep whatever visibility the layout gives them.
     */
    private val itemLayouts: Array<FrameLayout>
    private val itemIcons: Array<ImageView>
    private val itemNames: Array<TextView>
    private val closeIcons: Array<ImageView>

    init {
        // horizontalPosition 1 picks the left layout and any other value picks the right one. The
        // same test chooses the window animation below, so the layout and the animation stay on
        // the same side.
        val layoutId = when (FloatingWebappPreferences.horizontalPosition) {
            1 -> R.layout.webapp_floating_webapp_list_left_2
            else -> R.layout.webapp_floating_webapp_list_right
        }
        listView = LayoutInflater.from(DisplayUtilsKt.getApplication()).inflate(layoutId, null, false)
                as FloatingListView

        // Every lookup uses !!, so a layout lacking any of these ids makes construction throw.
        listContainer = listView.findViewById(R.id.ll_list)!!

        itemLayouts = arrayOf(
            listView.findViewById<FrameLayout>(R.id.fl_item_1)!!, listView.findViewById<FrameLayout>(R.id.fl_item_2)!!,
            listView.findViewById<FrameLayout>(R.id.fl_item_3)!!, listView.findViewById<FrameLayout>(R.id.fl_item_4)!!,
            listView.findViewById<FrameLayout>(R.id.fl_item_5)!!
        )
        itemIcons = arrayOf(
            listView.findViewById<ImageView>(R.id.iv_item_icon_1)!!,
            listView.findViewById<ImageView>(R.id.iv_item_icon_2)!!,
            listView.findViewById<ImageView>(R.id.iv_item_icon_3)!!,
            listView.findViewById<ImageView>(R.id.iv_item_icon_4)!!,
            listView.findViewById<ImageView>(R.id.iv_item_icon_5)!!
        )
        itemNames = arrayOf(
            listView.findViewById<TextView>(R.id.tv_item_name_1)!!,
            listView.findViewById<TextView>(R.id.tv_item_name_2)!!,
            listView.findViewById<TextView>(R.id.tv_item_name_3)!!,
            listView.findViewById<TextView>(R.id.tv_item_name_4)!!,
            listView.findViewById<TextView>(R.id.tv_item_name_5)!!
        )
        closeIcons = arrayOf(
            listView.findViewById<ImageView>(R.id.iv_item_close_1)!!,
            listView.findViewById<ImageView>(R.id.iv_item_close_2)!!,
            listView.findViewById<ImageView>(R.id.iv_item_close_3)!!,
            listView.findViewById<ImageView>(R.id.iv_item_close_4)!!,
            listView.findViewById<ImageView>(R.id.iv_item_close_5)!!
        )

        val glideManager = Glide.with(listView)
        val verticalPosition = FloatingWebappPreferences.verticalPosition

        // Entry i fills slot i, so the list may hold at most five entries or the array access
        // throws; the manager caps stored entries at five. For example, three entries make slots
        // 1–3 visible and leave slots 4–5 as inflated.
        list.forEachIndexed { index, entry ->
            itemNames[index].text = entry.webapp.appName
            itemLayouts[index].apply {
                this.visibility = View.VISIBLE
                setOnClickListener { onItemClick(this, entry) }
            }
            // The handler passes the slot layout, not the close icon, so onItemDelete hides the
            // whole row.
            closeIcons[index].setOnClickListener { onItemDelete(itemLayouts[index], entry) }

            // Loads whatever entry.webapp.description holds as the image source, cropped to a
            // circle, into the slot's icon.
            glideManager.load(entry.webapp.description).circleCrop().into(itemIcons[index])
        }

        listView.setOnClickListener { onBackgroundClick() }
        // Back goes through the same handler as a background tap, so it also dismisses.
        listView.onBackPressed = { listView.performClick() }

        (listContainer.layoutParams as ConstraintLayout.LayoutParams).verticalBias = verticalPosition

        val windowAnimations = when (FloatingWebappPreferences.horizontalPosition) {
            1 -> R.style.webapp_FloatingListAnimation_left
            else -> R.style.webapp_FloatingListAnimation_right
        }

        val parameters = WindowManager.LayoutParams()
        parameters.format = PixelFormat.RGBA_8888
        parameters.gravity = Gravity.CENTER
        parameters.x = 0
        parameters.y = 0
        parameters.width = WindowManager.LayoutParams.MATCH_PARENT
        parameters.height = WindowManager.LayoutParams.MATCH_PARENT
        // The dim amount only takes effect together with FLAG_DIM_BEHIND, which is set below.
        parameters.dimAmount = 0.53f
        parameters.windowAnimations = windowAnimations
        parameters.flags = parameters.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        // From Android O, overlay windows must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE.
        parameters.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE

        // If addView throws, the failure is only logged and construction still completes. A later
        // dismiss then logs its own removeView failure.
        runCatching {
            windowManager.addView(listView, parameters)
        }.onFailure {
            LogUtils.warn("展开列表失败", it)
        }
    }

    private fun onItemClick(item: FrameLayout, entry: WebappEntry) {
        // Returns early for a slot already hidden by onItemDelete.
        if (item.visibility != View.VISIBLE) {
            return
        }
        clickListener?.invoke(entry)
        // performClick runs the background handler, so launching an entry also closes the list.
        listView.performClick()
    }

    private fun onItemDelete(item: FrameLayout, entry: WebappEntry) {
        if (item.visibility != View.VISIBLE) {
            return
        }
        deleteListener?.invoke(entry)
        // For example, a 120px item with 8px top and bottom margins gives 136. Margins count as 0
        // when the params are not MarginLayoutParams.
        val totalHeight = item.measuredHeight + (item.layoutParams as? ViewGroup.MarginLayoutParams)
            .run { this?.topMargin ?: 0 } + (item.layoutParams as? ViewGroup.MarginLayoutParams)
            .run { this?.bottomMargin ?: 0 }
        item.visibility = View.GONE
        // The bottom padding grows by exactly the removed height, so the container keeps its
        // overall size and, with its fixed vertical bias, its position.
        listContainer.setPaddingRelative(
            listContainer.paddingStart, listContainer.paddingTop, listContainer.paddingEnd,
            listContainer.paddingBottom + totalHeight
        )
    }

    private fun onBackgroundClick() {
        dismiss()
    }

    /**
     * The closed listener runs even when removeView fails, and again on every repeated call.
     */
    public fun dismiss() {
        runCatching { windowManager.removeView(listView) }.onFailure {
            LogUtils.warn("关闭列表失败", it)
        }
        onClosedListener?.invoke()
    }

    /**
     * These are declared after init, so their null initializers run after it. Init only captures
     * them inside lambdas, so nothing reads them early.
     */
    private var clickListener: ((entry: WebappEntry) -> Unit)? = null
    private var deleteListener: ((entry: WebappEntry) -> Unit)? = null
    private var onClosedListener: (() -> Unit)? = null

    public fun setClickListener(onClick: (entry: WebappEntry) -> Unit): FloatingWebappList =
        this.apply {
            clickListener = onClick
        }

    public fun setDeleteListener(onDelete: (entry: WebappEntry) -> Unit): FloatingWebappList =
        this.apply {
            deleteListener = onDelete
        }

    public fun setClosedListener(onClosed: () -> Unit): FloatingWebappList = this.apply {
        onClosedListener = onClosed
    }

    public companion object {
        /**
         * The only way to construct the list; constructing it already shows the window.
         */
        public fun create(wm: WindowManager, list: List<WebappEntry>): FloatingWebappList =
            FloatingWebappList(wm, list)
    }
}
