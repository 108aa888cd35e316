/*
 * Shows the signed-in user's avatar and nickname and lets the user change either one. The views
 * are set only from AccountService's user LiveData through updateUserInfo; the edit screens'
 * results only trigger a success toast. An avatar change goes through the image chooser and then
 * ClipActivity with the first chosen URI, while a nickname change opens PersonNickNameActivity.
 */
package com.lanrelio.libs.android.account.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alipay.deviceid.module.support.ActivityResultData;
import com.alipay.deviceid.module.support.LoginUser;
import com.bumptech.glide.Glide;
import com.lanrelio.libs.android.account.facade.AccountService;
import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.ActivityPersonInfoBinding;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.base.utils.media.ImageChooserBuilder;
import com.lanrelio.libs.android.support.activity.ActivityResultObservable;
import com.lanrelio.libs.android.support.ui.toast.ToastCompat;

import org.jetbrains.annotations.Nullable;

public final class MineInfoActivity extends BaseActivity<ActivityPersonInfoBinding> {

    private void updateUserInfo(@Nullable LoginUser info) {
        // A null user resets the views and closes the screen, since there is no profile to show.
        if (info == null) {
            binding.ivAvatar.setImageResource(R.drawable.common_img_default_user_avatar);
            binding.tvValue.setText("");
            finish();
            return;
        }

        Glide.with(binding.ivAvatar)
                .load(info.avatar)
                .placeholder(binding.ivAvatar.getDrawable())
                .error(R.drawable.common_img_default_user_avatar)
                .into(binding.ivAvatar);

        binding.tvValue.setText(info.nickname);
    }

    private void pickAvatar() {
        // Created before the chooser opens and passed to launchClipper, so the clip screen's
        // result ends up in onAvatarUploadResult.
        final ActivityResultObservable.ActivityResultCallback callback = this::onAvatarUploadResult;
        ImageChooserBuilder.fromActivity(this).setTitle("上传头像").showWith(uris -> launchClipper(callback, uris));
    }

    private void openNicknameEditor() {
        Intent intent = new Intent(this, PersonNickNameActivity.class);
        ActivityResultObservable.start(this, intent, this::onNicknameUpdateResult);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onAvatarClick(View view) {
        pickAvatar();
    }

    private void onNicknameClick(View view) {
        openNicknameEditor();
    }

    private void onAvatarUploadResult(ActivityResultData result) {
        boolean success = result.resultCode == RESULT_OK;
        if (success) {
            ToastCompat.showShort2("修改头像成功");
        }
    }

    private void launchClipper(ActivityResultObservable.ActivityResultCallback callback, Uri[] uris) {
        Intent intent = new Intent(this, ClipActivity.class);
        // Only the first chosen URI is clipped, so the chooser must return at least one.
        intent.putExtra("file_uri", uris[0]);
        ActivityResultObservable.start(this, intent, callback);
    }

    private void onNicknameUpdateResult(ActivityResultData result) {
        boolean success = result.resultCode == RESULT_OK;
        if (success) {
            ToastCompat.showShort2("修改昵称成功");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_e_activity_personinfo;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final View backView = findViewById(R.id.imageView_left);
        backView.setOnClickListener(this::onBackClick);

        final TextView tvTitle = findViewById(R.id.textView_title);
        tvTitle.setText("个人资料");

        binding.ivAvatar.setOnClickListener(this::onAvatarClick);
        binding.tvValue.setOnClickListener(this::onNicknameClick);
        // Every emission, including the first, goes through updateUserInfo, and a null emission
        // closes this screen.
        AccountService.locate().observeUser().observe(this, this::updateUserInfo);

        AccountService.locate().observeUpdate();
    }
}
