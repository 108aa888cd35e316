/*
 * Changes the account password. There are three password fields, each with a show/hide toggle, and
 * submit is enabled only when all three are non-empty. Pressing submit runs local validation, then
 * AccountVerifyViewModel.updatePassword. A successful change finishes with RESULT_OK. The window
 * is set to draw behind the system bars with light bar appearance before the views are wired.
 */
package com.lanrelio.libs.android.account.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.view.WindowCompat;

import com.lanrelio.libs.android.account.AccountConfig;
import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.ActivityPersonPassBinding;
import com.lanrelio.libs.android.account.viewmodel.AccountVerifyViewModel;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.base.widget.SpaceBlockingWatcher;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.ui.toast.ToastCompat;


import org.jetbrains.annotations.Nullable;

public final class PersonPassActivity extends BaseActivity<ActivityPersonPassBinding> {

    private EditText currentPassInput;
    private EditText newPassInput;
    private EditText confirmPassInput;
    private Button submitButton;
    private ImageView currentPassToggle;
    private ImageView newPassToggle;
    private ImageView confirmPassToggle;
    private AccountVerifyViewModel viewModel;

    /**
     * Re-enables submit whatever the outcome. After a success finish() has already been requested.
     */
    private void onPasswordChanged(Boolean success) {
        hideLoading();
        if (success) {
            setResult(RESULT_OK);
            finish();
        }
        submitButton.setEnabled(true);
    }

    /**
     * All three values are trimmed before the checks. Order: current password empty, new length
     * outside 8 to 16, rejected by the user store's isEnabled, then mismatch with the
     * confirmation. For example, a 7- or 17-character new password shows the password error. The
     * current password gets no length check.
     */
    private void changePassword() {
        String curPass = currentPassInput.getText().toString().trim();
        String newPass = newPassInput.getText().toString().trim();
        String confirm = confirmPassInput.getText().toString().trim();

        if (curPass.isEmpty()) {
            ToastCompat.showShort2("请输入当前密码");
            return;
        }
        if (newPass.length() < 8 || newPass.length() > 16) {
            ToastCompat.showShort5(R.string.account_password_error);
            return;
        }
        if (!AccountConfig.getInstance().getUserStore().isEnabled(newPass)) {
            ToastCompat.showShort5(R.string.account_password_error);
            return;
        }
        if (!newPass.equals(confirm)) {
            ToastCompat.showShort2("您两次输入的密码不一致");
            return;
        }

        // Disabled before the request so it cannot be submitted twice while waiting.
        // onPasswordChanged turns it back on.
        submitButton.setEnabled(false);
        showLoading("正在修改密码…");
        viewModel.updatePassword("", "", curPass, newPass)
                .observe(this, this::onPasswordChanged);
    }

    /**
     * Only checks that each field is non-empty, using untrimmed text. Real validation waits for
     * changePassword.
     */
    private void updateSubmitButton() {
        boolean enabled = currentPassInput.getText().toString().length() > 0 &&
                newPassInput.getText().toString().length() > 0 &&
                confirmPassInput.getText().toString().length() > 0;
        submitButton.setEnabled(enabled);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_personpass;
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    protected int getToolbarId() {
        return -1;
    }

    private void onSubmitClicked(View v) {
        changePassword();
    }

    // 144 shows the password as plain text, 129 masks it
    private void toggleCurrentPassVisibility(View v) {
        // The icon's selected state tracks whether the text is shown. After each input-type switch
        // the cursor is put back at the end of the text.
        if (!currentPassToggle.isSelected()) {
            currentPassToggle.setSelected(true);
            currentPassInput.setInputType(144);
            currentPassInput.setSelection(currentPassInput.getText().toString().length());
        } else {
            currentPassToggle.setSelected(false);
            currentPassInput.setInputType(129);
            currentPassInput.setSelection(currentPassInput.getText().toString().length());
        }
    }

    /**
     * Same toggle logic as the current-password field, applied to the new password.
     */
    private void toggleNewPassVisibility(View v) {
        if (!newPassToggle.isSelected()) {
            newPassToggle.setSelected(true);
            newPassInput.setInputType(144);
            newPassInput.setSelection(newPassInput.getText().toString().length());
        } else {
            newPassToggle.setSelected(false);
            newPassInput.setInputType(129);
            newPassInput.setSelection(newPassInput.getText().toString().length());
        }
    }

    /**
     * Same toggle logic, applied to the confirmation field.
     */
    private void toggleConfirmPassVisibility(View v) {
        if (!confirmPassToggle.isSelected()) {
            confirmPassToggle.setSelected(true);
            confirmPassInput.setInputType(144);
            confirmPassInput.setSelection(confirmPassInput.getText().toString().length());
        } else {
            confirmPassToggle.setSelected(false);
            confirmPassInput.setInputType(129);
            confirmPassInput.setSelection(confirmPassInput.getText().toString().length());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content draws behind the status and navigation bars, and light appearance requests dark
        // icons on both bars.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        WindowCompat.getInsetsController(getWindow(), binding.getRoot()).setAppearanceLightStatusBars(true);
        WindowCompat.getInsetsController(getWindow(), binding.getRoot()).setAppearanceLightNavigationBars(true);
        viewModel = ViewModelProvidersHelper.of(this).get(AccountVerifyViewModel.class);

        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);

        submitButton = findViewById(R.id.btnOk);
        submitButton.setOnClickListener(this::onSubmitClicked);

        currentPassInput = findViewById(R.id.curpass);
        // The watcher object is not stored. The override keeps the superclass handling and then
        // recomputes the submit button on each change.
        new SpaceBlockingWatcher(currentPassInput) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                updateSubmitButton();
            }
        };

        newPassInput = findViewById(R.id.newpass);
        new SpaceBlockingWatcher(newPassInput) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                updateSubmitButton();
            }
        };

        confirmPassInput = findViewById(R.id.confirmpass);
        new SpaceBlockingWatcher(confirmPassInput) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                updateSubmitButton();
            }
        };

        currentPassToggle = findViewById(R.id.password_show);
        currentPassToggle.setOnClickListener(this::toggleCurrentPassVisibility);

        newPassToggle = findViewById(R.id.password_show_new);
        newPassToggle.setOnClickListener(this::toggleNewPassVisibility);

        confirmPassToggle = findViewById(R.id.password_show_again);
        confirmPassToggle.setOnClickListener(this::toggleConfirmPassVisibility);

        // Sets the initial state, which is disabled while all fields are empty.
        updateSubmitButton();
    }

}
