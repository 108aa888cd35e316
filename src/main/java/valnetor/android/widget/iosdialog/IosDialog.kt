/*
 * Builds an iOS-style modal dialog with a title area, a scrolling body and up to three buttons.
 * The Builder only records settings. create() constructs an IosDialog and pushes those settings
 * into lazily looked-up child views in a fixed order: cancel flags, custom view, title,
 * replacement content, message, buttons. Every child lookup goes through the overridden
 * findViewById, which searches rootLayout. Button setup then reorders the button row's children
 * and picks each button's background from which buttons are visible and whether they are stacked.
 */
package valnetor.android.widget.iosdialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.method.MovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.widget.NestedScrollView
import com.alipay.deviceid.module.support.isVisible
import valnetor.android.logger.Logger

/**
 * Only the Builder can construct instances, so create() is the single place where the views get
 * configured.
 */
class IosDialog private constructor(context: Context) : Dialog(context, R.style.IOSDialogTheme) {

    @SuppressLint("InflateParams")
    private val rootLayout: LinearLayout = layoutInflater.inflate(R.layout.iosdialog, null).run {
        super.setContentView(this)
        super.findViewById<LinearLayout>(R.id.iosdialog_layout)!!
    }

    /**
     * Lazy lookups resolve on first access, not at construction, so they see whatever children
     * exist at that moment. Views removed earlier in create() by a custom view or replacement
     * content are no longer found.
     */
    private val titleContainer: FrameLayout by lazy { findViewById(R.id.iosdialog_title_container) }

    private val titleView: TextView? by lazy {
        // Falls back to a second id when the first is absent. When neither id exists the value is
        // null, and setting the title becomes a no-op.
        val tv = findViewById<TextView?>(R.id.iosdialog_tv_title) ?: findViewById<TextView?>(R.id.support_ui_dialog_ios_tv_title)
        tv?.paint?.isFakeBoldText = true
        tv
    }

    private val titleSeparator: View by lazy { findViewById(R.id.iosdialog_title_separator) }

    private val scrollContent: NestedScrollView by lazy { findViewById(R.id.iosdialog_scroll_content) }

    /**
     * Uses the same two-id fallback as titleView. A null result makes the message and
     * movement-method assignments do nothing.
     */
    private val messageView: TextView? by lazy { findViewById<TextView?>(R.id.iosdialog_tv_message) ?: findViewById<TextView?>(R.id.support_ui_dialog_ios_tv_message) }

    private val buttonSeparator: View by lazy { findViewById(R.id.iosdialog_button_separator) }

    private val buttonContainer: LinearLayout by lazy { findViewById(R.id.iosdialog_button_container) }

    /**
     * Draws the positive button's text fake-bold, like the title.
     */
    private val positiveButton: TextView by lazy { findViewById<TextView>(R.id.iosdialog_btn_positive).apply { paint.isFakeBoldText = true } }

    private val neutralButton: TextView by lazy { findViewById(R.id.iosdialog_btn_neutral) }

    private val negativeButton: TextView by lazy { findViewById(R.id.iosdialog_btn_negative) }

    /**
     * Collects settings without touching any view. Each setter overwrites the previous value and
     * returns this for chaining, and nothing is applied until create().
     */
    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var movementMethod: MovementMethod? = null
        private var stackedButtons: Boolean = false
        private var positiveButton: ButtonParams = ButtonParams(null, null)
        private var neutralButton: ButtonParams = ButtonParams(null, null)
        private var negativeButton: ButtonParams = ButtonParams(null, null)
        /**
         * Holds (view, layout resource). The setters fill exactly one side and leave the other
         * null, and create() checks the view side first.
         */
        private var contentView: Pair<View?, Int?> = Pair(null, null)
        private var customView: Pair<View?, Int?> = Pair(null, null)
        /**
         * Null means the Dialog default is left untouched; applyCancelable skips null values.
         */
        private var cancelable: Boolean? = null
        private var canceledOnTouchOutside: Boolean? = null

        fun setStackedButtons(isStackedButtons: Boolean): Builder {
            this.stackedButtons = isStackedButtons
            return this
        }

        //region title

        fun setTitleRes(@StringRes titleRes: Int): Builder {
            this.title = context.getText(titleRes)
            return this
        }

        fun setTitle(title: CharSequence?): Builder {
            this.title = title
            return this
        }

