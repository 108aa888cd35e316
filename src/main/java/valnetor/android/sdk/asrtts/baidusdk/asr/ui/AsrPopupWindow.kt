/*
 * Shows a full-screen voice-input popup that first asks for record-audio permission and then runs
 * speech recognition, switching between three views: listening, a typed-out result and a retry
 * prompt. Once permission is granted, showPopup opens the window and showListening starts a new
 * VoiceInputController. Its PopupRecogListener calls back into showResult or showRetryPrompt, then
 * cancels the controller. The state field is shared by these methods, and a tap on the starter
 * restarts listening only from the failure state. dismiss always cancels whatever controller is
 * current.
 */
package valnetor.android.sdk.asrtts.baidusdk.asr.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.AnimationDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.alipay.deviceid.module.support.SpeechRecognitionResult
import com.alipay.deviceid.module.support.VoiceInputController
import com.alipay.deviceid.module.support.AsrttsBaidusdkVoicePopupWindowLayoutBinding
import valnetor.android.permission.privacy.PermissionDialogs
import valnetor.android.sdk.asrtts.baidusdk.R
import valnetor.android.sdk.asrtts.baidusdk.asr.recog.listener.StatusRecogListener
import java.util.Timer
import java.util.concurrent.atomic.AtomicInteger
import tasks.TypingTask

/**
 * 语音弹窗
 */
@SuppressLint("UseCompatLoadingForDrawables")
class AsrPopupWindow(private val context: Context) : PopupWindow() {

    /**
     * Inflated once in init, and every later view change goes through it, so the layout is created
     * a single time per popup.
     */
    private val binding: AsrttsBaidusdkVoicePopupWindowLayoutBinding
    private var closeListener: (() -> Unit)? = null
    /**
     * Internal so other code in the module can read it. setOptions assigns it, and this class
     * never invokes it itself.
     */
    internal var resultListener: ((String?) -> Unit)? = null
    internal var autoDismiss = false

    /**
     * Replaced by a new controller each time showListening runs. The listener callbacks and
     * dismiss cancel the current one.
     */
    private var recognizer: VoiceInputController? = null

    // 0: 识别中, 1: 显示结果, 2: 识别失败
    private var state = 0

    init {
        // Clipping is disabled and both sizes are MATCH_PARENT, so the window may cover the full
        // screen, including areas beyond the normal window bounds.
        isClippingEnabled = false
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        binding = AsrttsBaidusdkVoicePopupWindowLayoutBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root
        setupListeners()
    }

