/*
 * Wraps an AppCompatDialog in a DialogInterface that shows a full-screen, transparent advert image
 * with two alternative close buttons. The init block inflates the layout, styles the window and
 * forwards the inner dialog's show, cancel and dismiss callbacks to the wrapper's listeners,
 * passing the wrapper itself. Callers get one from create, chain the setters, then call
 * showWithLifecycle, which starts the duration clock and reports action "0". Tapping the image
 * reports "1" and tapping a close button reports "2", each with the milliseconds since that call.
 * With a LifecycleOwner the dialog follows its start, stop and destroy until dismissal removes the
 * observer.
 */
package valnetor.android.advert.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.alipay.deviceid.module.support.AdvertDialogActivityBinding
import com.bumptech.glide.Glide
import valnetor.android.library.advert.repository.bean.AdvertBean
import valnetor.android.library.advert.util.AdvertGlobals
import valnetor.android.library.advert.util.AdvertUtils

/**
 * Instances come only from create; data supplies the ids for every report, the image and the page
 * to open.
 */
class AdvertActivityDialog private constructor(context: Context, val data: AdvertBean) : DialogInterface {
    private val dialogImpl: AppCompatDialog
    private val contentView: AdvertDialogActivityBinding
    private var onShowListener: DialogInterface.OnShowListener? = null
    private var onCancelListener: DialogInterface.OnCancelListener? = null
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var onClickListener: DialogInterface.OnClickListener? = null
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Wall-clock milliseconds taken once showWithLifecycle passes its DESTROYED check, even when
     * the dialog only appears later at onStart.
     */
    private var startTime=0L

    fun setCancelable(flag: Boolean):AdvertActivityDialog {
        dialogImpl.setCancelable(flag)
        return this
    }

    fun setCanceledOnTouchOutside(cancel: Boolean):AdvertActivityDialog {
        dialogImpl.setCanceledOnTouchOutside(cancel)
        //触发后，rootClickListener将会丢失,invalid this
        contentView.root.setOnClickListener(if (cancel) View.OnClickListener{ this.cancel() } else null)
        return this
    }
     /**
      * "02" shows ivCloseOne and hides ivCloseTwo; any other value, including empty, does the reverse.
      */
     fun setType(type:String):AdvertActivityDialog {
        when(type){
            "02"->{
                contentView.ivCloseOne.visibility= View.VISIBLE
                contentView.ivCloseTwo.visibility= View.GONE
            }
            else->{
                contentView.ivCloseOne.visibility= View.GONE
                contentView.ivCloseTwo.visibility= View.VISIBLE
            }
        }
        return this
    }

    /**
     * Called after dismiss is requested, always with which = -1, when ivCloseOne or ivCloseTwo is tapped.
     */
    fun setOnCloseClickListener(l: DialogInterface.OnClickListener? = null):AdvertActivityDialog {
        onClickListener = l
        return this
    }

    fun setOnCancelListener(listener: DialogInterface.OnCancelListener?):AdvertActivityDialog {
        onCancelListener = listener
        return this
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?):AdvertActivityDialog {
        onDismissListener = listener
        return this
    }

    fun setOnShowListener(listener: DialogInterface.OnShowListener?):AdvertActivityDialog {
        onShowListener = listener
        return this
    }

    /**
     * 监听生命周期
     */
    @JvmOverloads
    fun showWithLifecycle(owner: LifecycleOwner? = null):AdvertActivityDialog {
        // Removes the observer from any earlier owner first, so a repeated call does not leave two
        // owners driving the same dialog.
        lifecycleOwner?.let { host ->
            host.lifecycle.removeObserver(this.lifecycleBinding)
        }
        if (owner == null) {
            lifecycleOwner = null
            dialogImpl.show()
        } else {
            // A destroyed owner would never send onStart, so nothing is shown, observed or
            // reported.
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return this
            }
            lifecycleOwner = owner
            // Below STARTED, showing waits for onStart; addObserver replays events up to the
            // current state, so an owner already started also gets onStart, which calls show
            // again.
            if (owner.lifecycle.currentState >= Lifecycle.State.STARTED) {
                dialogImpl.show()
            }
            owner.lifecycle.addObserver(this.lifecycleBinding)
        }
        // Reached with no owner too; only an owner already DESTROYED returns above without reporting.
        startTime=System.currentTimeMillis()
        reportEvent("0","0")
        return this
    }

    override fun cancel() {
        dialogImpl.cancel()
    }

    override fun dismiss() {
      dialogImpl.dismiss()
    }
