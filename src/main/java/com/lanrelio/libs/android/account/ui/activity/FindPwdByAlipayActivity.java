/*
 * Lets a user set a new login password for the account number passed in the "mobile" extra, using
 * one field for the new password and one for its confirmation. Text watchers on both fields show
 * or hide each field's clear icon and keep the next button enabled only while both fields are
 * non-empty. On submit the input is checked locally and then sent with the phone number to
 * FindPwdViewModel. A "success" result returns the new password to the caller under "newpsd" with
 * RESULT_OK. mTel and mNewpsd are shared between the submit step and the result handler.
 */
package com.lanrelio.libs.android.account.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanrelio.libs.android.account.AccountConfig;
import com.lanrelio.libs.android.account.preference.PreferenceFilter;
import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.FindPwdByAlipayBinding;
import com.lanrelio.libs.android.account.viewmodel.FindPwdViewModel;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.base.widget.SpaceBlockingWatcher;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.ui.toast.ToastCompat;

import org.jetbrains.annotations.Nullable;

public class FindPwdByAlipayActivity extends BaseActivity<FindPwdByAlipayBinding> {

    /**
     * 新密码输入框监听
     */
    private SpaceBlockingWatcher mNewpsdWatcher;

    /**
     * 确认密码输入框监听
     */
    private SpaceBlockingWatcher mRepeatWatcher;

    /**
     * 新密码可见性
     */
    private boolean mNewpsdVisible = false;

    /**
     * 重复密码可见性
     */
    private boolean mRepeatVisible = false;

    /**
     * 返回按钮
     */
    private ImageView mBackImageView;

    /**
     * 标题文本
     */
    private TextView mTitleTextView;

    /**
     * 手机号
     */
    private String mTel;

    /**
     * 新密码
     */
    private String mNewpsd;

