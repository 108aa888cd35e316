/*
 * Runs a phone-and-password login page that loads lazily inside a pager. The phone field is
 * prefilled from an account view model, and the login button is enabled only while both fields
 * hold text. A login sends a PasswordLoginBean to the LoginViewModel shared with the host
 * activity. onViewCreated wires the observer and listeners, and both read binding, so they must
 * run after onCreateView has set it. The forgot-password flow can return a username and new
 * password; these are written into the fields and, when both are present, sent through the login
 * button's own click so the usual checks still apply.
 */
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
import com.alipay.deviceid.module.support.PasswordLoginBinding
import com.alipay.deviceid.module.support.ThrottledClickListener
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
import valnetor.android.util.defaultinterface.TextWatcherListener
import valnetor.android.util.toast.ToastUtil

class PasswordLoginFragment :
    ViewPager2LazyFragment() {

    /**
     * Scoped to this fragment, unlike passwordLoginViewModel, which is shared with the host
     * activity so that login requests reach observers of LoginViewModel there.
     */
    private val accountViewModel by viewModels<AccountVerifyViewModel>()

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PasswordLoginBinding

    private val passwordLoginViewModel by activityViewModels<LoginViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PasswordLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        // Runs whenever the fragment stops, including while ForgetPwdActivity covers it, so any
        // password shown afterwards comes from the reset result or fresh typing.
        binding.etPassword.setText("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeAccountData()
        initListeners()
    }

    private fun updateLoginButtonState() {
        // Only raw length is checked, so a field of spaces counts as filled; attemptLogin trims
        // the values later.
        binding.btnAlipayLogin.isEnabled = binding.etPhone.length() > 0 &&
                binding.etPassword.length() > 0
    }

    private fun startForgetPasswordActivity() {
        // When offline, a dialog is shown and the reset screen is not opened.
        if (!NetworkMonitor.isConnected) {
            ConfirmDialog(activity, R.style.base_dialog_no_network).show()
            return
        }
        ActivityResultObservable.start(this, Intent(activity, ForgetPwdActivity::class.java)) { result ->
            // Fill in the account returned by the reset flow and log in right away
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    // A missing "username" extra becomes an empty string, so etPhone is cleared rather
                    // than left as it was.
                    val username: CharSequence = data.getStringExtra("username") ?: ""
                    val newPassword: CharSequence = result.data?.getStringExtra("new_password") ?: ""
                    binding.etPhone.setText(username)
                    // A password is filled in and login attempted only when a non-empty
                    // "new_password" came back; otherwise only etPhone is updated.
                    if (!TextUtils.isEmpty(newPassword)) {
                        binding.etPassword.setText(newPassword)
                        // performClick goes through btnAlipayLogin's click listener, so attemptLogin runs with
                        // its usual checks rather than posting directly.
                        if (username.isNotEmpty() && newPassword.isNotEmpty()) {
                            binding.btnAlipayLogin.performClick()
                        }
                    }
                }
            }
        }
    }

    private fun initListeners() {
        // Called once here so the button matches any text already present before a watcher fires.
        updateLoginButtonState()
        binding.ivClose.setOnClickListener { activity?.onBackPressed() }
        binding.etPhone.addTextChangedListener(object : TextWatcherListener {
            override fun afterTextChanged(s: Editable) {
                updateLoginButtonState()
            }
        })
        // This override does not call super.afterTextChanged; it only recomputes the button state.
        object : SpaceBlockingWatcher(binding.etPassword) {
            @SuppressLint("MissingSuperCall")
            override fun afterTextChanged(s: Editable) {
                updateLoginButtonState()
            }
        }
        binding.ivEyes.setOnClickListener {
            // ivEyes being selected means the password is shown as plain text.
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                binding.etPassword.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                // Puts the cursor after the last character once the input type has changed.
                binding.etPassword.setSelection(binding.etPassword.length())
            } else {
                binding.etPassword.inputType = (InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)
                // Cursor is placed at the end again after switching back to hidden input.
                binding.etPassword.setSelection(binding.etPassword.length())
            }
        }
        binding.btnAlipayLogin.setOnClickListener(ThrottledClickListener.create { attemptLogin() })
        binding.tvForgetPws.setOnClickListener(ThrottledClickListener.create { startForgetPasswordActivity() })
    }

    private fun attemptLogin() {
        // The phone check comes before the network check, so an empty phone field shows a toast
        // even when offline; password emptiness is not checked here.
        if (binding.etPhone.length() == 0) {
            ToastUtil.showShort("请先输入手机号")
            return
        }
        if (!NetworkMonitor.isConnected) {
            ConfirmDialog(context, R.style.base_dialog_no_network).show()
            return
        }
        hideSoftInputFromFragment()
        // Both values are trimmed, so surrounding spaces are dropped, e.g. " 1380 " is sent as
        // "1380".
        val userAccount: String = binding.etPhone.editableText.toString().trim()
        val password: String = binding.etPassword.editableText.toString().trim()
        passwordLoginViewModel.postPasswordLogin(PasswordLoginBean(userAccount, password))
    }

    private fun observeAccountData() {
        // Observing with viewLifecycleOwner ties the observer to the view, so binding is not
        // touched after the view is destroyed.
        accountViewModel.accountInfo().observe(viewLifecycleOwner) { result ->
            if (result == null) {
                // With no saved account, the phone field is emptied and the cursor is placed at 0;
                // otherwise the mobile number is shown with the cursor at its end.
                binding.etPhone.setText("")
                binding.etPhone.setSelection(0)
            } else {
                binding.etPhone.setText(result.mobile)
                binding.etPhone.setSelection(binding.etPhone.length())
            }
            // etPassword is cleared on every emission, so a typed password never carries over to a
            // different saved account.
            binding.etPassword.setText("")
        }
    }

}
