/*
 * Saves captured image bytes, shows a preview of them and returns the saved file path. A caller
 * hands the bytes over with setPendingImageBytes before starting this activity. initData reads
 * them back, writes them to a timestamped .png in the app's external DCIM files directory, and
 * decodes a bitmap for the preview. Confirm returns the path in the "path" extra with RESULT_OK,
 * while cancel takes the normal back action.
 */
package com.lanrelio.certification.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.otaliastudios.cameraview.CameraUtils;
import com.lanrelio.certification.R;
import com.lanrelio.certification.databinding.PicturePreviewBinding;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.support.utils.LogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import org.jetbrains.annotations.Nullable;

/**
 * Describe: 图片预览
 */
public class PicturePreviewActivity extends BaseActivity<PicturePreviewBinding> {
    /**
     * Assigned in initView; they must be set before initListener attaches the click handlers.
     */
    ImageView imageView;
    ImageView cancelView;
    ImageView confirmView;

    private static final String TAG = "PicturePreviewActivity";

    /**
     * Static and weak: a later call replaces the bytes, and this class does not keep them alive,
     * so if they are collected before initData runs, get() returns null and the activity closes at
     * once.
     */
    private static WeakReference<byte[]> pendingImageBytes;
    
    private String savedPath = "";
    
    /**
     * 保存图片文件
     */
    private void saveImage(final byte[] data) {
        // getExternalFilesDir returns null when external storage is unavailable; nothing is
        // written and the path stays empty.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DCIM);
        if (dir == null) {
            savedPath = "";
            return;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file is named from currentTimeMillis with a .png suffix, whatever format the bytes
        // actually hold.
        File file = new File(dir, System.currentTimeMillis() + ".png");
        // The path is recorded here and returned by onConfirmClick. It is "" if saveImage never ran
        // or could not write the file.
        savedPath = file.getAbsolutePath();
        LogUtils.debug(TAG, "path -> " + savedPath);
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            if (file.exists()) {
                try {
                    file.createNewFile();
                } catch (Exception ignored) {
                }
            }
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(data);
            bos.flush();

        } catch (Exception e) {
            // Any failure while opening or writing clears the recorded path, so confirm returns an
            // empty path.
            savedPath = "";
            LogUtils.error(e);
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                LogUtils.error(e);
            }
            try {
                if (bos != null) bos.close();
            } catch (Exception e) {
                LogUtils.error(e);
            }
        }
    }

    private void showBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /**
     * 点击了取消
     */
    private void onCancelClick(View view) {
        onBackPressed();
    }

    /**
     * 点击了确定
     */
    private void onConfirmClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("path", savedPath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public static void setPendingImageBytes(@Nullable byte[] data) {
        // Passing null clears the reference completely instead of wrapping null.
        pendingImageBytes = data != null? new WeakReference<>(data): null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cf_activity_picture_preview;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        final byte[] data = pendingImageBytes == null? null: pendingImageBytes.get();

        // 图片不存在, 提前退出
        if(null == data) {
            finish();
            return;
        }

        // Saving runs before decoding, so savedPath is already set by the time the confirm button
        // can be tapped.
        saveImage(data);
        //将图片渲染到imageView上
        CameraUtils.decodeBitmap(data, 1000, 1000, this::showBitmap);
    }

    @Override
    protected void initListener() {
        cancelView.setOnClickListener(this::onCancelClick);
        confirmView.setOnClickListener(this::onConfirmClick);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        imageView = findViewById(R.id.image);
        cancelView = findViewById(R.id.iv_cancle);
        confirmView = findViewById(R.id.iv_confirm);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window feature and fullscreen flags are set before super.onCreate, because
        // requestWindowFeature has to run before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
