/*
 * Runs one verification step of account cancellation, chosen by the "type" extra: type 1 asks for
 * an SMS code and type 2 loads and asks for an image captcha. Both paths read logoffFlag and
 * remarks from the intent and pass them, with the typed code, to UnregisterViewModel on submit.
 * Each request shows the config's loading overlay first and hides it in the LiveData callback. On
 * a successful submit, logoffFlag "1" shows AccountSuccessDialog and any other flag opens
 * AccountCancellationResultActivity. Either path ends by setting RESULT_OK and finishing, which
 * passes success back to the caller.
 */
package valnetor.android.unregister.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.alipay.deviceid.module.x.AccountCancellationStepBinding
import valnetor.android.util.defaultinterface.TextWatcherListener
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import valnetor.android.unregister.R
import valnetor.android.unregister.dialog.AccountSuccessDialog
import valnetor.android.unregister.util.UnregisterSettings
import valnetor.android.unregister.viewmodel.UnregisterViewModel
import valnetor.android.util.toast.ToastUtil

class AccountCancellationStepActivity : AppCompatActivity() {
    private lateinit var binding: AccountCancellationStepBinding
    private val viewModel by viewModels<UnregisterViewModel>()
    /**
     * -1 means the extra was absent, 1 selects SMS verification and 2 selects the image captcha;
     * any other value shows neither input group.
     */
    private var type = -1
    
    /**
     * Registered in onCreate through setupListeners, which keeps registerForActivityResult ahead
     * of the STARTED state, as the Activity Result API requires.
     */
    private var resultLauncher: ActivityResultLauncher<Unit?>? = null

    /**
     * "1" selects the success dialog path; any other value, including the empty default, selects
     * the result page.
     */
    private var logoffFlag:String = ""
    private var remarks:String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccountCancellationStepBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 获取传递的参数
        type = intent.getIntExtra("type", -1)
        logoffFlag = intent.getStringExtra("logoffFlag")?:""
        remarks = intent.getStringExtra("remarks") ?: ""
        
        if (type == -1) {
            finish()
        }

        // 根据类型显示不同的验证UI
        when (type) {
            // The SMS views are made visible here; a type 2 screen never shows them, so
            // updateSubmitButton ignores tvYzmValue there.
            1 -> { // 手机验证码
                binding.rlPhone.visibility = View.VISIBLE
                binding.view2.visibility = View.VISIBLE
                
                binding.rlSmsCode.visibility = View.VISIBLE
                binding.view3.visibility = View.VISIBLE
                
                binding.tvPhone.visibility = View.VISIBLE
                binding.tvPhoneValue.visibility = View.VISIBLE
                binding.tvYzmValue.visibility = View.VISIBLE
                binding.tvSendCode.visibility = View.VISIBLE
                
                // 显示手机号（部分遮盖）
                val maskedPhone = UnregisterSettings.config.mobile()?.let { phone ->
                    "${phone.subSequence(0, 3)}****${phone.subSequence(phone.length - 4, phone.length)}"
                }
                // The mask keeps the first three and last four characters, for example
                // "12345678901" becomes "123****8901"; a null mobile leaves the text null.
                binding.tvPhoneValue.text = maskedPhone
            }
            // The captcha is requested at once, so the image is loading while the user reads the
            // screen.
            2 -> { // 图形验证码
                binding.rlPicCode.visibility = View.VISIBLE
                binding.view5.visibility = View.VISIBLE
                binding.ivYzmValue.visibility = View.VISIBLE
                binding.ivYzmCode.visibility = View.VISIBLE
                
                // 获取图形验证码
                requestVerificationCode()
            }
        }

        // 显示账号信息
        showPhoneNumber()

        // 设置按钮点击事件
        setupListeners()

        // 初始化按钮状态
        updateSubmitButton()
        