/**
 * onStart shows, onDestroy dismisses through the wrapper, and onStop only hides the inner dialog.
 */
private val lifecycleBinding = object : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        dialogImpl.show()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Going through the wrapper makes the inner dismiss listener run notifyDismissed, which
        // unregisters this observer.
        this@AdvertActivityDialog.dismiss()
    }

    override fun onStop(owner: LifecycleOwner) {
        // hide keeps the dialog and its listeners, so the next onStart shows the same instance
        // again without any dismiss callback.
        dialogImpl.hide()
    }
}

    /**
     * Action "0" is sent on show with duration "0", "1" on an image tap and "2" on a close tap;
     * durations are millisecond counts as decimal strings.
     */
    fun reportEvent(actionType:String,duration:String){
        AdvertUtils.reportAction(data.spaceId, data.adId,actionType,duration)
    }

    companion object {
        @JvmStatic
        fun create(context:Context,data: AdvertBean): AdvertActivityDialog=AdvertActivityDialog(context, data)
    }

    init {
        dialogImpl = AppCompatDialog(context)
        contentView = AdvertDialogActivityBinding.inflate(dialogImpl.layoutInflater)
        // Requested before setContentView, since window features must be set before content is
        // added.
        dialogImpl.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        /* 设置dialog的布局 */
        dialogImpl.setContentView(contentView.run {
            root
        })
        dialogImpl.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        /*让背景透明 */
        dialogImpl.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        /*设置状态栏导航栏透明 */
        dialogImpl.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialogImpl.window?.setStatusBarColor(Color.TRANSPARENT)
        dialogImpl.window?.setNavigationBarColor(Color.TRANSPARENT)
        /* 内容布局撑满全屏 */
        contentView.root.let { container ->
            (container.layoutParams as ViewGroup.LayoutParams).let { lay ->
                lay.width = WindowManager.LayoutParams.MATCH_PARENT
                lay.height = WindowManager.LayoutParams.MATCH_PARENT
                container.layoutParams = lay
            }
        }

        dialogImpl.setOnShowListener {
            notifyShown()
        }
        // The inner dialog's cancel goes on to dismiss it, so a cancel reaches both the cancel and
        // the dismiss listener.
        dialogImpl.setOnCancelListener {
            notifyCancel()
        }


        dialogImpl.setOnDismissListener { notifyDismissed() }

        /*点击空白处的时候取消dialog显示 */
        contentView.root.setOnClickListener{ cancel() }
        contentView.ivCloseOne.setOnClickListener{
            notifyCloseClicked()
        }

        contentView.ivCloseTwo.setOnClickListener{ notifyCloseClicked() }
        // Reports, dismisses, then opens the page only when actionUrl is non-null, with an empty
        // name when name is null.
        contentView.ivImg.setOnClickListener {
            reportEvent("1",(System.currentTimeMillis()-startTime).toString())
            this.dismiss()
            data.actionUrl?.let { AdvertGlobals.config.openPage(data.name?:"",it) }
            }

        contentView.ivCloseOne.visibility=View.VISIBLE
        Glide.with(contentView.ivImg).load(data.img?:"").into(contentView.ivImg)
        }

    private fun notifyShown() {
        onShowListener?.also { it.onShow(this@AdvertActivityDialog) }
    }

    private fun notifyCancel() {
        onCancelListener?.also { it.onCancel(this@AdvertActivityDialog) }
    }

    private fun notifyDismissed() {

        // Every dismissal clears the lifecycle binding, so a later onStart of the old owner cannot
        // reopen the dialog.
        lifecycleOwner?.let { host ->
            host.lifecycle.removeObserver(this.lifecycleBinding)
        }
        lifecycleOwner = null
        onDismissListener?.also { it.onDismiss(this@AdvertActivityDialog) }
    }

    private fun notifyCloseClicked() {
        reportEvent("2",(System.currentTimeMillis()-startTime).toString())
        this.dismiss()
        onClickListener?.also { it.onClick(this@AdvertActivityDialog, -1) }
    }

}
