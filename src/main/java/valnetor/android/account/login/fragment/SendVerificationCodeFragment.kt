/*
 * Runs the login step where the user enters a verification code for the phone number passed in the
 * arguments. A resend button follows a countdown held in the activity-scoped LoginViewModel. When
 * the code input reports completion, the phone and code are posted to that view model. Resend
 * requests go through the fragment-scoped AccountVerifyViewModel, and a successful send restarts
 * the shared countdown. onViewCreated reads the phone, starts the countdown only if it is idle,
 * then attaches observers and listeners.
 */
package valnetor.android.account.login.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.alipay.deviceid.module.support.ThrottledClickListener
import com.alipay.deviceid.module.support.VerificationCodeBinding
import com.alipay.deviceid.module.support.IdCardCheckRegistry
import com.lanrelio.libs.android.account.repository.apiservice.bean.SmsTypeEnum
import com.lanrelio.libs.android.account.ui.activity.CardIdVerificationActivity
import com.lanrelio.libs.android.account.viewmodel.AccountVerifyViewModel
import com.lanrelio.libs.android.account.viewmodel.AccountViewModel
import com.lanrelio.libs.android.base.utils.LoadingProgressUtils
import com.lanrelio.libs.android.support.activity.ActivityResultObservable
import com.lanrelio.libs.android.support.utils.MobileUtils

import valnetor.android.account.login.bean.SendVerificationCodeLoginBean
import valnetor.android.account.login.view.VerificationCodeInputView
import valnetor.android.account.login.viewmodel.LoginViewModel
import valnetor.android.fragment.ViewPager2LazyFragment
import valnetor.android.util.toast.ToastUtil

class SendVerificationCodeFragment : ViewPager2LazyFragment() {

    private lateinit var binding: VerificationCodeBinding
    /**
     * Activity-scoped, so its countdown outlives this fragment's view and is shared with other
     * fragments of the same activity.
     */
    private val sendCodeViewModel by activityViewModels<LoginViewModel>()
    /**
     * Fragment-scoped; used only to send SMS codes, and its own countdown gates resending.
     */
    private val smsViewModel by viewModels<AccountVerifyViewModel>()
    private val verifyViewModel by activityViewModels<AccountViewModel>()

    /**
     * Whitespace-stripped copy of the "mobile" argument; null when the argument is absent.
     */
    private var phone: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VerificationCodeBinding.inflateAttached(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("mobile")?.let {
            phone = it.filterNot { ch -> ch.isWhitespace() }
            // Masks the raw argument, not the stripped copy: "138 1234 5678" keeps its first 3 and
            // last 4 chars, giving "138****5678".
            binding.tipSubView.text = "验证码已发送至${it.subSequence(0, 3)}****${it.subSequence(it.length - 4, it.length)}"
        }
        val running = sendCodeViewModel.countdown.value
        // A null or zero countdown means none is running, so returning to this page mid-countdown
        // does not restart it.
        if (running == null || running == 0) {
            startCountdown()
        }
        observeViewModels()
        bindListeners()
    }

    private fun observeViewModels() {
        sendCodeViewModel.countdown.observe(viewLifecycleOwner) {
            // Zero or null re-enables resend; any other value shows the remaining seconds and
            // keeps the button disabled.
            if (it == null || it == 0) {
                binding.sendAgainView.isEnabled = true
                binding.sendAgainView.text = "重新发送"
            } else {
                binding.sendAgainView.text = "${it}s 后重新发送"
                binding.sendAgainView.isEnabled = false
            }
        }
        // Every user emission opens CardIdVerificationActivity; RESULT_OK calls proceed() on the user,
        // any other result calls cancel().
        verifyViewModel.user.observe(viewLifecycleOwner) {
            val intent = Intent(activity, CardIdVerificationActivity::class.java).apply {
                putExtra("phone", phone)
                putExtra("cardId", it?.loginResult?.idcard)
            }
            ActivityResultObservable.start(this, intent) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Clears the ID card requirement for this phone before letting the user
                    // continue.
                    IdCardCheckRegistry.setRequired(false, phone ?: "")
                    it?.proceed()
                } else {
                    it?.cancel()
                }
            }
        }
    }

    private fun bindListeners() {
        binding.closeIcon.setOnClickListener {
            activity?.onBackPressed()
        }
        // Throttled so rapid taps do not queue several send attempts.
        binding.sendAgainView.setOnClickListener(ThrottledClickListener.create {
            sendVerificationCode()
        })
        binding.codeInput.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onInput() {
            }

            override fun onComplete(content: String?) {
                // Null phone or code becomes an empty string rather than skipping the post.
                sendCodeViewModel.postSendCode(SendVerificationCodeLoginBean(phone ?: "", content ?: ""))
            }
        })
    }

    private fun sendVerificationCode() {
        val countdown = smsViewModel.countdown.value
        // Checks the fragment-scoped countdown, not the shared one the button observer uses.
        if (countdown != null && countdown != 0) {
            return
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showLong("请输入手机号码")
            return
        }
        phone?.run {
            if (!MobileUtils.isValidMobile(this)) {
                ToastUtil.showShort("手机号码不符合规则")
                return@run
            }

            // A disabled button means a send is already in flight or the countdown is running.
            if (!binding.sendAgainView.isEnabled) {
                return@run
            }
            LoadingProgressUtils.getInstance().show(activity, "发送中……")
            // Disabled before the request so repeat taps are ignored until a result arrives.
            binding.sendAgainView.isEnabled = false

            // Each call returns a fresh LiveData, observed for the view's lifetime; it reports
            // true only on a successful send.
            smsViewModel.sendSmsCode(this, SmsTypeEnum.ACCOUNT_LOGIN).observe(viewLifecycleOwner) {
                LoadingProgressUtils.getInstance().dismiss(activity)
                if (it == true) {
                    startCountdown()
                    ToastUtil.showShort("获取验证码成功")
                } else {
                    // On failure the button is re-enabled at once, since no countdown was started.
                    binding.sendAgainView.isEnabled = true
                }
            }
        }
    }

    private fun startCountdown() {
        sendCodeViewModel.startCountdown()
    }
}
