/*
 * Screen for entering a new mobile number and an SMS code, and for submitting them. Its view
 * callbacks keep each clear icon and the Next button in step with the two inputs. Two view models
 * do the work: the fragment-scoped one sends the code and publishes the resend countdown, and the
 * activity-scoped one performs the submit and emits clear events. The host activity must implement
 * OnMobileUpdateListener, because onAttach requires it and the result handlers call it. The
 * newMobileFlow flag picks which activity view model call a submit uses.
 */
package com.lanrelio.libs.android.account.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.lanrelio.libs.android.account.repository.apiservice.bean.SmsTypeEnum;
import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.FragmentMobileUpdateNewBinding;
import com.lanrelio.libs.android.account.viewmodel.AccountVerifyViewModel;
import com.lanrelio.libs.android.account.viewmodel.LoginViewModel;
import com.lanrelio.libs.android.base.ui.BaseFragment;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.ui.toast.ToastCompat;
import com.lanrelio.libs.android.support.utils.MobileUtils;

import valnetor.android.theme.smyapptheme.WindowInsetsKt;
import valnetor.android.util.defaultinterface.TextWatcherDefaults;
import valnetor.android.util.defaultinterface.TextWatcherListener;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class MobileUpdateNewFragment extends BaseFragment<FragmentMobileUpdateNewBinding>
{
    /**
     * Set in onViewCreated just after the phone watcher is added; both watchers and the focus
     * listeners read these views, and all of them are assigned before the user can type.
     */
    private ImageView clearPhoneButton;
    private EditText phoneEdit;
    private EditText codeEdit;
    private ImageView clearCodeButton;
    private Button nextButton;
    private AccountVerifyViewModel viewModel;
    private LoginViewModel activityViewModel;
    private OnMobileUpdateListener listener;
    /**
     * Read only when Next is pressed, so setNewMobileFlow takes effect if called any time before
     * submitting: true calls bindPhone, false calls loginWithSmsCode.
     */
    private boolean newMobileFlow = true;

    public void setNewMobileFlow(boolean newMobileFlow)
    {
        this.newMobileFlow = newMobileFlow;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.account_fragment_mobile_update_new;
    }

    @Override
    public void onAttach(@NotNull Context context)
    {
        super.onAttach(context);

        // Fails fast on attach rather than later, because onNewMobileResult, onLegacyMobileResult
        // and handleUpdateSuccess call the listener without a null check.
        if (context instanceof OnMobileUpdateListener)
        {
            this.listener = (OnMobileUpdateListener) context;
        }
        else
        {
            throw new IllegalArgumentException(context.getClass().getName() + " 忘记实现 " + OnMobileUpdateListener.class.getName() + " 了吧");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The verify model is scoped to this fragment, so its countdown lives with the fragment;
        // the login model is scoped to the activity, so its clearEvents and calls are shared with
        // the host's other screens.
        this.viewModel = ViewModelProvidersHelper.of(this).get(AccountVerifyViewModel.class);
        this.activityViewModel = ViewModelProvidersHelper.of(requireActivity()).get(LoginViewModel.class);
    }

    @Override
    public void onDetach()
    {
        // Drops the reference to the host so a detached fragment does not keep the activity alive.
        this.listener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        WindowInsetsKt.setAppearanceLightSystemBars(requireActivity().getWindow(), view, true);

        this.phoneEdit = view.findViewById(R.id.et_mobile_phone);
        this.phoneEdit.setOnFocusChangeListener(this::onPhoneFocusChanged);
        this.phoneEdit.addTextChangedListener(new TextWatcherListener()
        {
            @Override
            public void afterTextChanged(@NotNull Editable s)
            {
                // The clear icon shows only when the field both has focus and holds text; the
                // focus listener applies the same rule when focus moves.
                MobileUpdateNewFragment.this.clearPhoneButton.setVisibility((phoneEdit.hasFocus() && phoneEdit.length() > 0) ? View.VISIBLE : View.GONE);
                updateNextButtonState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                TextWatcherDefaults.dispatchBeforeTextChanged(this, s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                TextWatcherDefaults.dispatchTextChanged(this, s, start, before, count);
            }
        });

        this.clearPhoneButton = view.findViewById(R.id.iv_clear_mobile_phone);
        this.clearPhoneButton.setVisibility(View.GONE);
        this.clearPhoneButton.setOnClickListener(this::clearPhone);

        this.codeEdit = view.findViewById(R.id.et_mobile_code);
        this.codeEdit.setOnFocusChangeListener(this::onCodeFocusChanged);
        this.codeEdit.addTextChangedListener(new TextWatcherListener()
        {
            @Override
            public void afterTextChanged(@NotNull Editable s)
            {
                MobileUpdateNewFragment.this.clearCodeButton.setVisibility((codeEdit.hasFocus() && codeEdit.length() > 0) ? View.VISIBLE : View.GONE);
                updateNextButtonState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                TextWatcherDefaults.dispatchBeforeTextChanged(this, s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                TextWatcherDefaults.dispatchTextChanged(this, s, start, before, count);
            }
        });

        this.clearCodeButton = view.findViewById(R.id.iv_code_delete);
        // Starts INVISIBLE, unlike the phone icon's GONE, so it keeps its layout space; once text
        // or focus changes, the watcher and focus listener switch it between VISIBLE and GONE.
        this.clearCodeButton.setVisibility(View.INVISIBLE);
        this.clearCodeButton.setOnClickListener(this::clearCode);

        binding.tvSendCode.setOnClickListener(this::onSendCodeClick);
        this.nextButton = view.findViewById(R.id.btn_next);
        this.nextButton.setOnClickListener(this::onNextClick);

        binding.toolbar.setNavigationOnClickListener(this::onBackClick);

        // Run once here because the watchers fire only on edits, so a restored or empty form would
        // otherwise keep the layout's enabled state.
        updateNextButtonState();
        observeViewModels();
    }

    /**
     * Next is enabled only when both trimmed fields are non-empty; a code of three spaces counts
     * as empty and keeps it disabled. This is the only place an empty code is blocked, since
     * submitUpdate checks just the phone.
     */
    private void updateNextButtonState()
    {
        boolean phoneFilled = phoneEdit.getText().toString().trim().length() > 0;
        boolean codeFilled = codeEdit.getText().toString().trim().length() > 0;
        nextButton.setEnabled(phoneFilled && codeFilled);
    }

    /**
     * Maps the countdown to the send label: null gives the initial text, 0 gives the resend string
     * resource, and 42 gives "42s".
     */
    private void updateCodeButtonText(Integer seconds)
    {
        if (seconds == null)
        {
            binding.tvSendCode.setText("获取验证码");
        }
        else if (seconds == 0)
        {
            binding.tvSendCode.setText(R.string.account_check_code_again);
        }
        else
        {
            binding.tvSendCode.setText(seconds + "s");
        }
    }

    /**
     * Each clearEvents emission from the activity view model is forwarded to the host; the Unit
     * payload carries nothing.
     */
    private void handleUpdateSuccess(Unit unit)
    {
        listener.onUpdateEvent();
    }

    private void onPhoneFocusChanged(View view, boolean hasFocus)
    {
        clearPhoneButton.setVisibility((hasFocus && phoneEdit.length() > 0) ? View.VISIBLE : View.GONE);
    }

    private void clearPhone(View view)
    {
        phoneEdit.setText("");
    }

    private void onCodeFocusChanged(View view, boolean hasFocus)
    {
        clearCodeButton.setVisibility((hasFocus && codeEdit.length() > 0) ? View.VISIBLE : View.GONE);
    }

    private void clearCode(View view)
    {
        codeEdit.setText("");
    }

    private void onSendCodeClick(View view)
    {
        sendVerificationCode();
    }

    private void onNextClick(View view)
    {
        submitUpdate();
    }

    private void onBackClick(View view)
    {
        requireActivity().onBackPressed();
    }

    /**
     * The send label is re-enabled whether or not the request succeeded, so a failed send can be
     * retried at once; a null result is treated as failure and shows no toast.
     */
    private void onSendCodeResult(Boolean success)
    {
        hideLoading();
        binding.tvSendCode.setEnabled(true);

        if (success != null && success)
        {
            ToastCompat.showShort2("获取验证码成功");
        }
    }

    private void onNewMobileResult(Boolean success)
    {
        hideLoading();
        // Next is made clickable again after any result, so a failed bind can be resubmitted.
        if (success)
        {
            listener.onUpdateSuccess();
        }
        nextButton.setClickable(true);
    }

    private void onLegacyMobileResult(Boolean success)
    {
        // Same handling as onNewMobileResult; it is kept as a separate method reference for the
        // loginWithSmsCode path.
        hideLoading();
        if (success)
        {
            listener.onUpdateSuccess();
        }
        nextButton.setClickable(true);
    }

    public static MobileUpdateNewFragment newInstance()
    {
        return new MobileUpdateNewFragment();
    }

    private void observeViewModels()
    {
        // Both observers use the view lifecycle, so they stop when the view is destroyed even
        // though the fragment may live on in the back stack.
        viewModel.countdown.observe(getViewLifecycleOwner(), this::updateCodeButtonText);
        activityViewModel.clearEvents.observe(getViewLifecycleOwner(), this::handleUpdateSuccess);
    }

    private void sendVerificationCode()
    {
        // A running countdown blocks another request
        Integer timer = viewModel.countdown.getValue();
        // Only null (never started) or 0 (finished) allows a send; a value such as 30 returns
        // silently without a toast.
        if (timer != null && timer != 0)
        {
            return;
        }

        String phone = phoneEdit.getText().toString().trim();
        if (phone.isEmpty())
        {
            ToastCompat.showShort5(R.string.account_mobile_empty_toast);
            return;
        }

        showLoading("发送中……");
        // The label stays disabled until onSendCodeResult, so repeated taps during one request
        // cannot send twice.
        binding.tvSendCode.setEnabled(false);
        viewModel.sendSmsCode(phone, SmsTypeEnum.UPDATE_NEW_PHONE).observe(getViewLifecycleOwner(), this::onSendCodeResult);
    }

    private void submitUpdate()
    {
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();

        if (phone.isEmpty())
        {
            ToastCompat.showShort5(R.string.account_mobile_empty_toast);
            return;
        }

        // Only the phone is checked for format; the code is passed through as typed after
        // trimming.
        if (!MobileUtils.isValidMobile(phone))
        {
            ToastCompat.showShort2("新手机号码不符合规则");
            return;
        }

        // Made non-clickable rather than disabled, so the enabled state driven by
        // updateNextButtonState is kept; the result handlers restore clickability.
        nextButton.setClickable(false);
        showLoading("");

        if (newMobileFlow)
        {
            activityViewModel.bindPhone(phone, code).observe(getViewLifecycleOwner(), this::onNewMobileResult);
        }
        else
        {
            activityViewModel.loginWithSmsCode(phone, code).observe(getViewLifecycleOwner(), this::onLegacyMobileResult);
        }
    }

    /**
     * Implemented by the host activity: onUpdateEvent follows each clearEvents emission and
     * onUpdateSuccess follows a successful submit on either path.
     */
    public interface OnMobileUpdateListener
    {
        void onUpdateEvent();
        void onUpdateSuccess();
    }
}
