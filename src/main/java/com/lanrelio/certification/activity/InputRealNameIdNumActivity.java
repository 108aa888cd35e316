/*
 * Collects a real name and an ID number, with an in-layout number keyboard standing in for the
 * system soft keyboard on the ID field, and then runs the certification flow chosen by the caller.
 * A submit tap checks the ID locally, then asks the view model whether the ID is already in use.
 * Only a successful check reaches dispatchAuthType, which branches on the selectAuthType extra
 * read in initData. The realName and idCard fields are set only in onSubmitClick and read by every
 * later asynchronous step, so that tap must come first. Results go to CertificationConfig's event
 * listener, and success ends in finishWithSuccess, either from a LiveData observer or from
 * onActivityResult.
 */
package com.lanrelio.certification.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import androidx.lifecycle.Observer;

import com.alipay.deviceid.module.support.KeyboardUtilsKt;
import com.lanrelio.certification.R;
import com.lanrelio.certification.databinding.RealnameIdNumBinding;
import com.lanrelio.lib.android.certification.repository.bean.ZMAuthResultMeta;
import com.lanrelio.lib.android.certification.viewmodel.CertificationViewModel;
import com.lanrelio.lib.android.certification.viewmodel.UsedIdCardMeta;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.base.utils.IdCardUtils;
import com.lanrelio.libs.android.base.view.XNumberKeyboardView;
import com.lanrelio.libs.android.certification.facade.CertificationConfig;
import com.lanrelio.libs.android.certification.facade.CertificationResult;
import com.lanrelio.libs.android.certification.facade.bean.FaceCertResult;
import com.lanrelio.libs.android.support.utils.LogUtils;

import java.lang.reflect.Method;

import org.jetbrains.annotations.Nullable;

import valnetor.android.lifecycle.ViewModelProviderCreator;
import valnetor.android.permission.privacy.PermissionDialogs;
import valnetor.android.util.AppInfo;
import valnetor.android.util.toast.ToastUtil;
import valnetor.android.widget.iosdialog.IosDialog;

/**
 * Implementing the keyboard listener lets key presses from binding.keyboard edit idNumEdit through
 * onKeyInput and onDelete.
 */
public class InputRealNameIdNumActivity extends BaseActivity<RealnameIdNumBinding> implements XNumberKeyboardView.IOnKeyboardListener {

    /**
     * These request codes tell apart the two activities started in dispatchAuthType when their
     * results return in onActivityResult.
     */
    private static final int REQUEST_CODE_USER_AUTH_APPLY = 0x12C;
    private static final int REQUEST_CODE_UNION_PAY = 0x384;
    /**
     * Set as the result in onRecoverPasswordClick before navigating to login, and public so a
     * caller can compare against it.
     */
    public static final int RESULT_CODE_REAL_NAME_OK = 0x1FD;

    private CertificationViewModel viewModel;

    /**
     * Picks the dispatchAuthType branch: "1" to "4" start a flow, null or empty finishes with
     * result 0, and any other value matches no case and does nothing.
     */
    private String selectAuthType;// 选择认证的类型
    /**
     * Passed into every CertificationResult and forwarded to the union-pay activity.
     */
    private String authTypeName;
    /**
     * Filled only in onSubmitClick, where idCard is also upper-cased, and reused by the later
     * asynchronous steps.
     */
    private String realName;
    private String idCard;

    private boolean loading = false;

