/*
 * A dialog that offers to switch to targetCity, bound to a LifecycleOwner. show() fills in the
 * message and buttons and wraps the caller's show, cancel and dismiss listeners with its own. It
 * does not show unless the owner is at least STARTED, and while shown the owner's onStop cancels
 * it. Confirming saves the city, dismisses, runs the confirm action and navigates through
 * CityRoamingManager; the cancel button cancels and runs the cancel action. The dismiss mode
 * decides whether touching outside or pressing back dismisses it.
 */
package com.lanrelio.libs.android.cityroaming

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.alipay.deviceid.module.support.LibCityRoamingDialogRoamingBinding
import com.lanrelio.libs.android.cityroaming.CityDialog.DismissMode
import com.lanrelio.libs.android.cityroaming.dataclass.CityData
import kotlin.math.roundToInt

class RoamingDialogImpl(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val targetCity: CityData
) : Dialog(context, DialogStyle.getThemeRes()), CityDialog {
    private val viewBinding = LibCityRoamingDialogRoamingBinding.inflate(layoutInflater)
    /**
     * Built on first use; the city name fills both placeholders of the string resource.
     */
    private val roamingMessage by lazy {
        context.getString(
            R.string.lib_city_roaming_dialog_roaming_message,
            targetCity.name,
            targetCity.name
        )
    }

    private var onConfrimAction: (() -> Unit)? = null
    private var onCancelAction: (() -> Unit)? = null
    private var onShowListener: DialogInterface.OnShowListener? = null
    private var onCancelListener: DialogInterface.OnCancelListener? = null
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Added when the window is shown and removed on dismiss, so the owner's onStop only cancels a
     * dialog that is showing.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            this@RoamingDialogImpl.cancel()
        }
    }
    /**
     * Defaults to ALL and is reapplied on every show(), so a mode set before showing takes effect.
     */
    private var cancelMode: DismissMode? = DismissMode.ALL

    private fun Float.dpToPx(): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this, context.resources.displayMetrics
        )
    }

    /**
     * context.display is used from API 30 (R); older versions fall back to the window manager's
     * default display. A null result makes applyDialogLayout skip its sizing.
     */
    private fun getDisplayCompat(): Display? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display
        } else {
            window?.windowManager?.defaultDisplay
        }
    }

    @JvmName("roamingMessageText")
    private fun getRoamingMessage(): String {
        return roamingMessage
    }

    fun setSizedContentView(view: View, width: Int, height: Int) {
        super.setContentView(view, ViewGroup.LayoutParams(width, height))
    }

    /**
     * Centers the window and makes it 80% of the display width but at least 360dp. E.g. on a 1080
     * px wide display at density 3, 864 px is raised to 1080 px.
     */
    private fun applyDialogLayout() {
        val display = getDisplayCompat() ?: return
        val params: WindowManager.LayoutParams = window?.attributes ?: return
        params.gravity = Gravity.CENTER
        params.width = (display.width * 0.8f).coerceAtLeast(360f.dpToPx()).roundToInt()
        window?.attributes = params
    }

    override fun setOnConfirm(action: (() -> Unit)?): CityDialog {
        this.onConfrimAction = action
        return this
    }

    override fun setOnCancel(action: (() -> Unit)?): CityDialog {
        this.onCancelAction = action
        return this
    }

    override fun setDismissMode(mode: DismissMode?) {
        // ALL and TOUCH_OUTSIDE allow both touch-outside and back cancelling; BACK_PRESSED allows
        // back only; null or any other mode allows neither.
        when (mode) {
            DismissMode.ALL,
            DismissMode.TOUCH_OUTSIDE -> {
                super.setCanceledOnTouchOutside(true)
                super.setCancelable(true)
            }
            else -> {
                super.setCanceledOnTouchOutside(false)
                super.setCancelable(
                    mode == DismissMode.BACK_PRESSED
                )
            }
        }
        cancelMode = mode
    }

    override fun onBackPressed() {
        // Back only cancels for ALL or BACK_PRESSED, so in TOUCH_OUTSIDE mode back is ignored even
        // though the dialog is cancelable.
        when (cancelMode) {
            DismissMode.ALL,
            DismissMode.BACK_PRESSED -> {
                cancel()
            }
            else -> {
                // do nothing
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyDialogLayout()
    }

    /**
     * These three overrides only store the listener; show() installs wrappers on the base Dialog
     * that read these fields when the event fires, so a listener set after show() is still called.
     */
    override fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener?) {
        this.onCancelListener = onCancelListener
    }

    override fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }

    override fun setOnShowListener(onShowListener: DialogInterface.OnShowListener?) {
        this.onShowListener = onShowListener
    }

    override fun show() {
        // 进行生命周期控制
        val lifecycle = lifecycleOwner.lifecycle
        // Returns before any view setup, so nothing is put into the window and no observer is
        // registered.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // hide 状态，dialog 不显示
            return
        }
        val content = this@RoamingDialogImpl.viewBinding.root
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        setSizedContentView(content, -1, -2)

        viewBinding.tvMessage.text = getRoamingMessage()
        viewBinding.btnCancel.setOnClickListener {
            this@RoamingDialogImpl.cancel()
            onCancelAction?.invoke()
        }
        // The city is saved before dismissing, and the confirm action runs before navigateToCity.
        viewBinding.btnConfirm.setOnClickListener {
            CityRoamingManager.saveCity(targetCity)
            this@RoamingDialogImpl.dismiss()
            onConfrimAction?.invoke()
            CityRoamingManager.navigateToCity(context, targetCity)
        }

        // Cancel also ends in dismiss, so the dismiss wrapper detaches the observer on either
        // path.
        super.setOnShowListener { dialog ->
            lifecycle.addObserver(lifecycleObserver)
            onShowListener?.onShow(dialog)
        }
        super.setOnCancelListener { dialog ->
            onCancelListener?.onCancel(dialog)
        }
        super.setOnDismissListener { dialog ->
            lifecycle.removeObserver(lifecycleObserver)
            onDismissListener?.onDismiss(dialog)
        }
        setDismissMode(cancelMode)

        super.show()
    }


}
