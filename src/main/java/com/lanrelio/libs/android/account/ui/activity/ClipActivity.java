/*
 * Loads an image from the URI in the FILE_URI extra and rotates it by the orientation read from
 * that URI. It then places the image in a ClipImageLayout for cropping. On confirm, the clipped
 * bitmap is uploaded through AccountVerifyViewModel.uploadAvatar, and the activity finishes with
 * RESULT_OK when that reports success.
 */
package com.lanrelio.libs.android.account.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.ClipImageActivityBinding;
import com.lanrelio.libs.android.account.viewmodel.AccountVerifyViewModel;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.base.view.clip.ClipImageLayout;
import valnetor.android.util.ImageUtils;
import valnetor.android.util.bitmap.BitmapKtKt;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.ui.toast.ToastCompat;

import org.jetbrains.annotations.Nullable;

public final class ClipActivity extends BaseActivity<ClipImageActivityBinding> {

    private ClipImageLayout clipLayout;
    private AccountVerifyViewModel viewModel;

    /**
     * Extra key under which callers pass the image Uri as a parcelable.
     */
    public static final String FILE_URI = "file_uri";

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_clipimage;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProvidersHelper.of(this).get(AccountVerifyViewModel.class);

        ((TextView) findViewById(R.id.textView_title)).setText("设置头像");
        findViewById(R.id.imageView_left).setOnClickListener(this::onBackClicked);

        clipLayout = findViewById(R.id.id_clipImageLayout);

        Uri uri = getIntent().getParcelableExtra(FILE_URI);
        // With no URI there is nothing to crop, so it finishes without a result.
        if (uri == null) {
            finish();
            return;
        }

        // Orientation is read from the URI separately and passed along with the decoded bitmap to
        // BitmapKtKt.rotate before display.
        int orientation = ImageUtils.INSTANCE.readRotation(uri);
        Bitmap bitmap = ImageUtils.INSTANCE.decodeBitmap(uri, 800);
        // A null bitmap means the URI could not be decoded as an image. The user is told to pick
        // another file and the activity closes.
        if (bitmap == null) {
            ToastCompat.showShort2("选择的文件不是支持的图像类型，不能作为头像。请重新选择");
            finish();
            return;
        }

        clipLayout.setImageView(BitmapKtKt.rotate(bitmap, orientation));
        binding.actionButton.setOnClickListener(this::onConfirmClicked);

    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onConfirmClicked(View view) {
        uploadAvatar();
    }

    private void uploadAvatar() {
        // Made unclickable for the duration of the upload so repeated taps cannot start parallel
        // uploads; onUploadResult restores it.
        binding.actionButton.setClickable(false);
        showLoading("正在提交头像, 请稍等…");
        // The bitmap is clipped at tap time, so it reflects the user's current position and zoom
        // in the layout.
        Bitmap bitmap = clipLayout.clip();
        viewModel.uploadAvatar(bitmap).observe(this, this::onUploadResult);
    }

    private void onUploadResult(Boolean isUpdateProfileSuccessful) {
        hideLoading();
        binding.actionButton.setClickable(true);
        // On failure the activity stays open with the button clickable again, so the user can
        // retry.
        if (isUpdateProfileSuccessful) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