    /**
     * Both edit fields share this watcher, so a change in either one re-evaluates the submit
     * button and both clear buttons.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitButton();
            updateClearButtons();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void updateClearButtons() {
        // 清空按钮
        binding.setRealNameEnabled(binding.realNameEdit.getText().toString().trim().length() > 0);
        binding.setIdNumEnabled(binding.idNumEdit.getText().toString().trim().length() > 0);
    }

    private void updateSubmitButton() {
        boolean enabled = false;

        String realName = binding.realNameEdit.getText().toString().trim();
        String idNum = binding.idNumEdit.getText().toString().trim();

        // The button needs a non-empty name and exactly 18 trimmed characters; the format check
        // waits for IdCardUtils.isValid on submit, so 18 characters that fail it still enable the
        // button.
        if (realName.length() > 0 && idNum.length() == 18) {
            enabled = true;
        }
        binding.submitButton.setEnabled(enabled);
        // Clickable is set along with enabled because onSubmitClick and onUsedIdCardResult toggle
        // clickable on its own.
        binding.submitButton.setClickable(enabled);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cf_activity_input_realname_id_num;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        final Intent intent = getIntent();
        // If the extras are missing, selectAuthType stays null and dispatchAuthType just finishes.
        if(null != intent) {
            selectAuthType = intent.getStringExtra("selectAuthType");
            authTypeName = intent.getStringExtra("authTypeName");
        }
    }

    @Override
    protected void initListener() {
        // 返回按钮
        binding.backButton.setOnClickListener(this::onBackClick);

        // 输入框文字改变
        binding.realNameEdit.addTextChangedListener(inputWatcher);
        binding.idNumEdit.addTextChangedListener(inputWatcher);

        // 清空按钮
        binding.clearIdButton.setOnClickListener(this::onClearIdNumClick);
        binding.clearNameButton.setOnClickListener(this::onClearRealNameClick);

        // 提交按钮
        binding.submitButton.setOnClickListener(this::onSubmitClick);
        // Runs once here so the buttons match the current text before any edit fires the watcher.
        updateSubmitButton();
        updateClearButtons();

        binding.keyboard.setIOnKeyboardListener(this);
        binding.idNumEdit.setOnFocusChangeListener(this::onIdNumFocusChanged);
    }

    @Override
    public void onDelete() {
        // Focus is requested first so the selection indices below belong to the ID field. A
        // selected range is deleted as a whole; otherwise the character before the cursor goes, so
        // "1234" with the cursor at 2 becomes "134". At position 0 with no selection nothing
        // changes.
        binding.idNumEdit.requestFocus();
        Editable editable = binding.idNumEdit.getText();
        if (editable != null) {
            final int start = binding.idNumEdit.getSelectionStart();
            final int end = binding.idNumEdit.getSelectionEnd();
            if (end > start) {
                editable.delete(start, end);
            } else if (start > 0) {
                editable.delete(start - 1, start);
            }
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // 始终隐藏系统软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        viewModel = ViewModelProviderCreator.createProvider(this).get(CertificationViewModel.class);

        try {
            // The method is looked up by reflection, and any failure is only logged.
            Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(binding.idNumEdit, false);
        } catch (Exception e) {
            LogUtils.error(e);
        }

        // Stays hidden until the ID field gains focus; see onIdNumFocusChanged.
        binding.keyboard.setVisibility(View.GONE);

        // 设置提示文字
        binding.detailsText.setText(String.format("* 温馨提示:%s需要您的身份证号、姓名进行实名认证，" +
                "并承诺对您的用户隐私予以保护，请放心使用。", AppInfo.getAppLabel()));
    }

    @Override
    public void onKeyInput(final String key) {
        // Math.max guards against a selection start of -1 by inserting at the start; with "12" and
        // the cursor at 1, key "X" gives "1X2".
        binding.idNumEdit.requestFocus();
        Editable editable = binding.idNumEdit.getText();
        final int start = binding.idNumEdit.getSelectionStart();
        if(null != editable) {
            editable.insert(Math.max(start, 0), key);
        }
    }

    /**
     * 点击了返回按钮
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 清空真实姓名
     */
    private void onClearRealNameClick(View view) {
        binding.realNameEdit.setText(null);
    }

    /**
     * 清空身份证号码
     */
    private void onClearIdNumClick(View view) {
        binding.idNumEdit.setText(null);
    }

    /**
     * 身份证输入框焦点变化, 显示或隐藏数字键盘
     */
    private void onIdNumFocusChanged(View view, boolean hasFocus) {
        // Gaining focus hides the system soft input and shows the number keyboard; losing focus
        // hides the number keyboard again.
        if(hasFocus) {
            KeyboardUtilsKt.hideSoftInput(this);
            binding.keyboard.setVisibility(View.VISIBLE);
        } else {
            binding.keyboard.setVisibility(View.GONE);
        }
    }

