package valnetor.android.account.login.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.alipay.deviceid.module.support.bb0
import com.alipay.deviceid.module.support.j4
import com.alipay.deviceid.module.support.oc0
import com.lanrelio.libs.android.account.ui.R
import com.lanrelio.libs.android.account.ui.activity.ForgetPwdActivity
import com.lanrelio.libs.android.account.viewmodel.AccountVerifyViewModel
import com.lanrelio.libs.android.base.widget.ConfirmDialog
import com.lanrelio.libs.android.base.widget.SpaceBlockingWatcher
import com.lanrelio.libs.android.support.activity.ActivityResultObservable
import valnetor.android.account.login.bean.PasswordLoginBean
import valnetor.android.account.login.viewmodel.LoginViewModel
import valnetor.android.fragment.ViewPager2LazyFragment
import valnetor.android.fragment.hideSoftInputFromFragment
import valnetor.android.util.network.NetworkMonitor
import valnetor.android.util.toast.ToastUtil

class PasswordLoginFragment :
    ViewPager2LazyFragment() {

    private val accountViewModel by viewModels<AccountVerifyViewModel>()

    private lateinit var binding: j4

    /**
     * Shared with the host activity, so the login request is visible outside this fragment.
     */
    private val passwordLoginViewModel by activityViewModels<LoginViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = j4.d(inflater, container, false)
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        binding.d.setText("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeAccountData()
        initListeners()
    }

    private fun updateLoginButtonState() {
        // Whitespace-only text still enables the button, although attemptLogin trims both values
        // before sending.
        binding.b.isEnabled = binding.e.length() > 0 &&
                binding.d.length() > 0
    }

    private fun startForgetPasswordActivity() {
        if (!NetworkMonitor.isConnected()) {
            ConfirmDialog(activity, R.style.base_dialog_no_network).show()
            return
        }
        ActivityResultObservable.start(this, Intent(activity, ForgetPwdActivity::class.java)) { result ->
            // Fill in the account returned by the reset flow and log in right away
            if (result.a == Activity.RESULT_OK) {
                val data = result.b
                if (data != null) {
                    // A missing "username" extra becomes an empty string, so e is cleared rather
                    // than left as it was.
                    val username: CharSequence = data.getStringExtra("username") ?: ""
                    val newPassword: CharSequence = result.b?.getStringExtra("new_password") ?: ""
                    binding.e.setText(username)
                    // A password is filled in and login attempted only when a non-empty
                    // "new_password" came back; otherwise only e is updated.
                    if (!TextUtils.isEmpty(newPassword)) {
                        binding.d.setText(newPassword)
                        // performClick goes through b's click listener, so attemptLogin runs with
                        // its usual checks rather than posting directly.
                        if (username.isNotEmpty() && newPassword.isNotEmpty()) {
                            binding.b.performClick()
                        }
                    }
                }
            }
        }
    }

    private fun initListeners() {
        // Sets the initial state before the watchers are attached, since text may already be
        // present.
        updateLoginButtonState()
        binding.f.setOnClickListener { activity?.onBackPressed() }
        binding.e.addTextChangedListener(object : bb0 {
            override fun afterTextChanged(s: Editable) {
                updateLoginButtonState()
            }
        })
        // Only the overridden afterTextChanged is shown here, and it refreshes the button state
        // whenever d changes.
        object : SpaceBlockingWatcher(binding.d) {
            @SuppressLint("MissingSuperCall")
            override fun afterTextChanged(s: Editable) {
                updateLoginButtonState()
            }
        }
        binding.g.setOnClickListener {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                binding.d.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                // Changing inputType can reset the cursor; this puts it back at the end of the
                // text.
                binding.d.setSelection(binding.d.length())
            } else {
                binding.d.inputType = (InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)
                binding.d.setSelection(binding.d.length())
            }
        }
        binding.b.setOnClickListener(oc0.a { attemptLogin() })
        binding.i.setOnClickListener(oc0.a { startForgetPasswordActivity() })
    }

    private fun attemptLogin() {
        if (binding.e.length() == 0) {
            ToastUtil.showShort("请先输入手机号")
            return
        }
        if (!NetworkMonitor.isConnected()) {
            ConfirmDialog(context, R.style.base_dialog_no_network).show()
            return
        }
        hideSoftInputFromFragment(this)
        val userAccount: String = binding.e.editableText.toString().trim()
        val password: String = binding.d.editableText.toString().trim()
        passwordLoginViewModel.postPasswordLogin(PasswordLoginBean(userAccount, password))
    }

    private fun observeAccountData() {
        accountViewModel.savedAccount().observe(viewLifecycleOwner) { result ->
            if (result == null) {
                binding.e.setText("")
                binding.e.setSelection(0)
            } else {
                binding.e.setText(result.c)
                binding.e.setSelection(binding.e.length())
            }
            // d is cleared on every emission, so a typed password never carries over to a
            // different saved account.
            binding.d.setText("")
        }
    }

}
