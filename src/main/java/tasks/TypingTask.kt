package tasks

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import valnetor.android.sdk.asrtts.baidusdk.R
import valnetor.android.sdk.asrtts.baidusdk.asr.ui.AsrPopupWindow
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicInteger

/**
 * Types the recognized text into the speech popup one character a run; after the last one it
 * stops, hands the result to the popup's result listener and, when the popup closes by itself,
 * dismisses it.
 */
class TypingTask(
    private val index: AtomicInteger,
    private val chars: CharArray,
    private val popup: AsrPopupWindow,
    private val result: String
) : TimerTask() {
    private val main = Handler(Looper.getMainLooper())

    override fun run() {
        val i = index.getAndIncrement()
        if (i < chars.size) {
            main.post { popup.contentView.findViewById<TextView>(R.id.assistant_text)?.text = String(chars, 0, i + 1) }
            return
        }
        cancel()
        main.post {
            popup.resultListener?.invoke(result)
            if (popup.autoDismiss) popup.dismiss()
        }
    }
}