    /**
     * 点击了提交
     */
    private void onSubmitClick(View view) {
        // The event fires before validation, so it is reported for every tap, including ones with
        // invalid input.
        CertificationConfig.INSTANCE.getEventListener().onInformationButtonClicked();
        // Blocks repeat taps while the check runs; it is made clickable again on invalid input or
        // in onUsedIdCardResult.
        binding.submitButton.setClickable(false);

        realName = binding.realNameEdit.getEditableText().toString().trim();
        final String idNumber = binding.idNumEdit.getEditableText().toString().trim();
        // Upper-casing means a lowercase letter in the field is validated and sent in upper case.
        idCard = idNumber.toUpperCase();

        if (!IdCardUtils.isValid(idCard)) {
            binding.submitButton.setClickable(true);
            ToastUtil.showShortFormatted(R.string.cf_idcard_error);
            return;
        }

        showLoading("正在查询账号信息, 请稍等…");
        // The LiveData is observed with this activity as lifecycle owner, so onUsedIdCardResult
        // runs only while the activity is active.
        viewModel.checkIdCardUsed(realName, idCard).observe(this, (UsedIdCardMeta meta) -> onUsedIdCardResult(meta));
    }

    /**
     * 姓名和身份证号都不为空时发起芝麻认证
     */
    private void authorize() {
        // Returns without doing anything unless onSubmitClick has already set both values.
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCard)) {
            return;
        }
        verifyZmAuth(realName, idCard);
    }

    /**
     * 获取芝麻认证信息
     *
     * @param realName 真实的名字
     * @param idCard   身份证号码
     */
    private void verifyZmAuth(@NonNull String realName, @NonNull String idCard) {
        showLoading("");
        viewModel.queryZhimaAuthResult(idCard, realName).observe(this, new Observer<ZMAuthResultMeta>() {
            @Override
            public void onChanged(ZMAuthResultMeta result) {
                onZmAuthResult(result);
            }
        });
    }

    /**
     * 获取到芝麻认证信息, 开始人脸认证
     */
    private void onZmAuthResult(ZMAuthResultMeta zMAuthResult) {
        hideLoading();
        // A null result only clears the loading indicator; no face certification starts.
        if(null != zMAuthResult) {
            String uri = zMAuthResult.getCertify_url();
            String certifyId = zMAuthResult.getCertify_id();
            String authToken = zMAuthResult.getAuthToken();
            // authToken is captured by the lambda so that submitAuthToken can use it once face
            // certification finishes.
            CertificationConfig.INSTANCE.getFaceService().certifyWithUrl(uri, certifyId, false).observe(this, (FaceCertResult result)->onFaceCertResult(authToken, result));
        }
    }

    /**
     * 人脸认证结果
     */
    private void onFaceCertResult(String authToken, FaceCertResult result) {
        // Only a successful face certification leads to submitting the auth token.
        if(result.isSuccess()) {
            // 3. 提交授权/认证信息
            showLoading("授权认证中, 请稍等…");
            viewModel.submitAuthToken(authToken, idCard, realName).observe(this, success -> onAuthorizeResult(success));
        }
    }

    /**
     * 授权认证结果
     */
    private void onAuthorizeResult(Boolean success) {
        // Success reports a positive CertificationResult, sends the success event and finishes
        // with RESULT_OK; failure reports a negative result and leaves the screen open.
        hideLoading();
        if(success) {
            CertificationConfig.INSTANCE.getEventListener().onCertificationResult(new CertificationResult(true, authTypeName));
            showSuccessToast();
            finishWithSuccess();
        } else {
            CertificationConfig.INSTANCE.getEventListener().onCertificationResult(new CertificationResult(false, authTypeName));
        }
    }

    /**
     * 身份证号查询结果
     */
    private void onUsedIdCardResult(UsedIdCardMeta result) {
        hideLoading();
        // The button is re-enabled whatever the outcome, so the user can submit again.
        binding.submitButton.setEnabled(true);
        binding.submitButton.setClickable(true);

        // On failure, the result is reported and the dialog (recover password or re-enter) is
        // shown only when the message is non-empty.
        if(!result.isSuccess()) {
            String msg = result.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                CertificationConfig.INSTANCE.getEventListener().onCertificationResult(new CertificationResult(false, authTypeName));
                new IosDialog.Builder(this).setMessage(msg)
                        .setPositiveButton("找回密码", this::onRecoverPasswordClick)
                        .setNegativeButton("输错了", this::onRetryInputClick).create().show();
            }
        } else {
            dispatchAuthType();
        }
    }

    /**
     * 点击了找回密码
     */
    private Boolean onRecoverPasswordClick(final IosDialog dialog, Integer which) {
        // The result is set before navigating, so the caller receives RESULT_CODE_REAL_NAME_OK
        // whenever this activity later finishes.
        setResult(RESULT_CODE_REAL_NAME_OK);
        showLoading("");
        CertificationConfig.INSTANCE.getAuthProvider().navigateLogin().observe(this, this::onPasswordRecovered);
        return false;
    }

    private void onPasswordRecovered(Boolean result) {
        // Only hides the loading indicator; the Boolean is not read.
        hideLoading();
    }

    /**
     * 输入错误, 清空输入框重新输入
     */
    private Boolean onRetryInputClick(final IosDialog dialog, Integer which) {
        // Clearing both fields fires inputWatcher, which disables the submit and clear buttons
        // again.
        binding.realNameEdit.setText(null);
        binding.idNumEdit.setText(null);
        binding.realNameEdit.requestFocus();
        return false;
    }

    /**
     * 根据认证类型去选择不同的页面
     */
    private void dispatchAuthType() {
        if(TextUtils.isEmpty(selectAuthType)) {
            // 0 is Activity.RESULT_CANCELED.
            setResult(0);
            finish();
            return;
        }

        switch (selectAuthType) {
            // 支付宝授权
            case "1": {
            	showLoading("支付宝认证中…");
            	viewModel.authenticateRealName(realName, idCard).observe(this, success -> onPaymentAuthResult(success));
            	break;
            }
            // 刷脸认证
            case "2": {
            	// The face path runs only after camera permission is granted: authorize, then
            	// verifyZmAuth, the face service, submitAuthToken and finally onAuthorizeResult.
            	PermissionDialogs.createCameraDialog().onGranted(() -> authorize()).request();
                break;
            }
            // 联合认证
            case "3": {
                // The outcome comes back through onActivityResult with
                // REQUEST_CODE_USER_AUTH_APPLY.
                Intent intent = new Intent(this, UserAuthApplyInfoActivity.class);
                intent.putExtra("whereFrom", "inputreal");
                intent.putExtra("realname", realName);
                intent.putExtra("idcard", idCard);
                startActivityForResult(intent, REQUEST_CODE_USER_AUTH_APPLY);
                break;
            }
            // 银联认证
            case "4": {
                // Also forwards authTypeName; the outcome returns through onActivityResult with
                // REQUEST_CODE_UNION_PAY.
                Intent intent = new Intent(this, UserAuthUnionPayActivity.class);
                intent.putExtra("realname", realName);
                intent.putExtra("idcard", idCard);
                intent.putExtra("authTypeName", authTypeName);
                startActivityForResult(intent, REQUEST_CODE_UNION_PAY);
                break;
            }
        }
    }

    private void onPaymentAuthResult(Boolean success) {
        // Handles the branch "1" result the same way onAuthorizeResult does.
        hideLoading();
        if(success) {
            CertificationConfig.INSTANCE.getEventListener().onCertificationResult(new CertificationResult(true, authTypeName));
            showSuccessToast();
            finishWithSuccess();
        } else {
            CertificationConfig.INSTANCE.getEventListener().onCertificationResult(new CertificationResult(false, authTypeName));
        }
    }

    @Override
    protected boolean shouldHandleTouch() {
        return false;
    }

    private void finishWithSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void showSuccessToast() {
        // Sends a named event to the listener rather than showing a toast itself.
        CertificationConfig.INSTANCE.getEventListener().onEvent("实名成功");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from either launched activity finishes this one; any other result keeps
        // the screen open for another try.
        if (requestCode == REQUEST_CODE_USER_AUTH_APPLY && resultCode == RESULT_OK) {
            finishWithSuccess();
        } else if(requestCode == REQUEST_CODE_UNION_PAY && resultCode == RESULT_OK) {
            finishWithSuccess();
        }
    }
}
