/*
 * Shows a small screenshot thumbnail in a transparent, wrap-content window pinned to the right
 * edge. The image path comes from the "imagePath" extra. Tapping anywhere routes to
 * "/main/feedback" and passes that path under the feedback screen's key. If nothing happens within
 * 5 seconds, a timer finishes the activity; onDestroy disposes the timer.
 */
package com.lanrelio.libs.android.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alipay.deviceid.module.support.BundleBuilder;
import com.alipay.deviceid.module.support.EasyRouter;
import com.alipay.deviceid.module.support.DimensionUtilsKt;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.main.databinding.ScreenShotBinding;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import valnetor.android.util.ImageUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 截图页面
 */
@Route(path = "/main/screenshot")
public class ScreenShotActivity extends BaseActivity<ScreenShotBinding> {

  /**
   * 截图路径
   */
  private String imagePath;

  /**
   * 自动关闭计时器.
   */
  private Disposable autoCloseTimer;

  @Override
  protected int getLayoutId() {
    return R.layout.main_activity_screen_shot;
  }

  @Override
  protected void initListener() {
    binding.getRoot()
        .setOnClickListener(this::onScreenClick);
  }

  /**
   * 截图点击事件
   */
  private void onScreenClick(View v) {
    // The path matches FeedbackActivity's route. The extras are filled by putImagePathExtra while
    // the navigation is being built.
    EasyRouter.route("/main/feedback")
        .withExtrasInitializer(this::putImagePathExtra)
        .navigateFrom(this);
  }

  /**
   * 添加截图路径
   */
  private void putImagePathExtra(BundleBuilder builder) {
    // Uses FeedbackActivity's key so that its onAttachFragment can read the value. imagePath may
    // be null here.
    builder.putValue(FeedbackActivity.SCREEN_SHOT_IMAGE_PATH_KEY, imagePath);
  }

  @SuppressLint("RtlHardcoded")
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //透明状态栏
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      // 透明状态栏
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    } else {
      // 5.0以上系统状态栏透明
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      // From API 21 the translucent flag is cleared, and the window draws its own bar background,
      // which setStatusBarColor needs before a transparent color takes effect.
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      // 设置状态栏颜色
      getWindow().setStatusBarColor(Color.TRANSPARENT);
      // 内容延伸到状态栏下方，状态栏保持可见
      getWindow().getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
    // The window wraps its content and sits at the right edge. Gravity.RIGHT is used instead of
    // END, which is what the RtlHardcoded suppression covers.
    getWindow().getAttributes().width = WindowManager.LayoutParams.WRAP_CONTENT;
    getWindow().getAttributes().gravity = Gravity.RIGHT;
    //获取截图路径
    Intent intent = getIntent();
    if (intent != null) {
      // Reads the "imagePath" extra. It stays null when the intent or the extra is missing.
      imagePath = intent.getStringExtra("imagePath");
    }
    // A null path gives a null bitmap, which clears the image. Otherwise the file is decoded at 80
    // by 100 dp, converted to pixels.
    Bitmap bitmap = imagePath == null ? null : ImageUtil.getBitmapFromUri(Uri.fromFile(new File(imagePath)),
        DimensionUtilsKt.dpToPx(this, 80), DimensionUtilsKt.dpToPx(this, 100));
    binding.ivScreenShot.setImageBitmap(bitmap);
    //5秒钟没点击情况，自行消失
    autoCloseTimer = Observable.timer(5L, TimeUnit.SECONDS)
        .subscribe(this::onAutoClose);
    //初始化点击事件
    initListener();
  }

  /**
   * 自动关闭页面.
   */
  private void onAutoClose(Long aLong) throws Exception {
    // Runs when the 5-second timer fires. The check avoids calling finish a second time when the
    // activity is already finishing.
    if (!isFinishing()) {
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Disposing the timer cancels a pending tick, so onAutoClose does not run after the activity
    // has been destroyed.
    if (autoCloseTimer != null) {
      autoCloseTimer.dispose();
    }
  }

}