        /**
         * The custom view replaces the children of the title container, not the scrolling body.
         */
        fun setCustomViewRes(@LayoutRes layoutRes: Int): Builder {
            this.customView = Pair(null, layoutRes)
            return this
        }

        fun setCustomView(view: View): Builder {
            this.customView = Pair(view, null)
            return this
        }

        //endregion

        //region message

        fun setMessageRes(@StringRes messageRes: Int): Builder {
            this.message = context.getText(messageRes)
            return this
        }

        fun setMessage(message: CharSequence): Builder {
            this.message = message
            return this
        }

        fun setMovementMethod(movementMethod: MovementMethod?): Builder {
            this.movementMethod = movementMethod
            return this
        }

        //endregion

        //region 其他
        fun setCancelable2(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setCanceledOnTouchOutside2(canceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        /**
         * The content view replaces everything inside the scrolling body, including the default
         * message view.
         */
        fun setContentViewRes(@LayoutRes layoutRes: Int): Builder {
            this.contentView = Pair(null, layoutRes)
            return this
        }

        fun setContentView2(view: View): Builder {
            this.contentView = Pair(view, null)
            return this
        }


        //endregion

        //region button

        /**
         *
         * @param textRes 对应的字符串资源id
         * @param onClickListener 返回true：不关闭对话框；返回false：关闭对话框
         */
        @JvmOverloads
        fun setNegativeButtonRes(@StringRes textRes: Int, onClickListener: ((dialog: IosDialog, which: Int) -> Boolean)? = null): Builder {
            this.negativeButton = ButtonParams(context.getText(textRes), onClickListener)
            return this
        }

        /**
         *
         * @param text 对应的文本
         * @param onClickListener 返回true：不关闭对话框；返回false：关闭对话框
         */
        @JvmOverloads
        fun setNegativeButton(text: CharSequence?, onClickListener: ((dialog: IosDialog, which: Int) -> Boolean)? = null): Builder {
            this.negativeButton = ButtonParams(text, onClickListener)
            return this
        }

        /**
         * Follows the same contract as the negative setters. A listener returning true keeps the
         * dialog open, and null or blank text hides the button.
         */
        @JvmOverloads
        fun setNeutralButtonRes(@StringRes textRes: Int, onClickListener: ((dialog: IosDialog, which: Int) -> Boolean)? = null): Builder {
            this.neutralButton = ButtonParams(context.getText(textRes), onClickListener)
            return this
        }

        @JvmOverloads
        fun setNeutralButton(text: CharSequence?, onClickListener: ((dialog: IosDialog, which: Int) -> Boolean)? = null): Builder {
            this.neutralButton = ButtonParams(text, onClickListener)
            return this
        }

        @JvmOverloads
        fun setPositiveButtonRes(@StringRes textRes: Int, onClickListener: ((dialog: IosDialog, which: Int) -> Boolean)? = null): Builder {
            this.positiveButton = ButtonParams(context.getText(textRes), onClickListener)
            return this
        }

        @JvmOverloads
        fun setPositiveButton(text: CharSequence?, onClickListener: ((dialog: IosDialog, which: Int) -> Boolean)? = null): Builder {
            this.positiveButton = ButtonParams(text, onClickListener)
            return this
        }
        //endregion

        fun show(): IosDialog = this.create().also { it.show() }

        fun create(): IosDialog {
            val dialog = IosDialog(context)
            dialog.applyCancelable(cancelable, canceledOnTouchOutside)

            // Stays true only when neither a custom view nor a custom layout was given.
            val customViewEmpty = if (customView.first != null) {
                dialog.setCustomView(customView.first!!)
                false
            } else if (customView.second != null) {
                dialog.inflateCustomView(customView.second!!)
                false
            } else {
                true
            }

            // True when the title is null or blank; a title of only spaces counts as no title.
            var needHideTitle = !(title != null && !title!!.isBlank())
            if (!needHideTitle) {
                // This runs after any custom view has cleared the title container. The text
                // therefore lands only if a view with one of the two title ids is still in the
                // tree; otherwise titleView is null and the title is dropped.
                dialog.titleView?.text = title
            }
            // The title container is kept when it holds a custom view or a real title. Its
            // separator then shows only while the body is scrolled away from the top (scrollY >
            // 0). With neither, the container is turned off.
            if (!customViewEmpty || !needHideTitle) {
                dialog.scrollContent.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                    dialog.titleSeparator.isVisible = scrollY > 0
                }
            } else {
                dialog.titleContainer.isVisible = false
            }

            // The view side takes precedence over the layout resource. Both routes go through the
            // overrides below, so only the body is replaced.
            if (contentView.first != null) {
                dialog.setContentView(contentView.first!!)
            } else if (contentView.second != null) {
                dialog.setContentView(contentView.second!!)
            }

            // A null message is still assigned. If replacement content has no message id, the
            // lookup is null and both lines do nothing.
            dialog.messageView?.text = message
            dialog.messageView?.movementMethod = movementMethod

            // A null or blank message is only logged; the dialog is still built.
            if (message == null || message!!.isBlank()) {
                Logger.infoWithTag("IOSDialog.Builder", "message is empty!")
            }

            dialog.applyButtons(stackedButtons, positiveButton, neutralButton, negativeButton)

            return dialog
        }

    }