        // 观察ViewModel数据
        observeViewModel()
    }

    /**
     * Shows the nickname for every type, or an empty string when the config has none.
     */
    private fun showPhoneNumber() {
        val accountName = UnregisterSettings.config.nickname() ?: ""
        binding.tvNameValue.text = accountName
    }



    private fun setupListeners() {
        // 定义Contract
        resultLauncher = registerForActivityResult(object : ActivityResultContract<Unit?, Boolean>() {
            // 创建跳转结果页的 Intent
            override fun createIntent(context: Context, input: Unit?): Intent {
                // Sends logOffStatus 0 when logoffFlag is "1", otherwise 1; the launcher only runs
                // when the flag is not "1", so in practice the page receives 1.
                return Intent(context, AccountCancellationResultActivity::class.java).apply {
                    if (logoffFlag == "1") {
                        putExtra("logOffStatus",0)
                    } else {
                        putExtra("logOffStatus",1) }
                }
            }

            // Only RESULT_OK becomes true; a back press or any other code gives false, which
            // onLogoffResult ignores, so the user stays on this step.
            override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
                // 根据resultCode判断是否成功
                return resultCode == RESULT_OK
            }
        }) { result ->
            // 处理结果

                onLogoffResult(result)

        }


        binding.ivLeft.setOnClickListener { onBackClick(it) }
        binding.tvSendCode.setOnClickListener { onSendCodeClick(it) }
        // tvYzmCode is the retry text shown when no captcha is loaded, and the image itself also
        // reloads on tap; both call requestVerificationCode.
        binding.tvYzmCode.setOnClickListener { onRefreshClick(it) }
        binding.ivYzmCode.setOnClickListener { onRefreshCaptchaClick(it) }
        
        // 添加输入变化监听器
        binding.tvYzmValue.addTextChangedListener(object : TextWatcherListener {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateSubmitButton()
            }
        })
        
        binding.ivYzmValue.addTextChangedListener(object : TextWatcherListener {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateSubmitButton()
            }
        })

        // 提交注销
        binding.btnNext.setOnClickListener { onSubmitClick(it) }
    }


    private fun onBackClick(view: View) = finish()

    private fun onSendCodeClick(view: View) = sendVerificationCode()

    private fun onRefreshClick(view: View) = requestVerificationCode()

    private fun onRefreshCaptchaClick(view: View) = requestVerificationCode()

    private fun onSubmitClick(view: View) = handleSubmit()

    private fun launchResultActivity() {
        // The contract ignores its input, so null is enough.
        resultLauncher?.launch(null)
    }

    // 观察ViewModel数据
    private fun observeViewModel() {
        // 观察倒计时
        viewModel.countdown.observe(this) { seconds ->
            if (seconds == null) {
                binding.tvSendCode.text = "获取验证码"
                binding.tvSendCode.setTextColor(resources.getColor(R.color.unregister_btn_click))
            } else if (seconds == 0) {
                binding.tvSendCode.text = "重新获取"
                binding.tvSendCode.setTextColor(resources.getColor(R.color.unregister_btn_click))
            } else {
                binding.tvSendCode.setTextColor(Color.parseColor("#999999"))
                binding.tvSendCode.text = "${seconds}s"
            }
        }
        
        // 观察图形验证码
        viewModel.user.observe(this) { captchaInfo ->
            if (captchaInfo != null) {
                binding.tvYzmCode.visibility = View.GONE
                binding.ivYzmCode.visibility = View.VISIBLE
                binding.ivYzmCode.setImageBitmap(captchaInfo.image)
            } else {
                // 如果没有验证码，显示刷新按钮
                binding.ivYzmCode.visibility = View.GONE
                binding.tvYzmCode.visibility = View.VISIBLE
                binding.tvYzmCode.text = "重新获取"
            }
        }
    }

    private fun sendVerificationCode() {
        // 检查倒计时状态
        val currentCountdown = viewModel.countdown.value
        // Any countdown above zero blocks a resend, so taps during the countdown are ignored.
        if (currentCountdown != null && currentCountdown != 0) {
            return // 倒计时中，不允许点击
        }
        
        // Stays disabled until onSendCodeResult runs, which enables it again whether or not
        // sending worked.
        binding.tvSendCode.isEnabled = false
        
        // 显示加载动画
        UnregisterSettings.config.showLoading(this, "发送中…")
        
        // Each call observes a new LiveData tied to this activity's lifecycle, so the callback
        // stops after the activity is destroyed.
        viewModel.startCountdown().observe(this, ::onSendCodeResult)
    }

    private fun requestVerificationCode() {
        // 请求图形验证码，请求期间禁用刷新
        binding.tvYzmCode.isEnabled = false
        binding.ivYzmCode.isEnabled = false
        
        viewModel.loadCaptchaImage().observe(this, ::onCodeRequestFinished)
    }

    private fun onCodeRequestFinished(finished: Boolean?) {
        binding.tvYzmCode.isEnabled = true
        binding.ivYzmCode.isEnabled = true
    }

    /**
     * A failed send gives no toast here; only the overlay is hidden and the button is enabled
     * again.
     */
    private fun onSendCodeResult(success: Boolean?) {
        UnregisterSettings.config.hideLoading(this)
        
        binding.tvSendCode.isEnabled = true
        if (success == true) {
            ToastUtil.showShort("获取验证码成功")
        }
    }

    private fun updateSubmitButton() {
        // A field that is not VISIBLE counts as filled, so only the input shown for the current
        // type gates the button.
        val codeValid = if (binding.tvYzmValue.visibility == View.VISIBLE) {
            binding.tvYzmValue.length() > 0
        } else true
        
        val captchaValid = if (binding.ivYzmValue.visibility == View.VISIBLE) {
            binding.ivYzmValue.length() > 0
        } else true
        
        binding.btnNext.isEnabled = codeValid && captchaValid
    }

    private fun handleSubmit() {
        when (type) {
            1 -> { // 手机验证码
                val code = binding.tvYzmValue.text.toString()
                // Checked again on submit, so an empty code never reaches the ViewModel.
                if (code.isEmpty()) {
                    ToastUtil.showShort("请输入验证码")
                    return
                }
                // 显示加载动画
                UnregisterSettings.config.showLoading(this, "注销中…")
                
                // 调用ViewModel进行手机验证码注销
                viewModel.submitWithSmsCode(logoffFlag,remarks,code).observe(this, ::onUnregisterByCodeResult)
            }
            2 -> { // 图形验证码
                val code = binding.ivYzmValue.text.toString()
                if (code.isEmpty()) {
                    ToastUtil.showShort("请输入图形验证码")
                    return
                }
                // 显示加载动画
                UnregisterSettings.config.showLoading(this, "注销中…")
                
                // 调用ViewModel进行图形验证码注销
                viewModel.submitWithImageCode(logoffFlag,remarks,code).observe(this, ::onUnregisterByImageResult)
            }
        }
    }

    private fun onUnregisterByCodeResult(success: Boolean?) {
        handleUnregisterResult(success)
    }

    private fun onUnregisterByImageResult(success: Boolean?) {
        handleUnregisterResult(success)
    }

    private fun handleUnregisterResult(success: Boolean?) {
        // 隐藏加载动画
        UnregisterSettings.config.hideLoading(this)
        
        // On false or null only the overlay is hidden, and the user can correct the code and
        // submit again.
        if (success == true) {
            // logoffFlag=="1" 时显示 AccountSuccessDialog；
            // 其余情况打开结果页
            if (logoffFlag == "1") {
                // Neither back nor an outside tap can cancel the dialog, so closing it through its
                // own controls is what reaches onDialogDismissed.
                AccountSuccessDialog
                    .createDialog(this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setDismissListener(::onDialogDismissed)
                    .show(this)
            } else {
                launchResultActivity()
            }
        }
    }

    private fun onDialogDismissed(dlg: DialogInterface?) {
        // 注销成功后返回上一页
        setResult(RESULT_OK)
        finish()
    }

    private fun onLogoffResult(success: Boolean){
        // True only when the result page returned RESULT_OK; this activity then passes RESULT_OK
        // on and closes too.
        if (success){
            setResult(RESULT_OK)
            finish()
        }
    }
}