    /**
     * Obtained in onCreate and used only by submitNewPassword to start the reset request.
     */
    private FindPwdViewModel findPwdViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_findpwd_byalipay;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findPwdViewModel = ViewModelProvidersHelper.of(this).get(FindPwdViewModel.class);
    }

    @Override
    protected void initListener() {
        // Runs once before the watchers are attached, so the button's first state comes from the
        // fields' current text.
        refreshSubmit();

        // The clear icon for the new-password field is secondIcon. It is hidden while firstEdit is
        // empty, and once there is text it is shown and wired to clear firstEdit. Each non-empty
        // change sets the click listener again, replacing the previous one.
        mNewpsdWatcher = new SpaceBlockingWatcher(binding.firstEdit) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() <= 0) {
                    binding.secondIcon.setVisibility(View.INVISIBLE);
                } else {
                    binding.secondIcon.setVisibility(View.VISIBLE);
                    binding.secondIcon.setOnClickListener(v -> clearNewPwdInput(v));
                }
                refreshSubmit();
            }
        };

        // Works like the watcher above with the roles swapped: firstIcon belongs to secondEdit and
        // clears the confirmation field.
        mRepeatWatcher = new SpaceBlockingWatcher(binding.secondEdit) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() <= 0) {
                    binding.firstIcon.setVisibility(View.INVISIBLE);
                } else {
                    binding.firstIcon.setVisibility(View.VISIBLE);
                    binding.firstIcon.setOnClickListener(v -> clearConfirmPwdInput(v));
                }
                refreshSubmit();
            }
        };

        // mBackImageView is assigned in initView, so initView has to run before this method or
        // this call throws NullPointerException.
        mBackImageView.setOnClickListener(v -> onBackClick(v));
        binding.firstEdit.addTextChangedListener(mNewpsdWatcher);
        binding.secondEdit.addTextChangedListener(mRepeatWatcher);
        binding.nextButton.setOnClickListener(v -> onSubmitClick(v));
        binding.thirdIcon.setOnClickListener(v -> onNewPwdEyeClick(v));
        binding.fourthIcon.setOnClickListener(v -> onConfirmPwdEyeClick(v));
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Without the "mobile" extra mTel stays null, and getMaskPhone returns it unchanged.
        if (getIntent() != null) {
            mTel = getIntent().getStringExtra("mobile");
        }

        mBackImageView = findViewById(R.id.imageView_left);
        mTitleTextView = findViewById(R.id.textView_title);
        mTitleTextView.setText("找回密码");

        // Java string concatenation turns a null mTel into the text "null" inside this sentence.
        binding.fourthLabel.setText("您正在为账号" + getMaskPhone() + "重置登录密码");
    }

    /**
     * Only checks that each field holds at least one character; length, spaces and the rule filter
     * are checked later in submitNewPassword. Clickable is set along with enabled so the two stay
     * in step.
     */
    private void refreshSubmit() {
        boolean hasNewpsd = binding.firstEdit.getText().toString().length() > 0;
        boolean hasRepeat = binding.secondEdit.getText().toString().length() > 0;

        boolean enabled = hasNewpsd && hasRepeat;

        binding.nextButton.setEnabled(enabled);
        binding.nextButton.setClickable(enabled);
    }

    private void clearNewPwdInput(View v) {
        // Emptying the field fires its watcher, which hides the clear icon and disables the
        // button.
        binding.firstEdit.setText(null);
    }

    private void clearConfirmPwdInput(View v) {
        binding.secondEdit.setText(null);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onSubmitClick(View v) {
        submitNewPassword(v);
    }

    /**
     * Finishes without setResult, so the caller gets the default RESULT_CANCELED, the same as with
     * the toolbar back icon.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    private void onNewPwdEyeClick(View v) {
        toggleNewPwdVisible();
    }

    private void onConfirmPwdEyeClick(View v) {
        toggleConfirmPwdVisible();
    }

    /**
     * Switches firstEdit between plain text (HideReturnsTransformationMethod) and dots
     * (PasswordTransformationMethod) and swaps thirdIcon's drawable to match. The flag flips last,
     * so it records the state just applied.
     */
    private void toggleNewPwdVisible() {
        if (!mNewpsdVisible) {
            binding.firstEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.thirdIcon.setImageResource(R.drawable.account_ic_password_visible_20dp);
        } else {
            binding.firstEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.thirdIcon.setImageResource(R.drawable.account_ic_password_invisible_20dp);
        }
        mNewpsdVisible = !mNewpsdVisible;
    }

    /**
     * Same toggle for secondEdit, fourthIcon and mRepeatVisible.
     */
    private void toggleConfirmPwdVisible() {
        if (!mRepeatVisible) {
            binding.secondEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.fourthIcon.setImageResource(R.drawable.account_ic_password_visible_20dp);
        } else {
            binding.secondEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.fourthIcon.setImageResource(R.drawable.account_ic_password_invisible_20dp);
        }
        mRepeatVisible = !mRepeatVisible;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with a toast: empty, shorter
     * than 8 characters, containing a space, rejected by the user store's PreferenceFilter, and
     * last a mismatch with the confirmation.
     */
    private void submitNewPassword(View v) {
        hideInputMethod(v);

        // Both values are trimmed, so "  abcdefgh  " passes the length check as 8 characters, and
        // only interior spaces reach the contains check.
        mNewpsd = binding.firstEdit.getText().toString().trim();
        String confirm = binding.secondEdit.getText().toString().trim();

        PreferenceFilter filter = AccountConfig.getInstance().getUserStore();

        if (TextUtils.isEmpty(mNewpsd)) {
            ToastCompat.showLong2("请输入新密码！");
            return;
        }
        if (mNewpsd.length() < 8) {
            ToastCompat.showLong2("您输入的密码长度太短！");
            return;
        }
        if (mNewpsd.contains(" ")) {
            ToastCompat.showLong2("密码不能包含空格！");
            return;
        }

        if (!filter.isEnabled(mNewpsd)) {
            ToastCompat.showLong2("密码不符合规则");
            return;
        }
        if (!confirm.equals(mNewpsd)) {
            ToastCompat.showLong2("两次密码不一致！");
            return;
        }

        // The button stays disabled while the request runs. onResetResult re-enables it on
        // failure; on success the activity finishes instead.
        binding.nextButton.setEnabled(false);
        showLoading("密码重置中");
        // mTel is passed as read from the intent and may be null. Each result the observer
        // delivers goes to onResetResult.
        findPwdViewModel.unbindAccountResult(mNewpsd, mTel).observe(this, (result) -> onResetResult(result));
    }

    /**
     * Only the exact string "success" counts as success. Any other value, including null,
     * re-enables the button and keeps the screen open. On success, mNewpsd as saved at submit time
     * goes back to the caller.
     */
    private void onResetResult(String result) {
        hideLoading();
        if ("success".equals(result)) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("newpsd", mNewpsd);
            setResult(RESULT_OK, resultIntent);
            finish();
        } else {
            binding.nextButton.setEnabled(true);
        }
    }

    @NonNull
    private String getMaskPhone() {
        if (TextUtils.isEmpty(mTel) || mTel.length() != 11) {
            return mTel;
        }
        return mTel.substring(0, 3) + "****" + mTel.substring(mTel.length() - 4);
    }

    @Override
    public void hideInputMethod(final View anchor) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(anchor.getWindowToken(), 0);
    }
}
