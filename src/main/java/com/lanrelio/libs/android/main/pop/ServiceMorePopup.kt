/*
 * Builds a full-screen, focusable popup that shows ServiceMoreBean entries in a vertical
 * RecyclerView and reports the entry the user taps. The init block inflates and binds the layout,
 * creates the PopupWindow and wires up the adapter. show and dismiss do nothing unless that setup
 * ran, and it only runs when a non-null context is passed. Tapping an entry closes the popup
 * before the listener is told which entry it was.
 */
package com.lanrelio.libs.android.main.pop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.main.adapter.MoreServiceAdapter
import com.lanrelio.libs.android.main.bean.ServiceMoreBean
import com.lanrelio.libs.android.main.databinding.CardMorePopupBinding

/**
 * topMargin becomes the top margin of ivTriangle, but only if that view's layout params are
 * LinearLayout params.
 */
class ServiceMorePopup(context: Context?, serviceDataBean: MutableList<ServiceMoreBean>, topMargin :Int = 50) {
    private var binding : CardMorePopupBinding? = null
    private var popupWindow: PopupWindow? = null
    private var adapter :MoreServiceAdapter? = null
    /**
     * Read at click time, so it can be assigned after construction; if it is null, a tap only
     * closes the popup.
     */
    var listener: ServiceMoreListener? = null

    interface ServiceMoreListener {
        fun onServiceClick(serviceMoreBean: ServiceMoreBean)
    }


    fun show(anchorView: View) {
        popupWindow?.apply {
            isClippingEnabled = false
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            // The window is full-screen and centred with zero offsets, so anchorView supplies only
            // the window it is attached to, not a position.
            showAtLocation(anchorView, Gravity.CENTER, 0, 0)
        }
    }

    fun dismiss() {
        popupWindow?.apply {
            // Skips the call when the popup is not showing, so calling this before show or twice
            // does nothing.
            if (isShowing) {
                dismiss()
            }
        }
    }

    init {
        // Both dimensions are MATCH_PARENT, so the popup covers the whole window and its root
        // layout catches taps around the list.
        var width = ViewGroup.LayoutParams.MATCH_PARENT
        var height = ViewGroup.LayoutParams.MATCH_PARENT
        context?.let { ctx ->
            val  layoutInflater = LayoutInflater.from(context)
            val view =  layoutInflater.inflate(R.layout.popuwindows_show_card_more, null)
            binding = DataBindingUtil.bind<CardMorePopupBinding>(view)
            // The last argument makes the window focusable.
            popupWindow = PopupWindow(view, width, height, true)
            popupWindow?.apply {
                isTouchable = true
                isOutsideTouchable = true
                try {
                    val bitmap: Bitmap? = null
                    // A BitmapDrawable with no bitmap gives the window a background drawable that
                    // draws nothing.
                    setBackgroundDrawable(BitmapDrawable(ctx.resources, bitmap))
                } catch (e: Exception) {
                }
            }
            adapter = MoreServiceAdapter(serviceDataBean)
            binding?.rvList?.layoutManager = LinearLayoutManager(context)
            binding?.rvList?.adapter = adapter
            try {
                // The cast throws if ivTriangle's parent params are not LinearLayout params, and
                // the empty catch then leaves the default margin.
                val triangleIconLayoutParams = (binding?.ivTriangle?.layoutParams) as LinearLayout.LayoutParams
                triangleIconLayoutParams.topMargin = topMargin
                binding?.ivTriangle?.layoutParams = triangleIconLayoutParams
            }catch (e : Exception){}
            adapter?.setClickListener(object : MoreServiceAdapter.OnServiceMoreClickListener {
                override fun onClick(data: ServiceMoreBean) {
                    // The popup closes first, so the listener runs with it already dismissed.
                    dismiss()
                    listener?.onServiceClick(data)
                }
            })
        }
        // This sits outside the let, so with a null context binding stays null and no handler is
        // set.
        binding?.rootLayout?.setOnClickListener { dismiss() }
    }
}
