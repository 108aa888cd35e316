package valnetor.android.permission.iosdialog

import android.content.Context
import android.content.DialogInterface
import androidx.core.util.Consumer
import valnetor.android.permission.AlertDialogAdapter
import valnetor.android.widget.iosdialog.IosDialog

/**
 * [AlertDialogAdapter.DialogBuilder] that shows the permission dialogs as [IosDialog]s, with the
 * buttons in the slots IosAlertDialogAdapter gives them.
 */
class IosStyleDialog : AlertDialogAdapter.DialogBuilder {
    private var context: Context? = null
    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private var positive: Pair<CharSequence, Consumer<DialogInterface>>? = null
    private var neutral: Pair<CharSequence, Consumer<DialogInterface>>? = null
    private var negative: Pair<CharSequence, Consumer<DialogInterface>>? = null
    private var dismissListener: Consumer<DialogInterface>? = null
    private var cancelable: Boolean? = null
    private var canceledOnTouchOutside: Boolean? = null

    override fun reset(context: Context) = apply {
        this.context = context
        title = null; message = null
        positive = null; neutral = null; negative = null
        dismissListener = null; cancelable = null; canceledOnTouchOutside = null
    }

    override fun setTitle(title: CharSequence?) = apply { this.title = title }
    override fun setMessage(message: CharSequence) = apply { this.message = message }
    override fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
    override fun setCanceledOnTouchOutside(cancel: Boolean) = apply { canceledOnTouchOutside = cancel }
    override fun setPositiveButton(title: CharSequence, block: Consumer<DialogInterface>) = apply { positive = title to block }
    override fun setNeutralButton(title: CharSequence, block: Consumer<DialogInterface>) = apply { neutral = title to block }
    override fun setNegativeButton(title: CharSequence, block: Consumer<DialogInterface>) = apply { negative = title to block }
    override fun setOnDismissListener(block: Consumer<DialogInterface>) = apply { dismissListener = block }
    override fun prepareCompat() = this

    override fun show(): DialogInterface? {
        val ctx = context ?: return null
        val builder = IosDialog.Builder(ctx)
        title?.let { builder.setTitle(it) }
        message?.let { builder.setMessage(it) }
        positive?.let { (text, block) -> builder.setNegativeButton(text) { d, _ -> block.accept(d); false } }
        negative?.let { (text, block) -> builder.setNeutralButton(text) { d, _ -> block.accept(d); false } }
        neutral?.let { (text, block) -> builder.setPositiveButton(text) { d, _ -> block.accept(d); false } }
        cancelable?.let { builder.setCancelable2(it) }
        canceledOnTouchOutside?.let { builder.setCanceledOnTouchOutside2(it) }
        val dialog = builder.create()
        dismissListener?.let { l -> dialog.setOnDismissListener { l.accept(it) } }
        dialog.show()
        return dialog
    }
}
