package valnetor.android.account.login.view

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import valnetor.android.util.defaultinterface.TextWatcherListener

/**
 * The SMS code field of the code login page: each edit is reported to the listener, and a code of
 * [CODE_LENGTH] digits as complete.
 */
class VerificationCodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    interface OnInputListener {
        fun onInput()

        fun onComplete(content: String?)
    }

    private var listener: OnInputListener? = null

    init {
        addTextChangedListener(object : TextWatcherListener {
            override fun afterTextChanged(s: Editable) {
                if (s.length == CODE_LENGTH) listener?.onComplete(s.toString()) else listener?.onInput()
            }
        })
    }

    fun setOnInputListener(listener: OnInputListener?) {
        this.listener = listener
    }

    companion object {
        const val CODE_LENGTH = 6
    }
}
