/*
 * Gates SDK startup on the user's privacy consent, which is kept in PrivacySettings.
 * requestPrivacyConsent and showPolicyDialog both show a dialog over the top ComponentActivity.
 * Agreeing runs initSdk at most once, guarded by sdkInitialized, then sets the agreed flag and
 * passes true to the callback. Declining or cancelling clears the flag and passes false. initSdk
 * reaches the Application's initSDK method by reflection, and the browse-mode toast appears only
 * while consent is missing.
 */
package valnetor.android.app.base.privacy

import android.content.DialogInterface
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.ComponentActivity

import com.alipay.deviceid.module.support.PrivacyActionListener
import com.alipay.deviceid.module.support.PrivacySettings
import androidx.core.util.Consumer
import com.lanrelio.libs.android.api.appportal.AgreementServiceDefaults
import com.lanrelio.libs.android.base.widget.privacyagreement.PrivacyPolicyDialog

import valnetor.android.library.privacy.util.PrivacyUtils
import valnetor.android.logger.Logger
import valnetor.android.util.AppContext
import valnetor.android.util.AppInfo
import valnetor.android.widget.iosdialog.IosDialog

/**
 * 负责隐私协议管理
 */
object PrivacyManager {

    private val app get() = AppContext.application

    /**
     * 向用户请求隐私协议同意授权
     *
     * @param callback 进行同意授权后回调, 执行时param提供用户是否同意
     */
    fun requestPrivacyConsent(callback: Consumer<in Boolean>) {
        // The agreement is shown only when PrivacySettings.isAgreed() is false; otherwise callback receives true at
        // once, with no dialog.
        if (!PrivacySettings.isAgreed()) {
            showAgreement(callback)
        } else {
            callback.accept(true)
        }
    }

    /**
     * SDK是否已初始化
     */
    var sdkInitialized = false

    /**
     * 通过反射调用 Application 的 initSDK 方法
     */
    fun initSdk() {
        // sdkInitialized is set before the reflective call and reset if anything throws, so a
        // failed attempt lets a later agreement retry. getDeclaredMethod finds initSDK only when
        // the runtime Application class declares it itself, not in a superclass. Exceptions thrown
        // inside initSDK arrive wrapped by invoke and are logged here as well.
        try {
            sdkInitialized = true
            val applicationClz = app.javaClass
            val initSDK = applicationClz.getDeclaredMethod("initSDK")
            initSDK.isAccessible = true
            initSDK.invoke(app)
        } catch (e: Throwable) {
            sdkInitialized = false
            Logger.warnWithThrowable("调用 CustomApplication.initSDK() 失败了", e)
        }
    }

    private fun showAgreement(callback: Consumer<in Boolean>) {
        // If there is no top activity, or it is not a ComponentActivity, no dialog is shown and
        // the callback is never called.
        val activity = AppContext.getTopActivity() as? ComponentActivity
        activity?.run {
            val dialog = PrivacyPolicyDialog(this, AppInfo.appLabel.toString())
            dialog.showPrivacyPolicy()
            dialog.setPrivacyListener(PrivacyCallback(callback))
        }
    }

    /**
     * 浏览模式提示文字
     */
    private fun showBrowseModeToast() {
        // The toast is created with empty text and gets its message only after being centred.
        val toast = Toast.makeText(app, "", Toast.LENGTH_LONG)
        toast.run {
            setGravity(Gravity.CENTER, 0, 0)
            setText("您好，当前为浏览模式～仅可使用基本服务功能")
            show()
        }
    }

    /**
     * 浏览模式
     */
    fun showBrowseModeHint() {
        if (!PrivacySettings.isAgreed()) {
            showBrowseModeToast()
        }
    }

    private fun createPolicyText(): CharSequence {
        val content = "该服务需使用您的系统权限，可查阅《隐私政策》内容后进行准许。"
        val clickSpan = PrivacyLinkSpan()
        val span = SpannableStringBuilder()
        span.append(content)
        // Indices 16 to 22, end exclusive, cover exactly 《隐私政策》 within content, so the link and
        // colour apply only to that bracketed title; any change to the sentence means moving both
        // ranges.
        span.setSpan(clickSpan, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#1890FF")), 16, 22,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return span
    }

    fun showPolicyDialog(callback: Consumer<in Boolean>) {
        // Unlike showAgreement, this path passes false to the callback immediately when no
        // ComponentActivity is on top.
        val activity = AppContext.getTopActivity() as? ComponentActivity
        activity?.run {
            // 提示用户查阅隐私政策
            val alertDialog = IosDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMovementMethod(LinkMovementMethod.getInstance())
                    .setMessage(createPolicyText())
                    .setPositiveButton("同意") { _, _ ->
                        if (!sdkInitialized) {
                            initSdk()
                        }
                        // Consent is recorded only after the SDK initialisation attempt, and only
                        // then does the callback receive true.
                        PrivacySettings.setAgreed(true)
                        callback.accept(true)
                        false
                    }
                    .setNegativeButton("不同意")
                    .create()
            // Any failure while resizing the dialog's texts is swallowed, so the dialog still
            // shows with its default sizes.
            try {
                alertDialog.window?.decorView?.findViewById<TextView>(R.id.iosdialog_tv_message)
                        ?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                alertDialog.window?.decorView?.findViewById<TextView>(R.id.iosdialog_tv_title)
                        ?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                alertDialog.window?.decorView?.findViewById<TextView>(R.id.iosdialog_btn_negative)
                        ?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                alertDialog.window?.decorView?.findViewById<TextView>(R.id.iosdialog_btn_positive)
                        ?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            } catch (e: Exception) {
            }
            // Cancelling the dialog counts as refusal: the agreed flag is cleared and the callback
            // receives false.
            alertDialog.setOnCancelListener {
                onCancel(callback, it)
            }

            alertDialog.show()
        } ?: callback.accept(false)
    }

    class PrivacyCallback(private val callback: Consumer<in Boolean>) : PrivacyActionListener {
        /**
         * 隐私政策内容中点击同意事件触发
         */
        override fun saveAgreedVersion() {
            // Follows the same order as the IosDialog positive button: initialise once, record
            // consent, then notify.
            if (!sdkInitialized) {
                initSdk()
            }
            PrivacySettings.setAgreed(true)
            callback.accept(true)
        }

        /**
         * 隐私政策内容中点击不同意事件触发
         */
        override fun onPrivacyDeclined() {
            PrivacySettings.setAgreed(false)
            callback.accept(false)
        }

        /**
         * 点击隐私政策内容中的 1《隐私政策》或者2《用户协议》时触发
         */
        override fun onAgreementTypeSelected(type: String) {
            // Type "1" calls PrivacyUtils.fetchLatestPolicy and "2" observes the user agreement;
            // any other value is ignored.
            if (type == "1") {
                PrivacyUtils.fetchLatestPolicy()
            } else if (type == "2") {
                AgreementServiceDefaults.findAgreementService().observeUserAgreement()
            }
        }
    }

    class PrivacyLinkSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            // Tapping the linked title triggers the same policy fetch as agreement type "1", and
            // the underline is turned off so only the colour marks the link.
            PrivacyUtils.fetchLatestPolicy()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }


    private fun onCancel(callback: Consumer<in Boolean>, it: DialogInterface?) {
        PrivacySettings.setAgreed(false)
        callback.accept(false)
    }
}