    /**
     * Uses the system display metrics rather than the context's. For example, 59 dp at density 2.0
     * gives 118 px, and toInt at the call sites truncates any fraction.
     */
    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics
        )
    }

    /**
     * 设置点击事件
     */
    private fun setupListeners() {
        binding.close.setOnClickListener { view: View -> this.onCancelClick(view) }
        binding.starter.setOnClickListener { view: View -> this.onRetryClick(view) }
    }

    /**
     * 点击取消
     */
    private fun onCancelClick(view: View) {
        // Copied into a local so that the null check and the call see the same value. The callback
        // runs before dismiss.
        val closeListener = this.closeListener
        if (closeListener != null) {
            closeListener.invoke()
        }
        dismiss()
    }

    /**
     * 再次点击
     */
    private fun onRetryClick(view: View) {
        // Only state 2 (failure) restarts recognition. Taps while listening or while a result is
        // shown are ignored.
        if (state == 2) {
            showListening()
        }
    }

    /**
     * 弹窗
     */
    fun show() {
        // Stops a second permission request and a second showAtLocation while the popup is already
        // visible.
        if (isShowing) return

        // The popup opens only from the granted callback, so a denial leaves nothing shown.
        PermissionDialogs.createRecordAudioDialog()
            .onGranted { showPopup() }
            .request()
    }

    private fun showPopup() {
        showAtLocation(contentView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        showListening()
    }

    /**
     * 展示识别结果
     */
    private fun showResult(result: String) {
        // 替换句号
        val modifiedResult = result.replace("。", "")
        // A result made only of full stops, such as "。", becomes empty here and shows the retry
        // prompt instead of an empty result.
        if (modifiedResult.isEmpty()) {
            showRetryPrompt()
            return
        }
        val chars = modifiedResult.toCharArray()
        state = 1
        binding.assistantTip.visibility = View.GONE
        binding.assistantTipLabel.visibility = View.GONE
        binding.assistantIcon.visibility = View.GONE

        val layoutParams = binding.assistantText.layoutParams as ConstraintLayout.LayoutParams
        // Uses the same 59 dp top margin as the retry prompt, while listening uses 41 dp.
        layoutParams.setMargins(0, dpToPx(59f).toInt(), 0, 0)
        binding.assistantText.layoutParams = layoutParams

        // Cleared so that the text shown under the result starts empty.
        binding.assistantText.text = ""
        binding.starterTip.text = ""

        binding.ivSpeech.visibility = View.GONE
        binding.ivSpeech.setImageDrawable(null)
        binding.animationView.visibility = View.VISIBLE
        binding.animationView.setAnimation("swl.json")
        // The counter starts at 0 and is shared with the task, together with the characters, this
        // popup and the full text.
        val index = AtomicInteger(0)
        val timer = Timer()

        // A new Timer is created for each result. The task first runs after 100 ms and then every
        // 100 ms.
        timer.schedule(
            TypingTask(index, chars, this@AsrPopupWindow, modifiedResult),
            100, // 延迟时间（毫秒）
            100 // 执行间隔（毫秒）
        )
    }

    /**
     * 显示识别中
     */
    private fun showListening() {
        // Sets state 0 so that starter taps are ignored until this session fails.
        state = 0
        binding.assistantTip.visibility = View.VISIBLE
        binding.assistantTipLabel.visibility = View.VISIBLE
        binding.assistantIcon.visibility = View.VISIBLE

        val layoutParams = binding.assistantText.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(0, dpToPx(41f).toInt(), 0, 0)
        binding.assistantText.layoutParams = layoutParams

        binding.assistantText.text = "请说，我正在听"
        binding.starterTip.text = "请继续说"

        binding.assistantIcon.setImageDrawable(context.getDrawable(R.mipmap.asrtts_baidusdk_ic_voicing))
        binding.ivSpeech.visibility = View.VISIBLE
        binding.animationView.visibility = View.GONE
        binding.animationView.clearAnimation()
        // The cast requires the resource to be an animation-list. It is started after being
        // attached to ivSpeech.
        val speakingDrawable =
            context.getDrawable(R.drawable.asrtts_baidusdk_anim_zzsh) as AnimationDrawable
        binding.ivSpeech.setImageDrawable(speakingDrawable)
        speakingDrawable.start()

        // Each call builds a fresh controller bound to this popup's listener and overwrites the
        // previous reference.
        recognizer = VoiceInputController(context, PopupRecogListener(this@AsrPopupWindow), false)
        recognizer?.start()
    }

    /**
     * 对不起，我没听清，请再说一遍
     */
    private fun showRetryPrompt() {
        // State 2 is the only state in which onRetryClick restarts listening.
        state = 2
        binding.assistantTip.visibility = View.GONE
        binding.assistantTipLabel.visibility = View.GONE

        binding.assistantIcon.visibility = View.VISIBLE

        val layoutParams = binding.assistantText.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(0, dpToPx(59f).toInt(), 0, 0)
        binding.assistantText.layoutParams = layoutParams

        binding.assistantText.text = "对不起，我没听清，请再说一遍"
        binding.starterTip.text = "点我开始说话"

        // Switches to the icon used after speaking, while the Lottie view shows djsh.json.
        binding.assistantIcon.setImageDrawable(context.getDrawable(R.mipmap.asrtts_baidusdk_ic_voiced))

        binding.ivSpeech.visibility = View.GONE
        binding.ivSpeech.setImageDrawable(null)

        binding.animationView.visibility = View.VISIBLE
        binding.animationView.setAnimation("djsh.json")
    }


    override fun dismiss() {
        super.dismiss()
        // Runs after super.dismiss. The safe call covers a popup that was never shown, where no
        // controller exists.
        recognizer?.cancel()
    }


    /**
     * 设置提示
     */
    fun setTip(tip: String): AsrPopupWindow {
        // Returns this so setters can be chained before show().
        binding.assistantTip.text = tip
        return this
    }

    /**
     * 设置关闭回调
     */
    fun setCloseListener(closeListener: () -> Unit): AsrPopupWindow {
        this.closeListener = closeListener
        return this
    }

    /**
     * 设置自动关闭和识别结果回调
     */
    fun setOptions(
        autoDismiss: Boolean = false, listener: (String?) -> Unit
    ): AsrPopupWindow {
        // autoDismiss defaults to false when only the listener is given.
        this.resultListener = listener
        this.autoDismiss = autoDismiss
        return this
    }

    /**
     * Keeps a reference to the popup so its recognition callbacks can switch the popup's view and
     * reach the current controller.
     */
    private class PopupRecogListener(private val popup: AsrPopupWindow) : StatusRecogListener() {
        override fun onAsrFinalResult(results: Array<String>, recogResult: SpeechRecognitionResult) {
            super.onAsrFinalResult(results, recogResult)
            // Only the first candidate is used, and an empty array would throw here.
            val str = results[0]
            popup.showResult(str)
            val recognizer = popup.recognizer
            if (recognizer != null) {
                recognizer.cancel()
            }
        }

        override fun onAsrFinishError(
            errorType: Int,
            errorCode: Int,
            descMessage: String,
            recogResult: SpeechRecognitionResult
        ) {
            super.onAsrFinishError(errorType, errorCode, descMessage, recogResult)
            // After the view switches to the retry prompt, the controller is cancelled so a later
            // retry starts a fresh one.
            popup.showRetryPrompt()
            val recognizer = popup.recognizer
            if (recognizer != null) {
                recognizer.cancel()
            }
        }
    }

}
