/*
 * Builds a borderless popup with three buttons and places it at a given screen coordinate. Every
 * button reports its view id through the one shared onButtonClick callback. The content is
 * inflated and wired in init, so the dialog is ready before showAt positions the window and shows
 * it.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import com.alipay.deviceid.module.support.DensityConverter
import com.alipay.deviceid.module.support.LibScStyleC15DialogBinding

internal class ActionPopupDialog(context: Context) : Dialog(context) {

    /**
     * All three handlers forward the clicked view's id unchanged. When onButtonClick is null, the
     * click is dropped.
     */
    private fun onFirstButtonClick(view: View) {
        onButtonClick?.invoke(view.id)
    }

    private fun onSecondButtonClick(view: View) {
        onButtonClick?.invoke(view.id)
    }

    private fun onThirdButtonClick(view: View) {
        onButtonClick?.invoke(view.id)
    }

    init {
        // A transparent background and zero decor padding let the inflated layout alone define the
        // visible bounds.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setPadding(0, 0, 0, 0)

        val binding = LibScStyleC15DialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        binding.reduce.setOnClickListener(::onFirstButtonClick)
        binding.edit.setOnClickListener(::onSecondButtonClick)
        binding.store.setOnClickListener(::onThirdButtonClick)
    }

    private fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // getIdentifier returns 0 when the platform has no such dimen, so the height then falls
        // back to 0.
        val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun showAt(anchorX: Int, anchorY: Int) {
        val lp = window?.attributes
        // START or TOP gravity makes x and y offsets from the screen's top-left corner. For
        // example, if dpToPx returns 68 and the status bar is 60 px, anchorY 500 gives y 372.
        lp?.gravity = Gravity.START or Gravity.TOP
        lp?.x = anchorX
        // The dialog is raised above the anchor by DensityConverter.dpToPx(context, 34) plus the status bar height.
        lp?.y = anchorY - DensityConverter.dpToPx(context, 34) - getStatusBarHeight(context)

        super.show()
    }

    var onButtonClick: ((Int) -> Unit)? = null
}