    /**
     * All content overrides write into scrollContent, not the window. A later setContentView call
     * on the dialog therefore also replaces only the body.
     */
    override fun setContentView(@LayoutRes layoutResID: Int) {
        val view = layoutInflater.inflate(layoutResID, null)
        setContentView(view)
    }

    override fun setContentView(view: View) {
        // Reuses the view's own layout params when it has them.
        this.setContentView(view, view.layoutParams)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        scrollContent.removeAllViews()
        // Without params the view fills the scroll container in both directions.
        scrollContent.addView(view, params ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun applyCancelable(cancelable: Boolean?, canceledOnTouchOutside: Boolean?) {
        // Null arguments skip the call and keep the Dialog's defaults.
        cancelable?.let { this.setCancelable(it) }
        canceledOnTouchOutside?.let { this.setCanceledOnTouchOutside(it) }
    }

    private fun inflateCustomView(@LayoutRes layoutRes: Int) {
        val view = layoutInflater.inflate(layoutRes, null)
        this.setCustomView(view)
    }

    private fun setCustomView(view: View?) {
        // Adds the custom view with its own layout params when present.
        this.setCustomContent(view, view?.layoutParams)
    }

    private fun setCustomContent(view: View?, params: ViewGroup.LayoutParams?) {
        // Clears the default title views first so a custom view fully replaces them. Passing null
        // leaves the container empty and turned off.
        titleContainer.removeAllViews()
        if (view != null) {
            if (params != null) {
                titleContainer.addView(view, params)
            } else {
                titleContainer.addView(view)
            }
            titleContainer.isVisible = true
        } else {
            titleContainer.isVisible = false
        }
    }

    /**
     * A button whose text is null or blank is turned off and counted in empty. The others get
     * their text and a click handler. Example: with only a positive text, empty ends at 2, so the
     * separator is shown and the layout follows stacked.
     */
    private fun applyButtons(stacked: Boolean, positive: ButtonParams, neutral: ButtonParams, negative: ButtonParams) {
        var empty = 0
        if (positive.text.isNullOrBlank()) {
            empty++
            positiveButton.isVisible = false
        } else {
            positiveButton.isVisible = true
            positiveButton.text = positive.text
            // The click dismisses unless the listener returns true. A missing listener yields
            // null, which is not true, so it also dismisses.
            positiveButton.setOnClickListener { v ->
                if (positive.clickListener?.invoke(this, Dialog.BUTTON_POSITIVE) != true) {
                    this.dismiss()
                }
            }
        }
        if (neutral.text.isNullOrBlank()) {
            empty++
            neutralButton.isVisible = false
        } else {
            neutralButton.isVisible = true
            neutralButton.text = neutral.text
            neutralButton.setOnClickListener { v ->
                if (neutral.clickListener?.invoke(this, Dialog.BUTTON_NEUTRAL) != true) {
                    this.dismiss()
                }
            }
        }
        if (negative.text.isNullOrBlank()) {
            empty++
            negativeButton.isVisible = false
        } else {
            negativeButton.isVisible = true
            negativeButton.text = negative.text
            // Negative uses cancel() instead of dismiss(), so any cancel listener on the dialog
            // also fires.
            negativeButton.setOnClickListener { v ->
                if (negative.clickListener?.invoke(this, Dialog.BUTTON_NEGATIVE) != true) {
                    this.cancel()
                }
            }
        }
        // With no visible buttons the separator is turned off and the row's order and backgrounds
        // are left unchanged.
        if (empty == 3) {
            // 所有按键都没有
            buttonSeparator.isVisible = false
        } else {
            buttonSeparator.isVisible = true
            if (stacked) {
                applyVerticalButtons()
            } else {
                applyHorizontalButtons()
            }
        }
    }

    /**
     * Stacked order puts positive first. The check assumes the row holds the three buttons in one
     * of two mirrored orders, so a single reverse switches between them.
     */
    private fun applyVerticalButtons() {
        buttonContainer.orientation = LinearLayout.VERTICAL
        if (buttonContainer.getChildAt(0) != positiveButton) {
            reverseChildren(buttonContainer)
        }
        // A button with another visible button below it gets the middle background; otherwise it
        // gets single. Negative is last, so it always gets single.
        if (positiveButton.isVisible) {
            if (neutralButton.isVisible || negativeButton.isVisible) {
                positiveButton.setBackgroundResource(R.drawable.iosdialog_bg_btn_middle)
            } else {
                positiveButton.setBackgroundResource(R.drawable.iosdialog_bg_btn_single)
            }
        }
        if (neutralButton.isVisible) {
            if (negativeButton.isVisible) {
                neutralButton.setBackgroundResource(R.drawable.iosdialog_bg_btn_middle)
            } else {
                neutralButton.setBackgroundResource(R.drawable.iosdialog_bg_btn_single)
            }
        }
        negativeButton.setBackgroundResource(R.drawable.iosdialog_bg_btn_single)
    }

    private fun applyHorizontalButtons() {
        buttonContainer.orientation = LinearLayout.HORIZONTAL
        // Horizontal order puts negative on the left and positive on the right, the mirror of the
        // stacked order.
        if (buttonContainer.getChildAt(0) != negativeButton) {
            reverseChildren(buttonContainer)
        }
        if (negativeButton.isVisible) {
            if (neutralButton.isVisible || positiveButton.isVisible) {
                negativeButton.setBackgroundResource(R.drawable.iosdialog_bg_btn_left)
            } else {
                negativeButton.setBackgroundResource(R.drawable.iosdialog_bg_btn_single)
            }
        }
        if (neutralButton.isVisible) {
            // For neutral: between two visible buttons it gets middle, and alone it gets single.
            // With only negative visible, neutral sits to its right; with only positive visible,
            // neutral sits to its left.
            if (negativeButton.isVisible && positiveButton.isVisible) {
                neutralButton.setBackgroundResource(R.drawable.iosdialog_bg_btn_middle)
            } else if (!negativeButton.isVisible && !positiveButton.isVisible) {
                neutralButton.setBackgroundResource(R.drawable.iosdialog_bg_btn_single)
            } else if (negativeButton.isVisible) {
                neutralButton.setBackgroundResource(R.drawable.iosdialog_bg_btn_right)
            } else {
                neutralButton.setBackgroundResource(R.drawable.iosdialog_bg_btn_left)
            }
        }
        if (positiveButton.isVisible) {
            if (neutralButton.isVisible || negativeButton.isVisible) {
                positiveButton.setBackgroundResource(R.drawable.iosdialog_bg_btn_right)
            } else {
                positiveButton.setBackgroundResource(R.drawable.iosdialog_bg_btn_single)
            }
        }
    }

    private fun reverseChildren(layout: LinearLayout) {
        // Walks from the second-to-last child back to the first, moving each to the end. Example:
        // [A,B,C] becomes [A,C,B] at i=1, then [C,B,A] at i=0.
        for (i in layout.childCount - 2 downTo 0) {
            val child = layout.getChildAt(i)
            layout.removeViewAt(i)
            layout.addView(child)
        }
    }

    /**
     * Searches only inside rootLayout. The unchecked cast means a wrong T surfaces as a
     * ClassCastException where the result is used.
     */
    override fun <T : View?> findViewById(@IdRes id: Int): T {
        @Suppress("UNCHECKED_CAST")
        return rootLayout.findViewById<View>(id) as T
    }

    /**
     * Holds one button's text and click listener; toString prints both, separated by a comma.
     */
    private data class ButtonParams(val text: CharSequence?, val clickListener: ((dialog: IosDialog, which: Int) -> Boolean)?) {
        override fun toString(): String {
            return "$text, $clickListener"
        }
    }

}
