/*
 * Edits the signed-in user's nickname. The account service's user LiveData fills the field and
 * closes the screen when it emits null. A new value is validated locally and sent through
 * AccountVerifyViewModel, and a successful save finishes with RESULT_OK.
 */
package com.lanrelio.libs.android.account.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.deviceid.module.support.ThrottledClickListener;
import com.alipay.deviceid.module.support.LoginUser;
import com.lanrelio.libs.android.account.facade.AccountService;
import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.NickNameActivityBinding;
import com.lanrelio.libs.android.account.viewmodel.AccountVerifyViewModel;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.ui.toast.ToastCompat;

import valnetor.android.util.defaultinterface.TextWatcherDefaults;
import valnetor.android.util.defaultinterface.TextWatcherListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PersonNickNameActivity extends BaseActivity<NickNameActivityBinding> {

    private AccountVerifyViewModel viewModel;

    private void onBackClicked(View v) {
        finish();
    }

    private void onSaveClicked(View v) {
        saveNickName();
    }

    /**
     * On false only the loading indicator is hidden, so the user can edit and retry.
     */
    private void onNickNameSaved(Boolean success) {
        hideLoading();
        if (success) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_personnickname;
    }

    /**
     * A null user clears the field and closes the screen. Otherwise the field is filled and the
     * cursor moved to the end. Because this is an observer, every later emission rewrites whatever
     * the user has typed.
     */
    private void onUserInfoLoaded(@Nullable LoginUser userInfo) {
        if (userInfo == null) {
            binding.nickNameEdit.setText("");
            finish();
            return;
        }
        binding.nickNameEdit.setText(userInfo.nickname);
        binding.nickNameEdit.setSelection(binding.nickNameEdit.length());
    }

    /**
     * Checks in order: raw length zero, only spaces, same as the current nickname, then trimmed
     * length outside 2 to 20. The comparison uses the trimmed text, and a null current nickname
     * never matches. For example, "  ab  " trims to "ab", length 2, and passes, while a
     * 21-character name is rejected.
     */
    private void saveNickName() {
        if (binding.nickNameEdit.length() == 0) {
            ToastCompat.showShort2("请输入昵称");
            return;
        }
        String nickName = binding.nickNameEdit.getText().toString().trim();
        if (nickName.isEmpty()) {
            ToastCompat.showShort2("昵称不能全部为空格");
            return;
        }
        LoginUser currentUserInfo = AccountService.locate().observeUser().getValue();
        String currentNickName = currentUserInfo != null ? currentUserInfo.nickname : null;
        if (nickName.equals(currentNickName)) {
            ToastCompat.showShort2("请输入新的昵称");
            return;
        }
        int length = nickName.length();
        if (length > 20 || length < 2) {
            ToastCompat.showShort2("请输入2-20个字符作为昵称");
            return;
        }
        showLoading("正在修改昵称…");
        viewModel.updateNickName(nickName)
                .observe(this, PersonNickNameActivity.this::onNickNameSaved);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProvidersHelper.of(this).get(AccountVerifyViewModel.class);

        ImageView titleBack = findViewById(R.id.imageView_left);
        titleBack.setOnClickListener(this::onBackClicked);
        TextView titleText = findViewById(R.id.textView_title);
        titleText.setText("修改昵称");

        binding.nickNameEdit.requestFocus();

        binding.nickNameEdit.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void afterTextChanged(@NotNull Editable s) {
                // Enables submit at raw length 2 or more. An input such as "a " enables the button
                // but trims to length 1, so saveNickName rejects it.
                boolean hasNickName = s.length() >= 2;
                binding.submitButton.setEnabled(hasNickName);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                TextWatcherDefaults.dispatchBeforeTextChanged(this, s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextWatcherDefaults.dispatchTextChanged(this, s, start, before, count);
            }
        });

        binding.submitButton.setOnClickListener(ThrottledClickListener.create(this::onSaveClicked));

        // Registered after the watcher, so filling the field also sets the submit button's state.
        AccountService.locate().observeUser().observe(this, this::onUserInfoLoaded);
    }

}
