/*
 * Shows a feedback web page whose address comes from an asynchronous service lookup started in
 * onCreate. handleFeedbackResult opens the resolved URI as the container homepage and stores the
 * result's name in feedbackUrl, which the toolbar title, getTitle and canGoBack then read. The
 * anonymous callback returned by getCallback lets the web container drive the toolbar, the status
 * bar and the progress bar. When a WebContainerFragment attaches, it receives a JavaScript
 * interface built from the screenshot path in the launching intent.
 */
package com.lanrelio.libs.android.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.alipay.deviceid.module.support.FeatureFlagSource;
import com.alipay.deviceid.module.support.WebChromeClientDelegate;
import com.alipay.deviceid.module.support.JsBridge;
import com.alipay.deviceid.module.support.ServiceBean2;
import com.alipay.deviceid.module.support.WebViewClientDelegate;
import com.alipay.deviceid.module.support.MainActivityFeedbackBinding;
import com.lanrelio.libs.android.support.animator.ProgressBarAnimatorWrapper;
import com.lanrelio.libs.android.support.utils.LogUtils;
import com.lanrelio.libs.android.serviceconverge.facade.ContentUri;
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge;
import com.lanrelio.libs.android.webcontainer.WebContainerFragment;
import com.lanrelio.libs.android.webcontainer.WebContainerHelper;
import com.lanrelio.libs.android.webcontainer.WebContainer2;
import com.lanrelio.libs.android.webcontainer.WebContainerLauncher;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 意见反馈
 */
@Route(path = "/main/feedback")
public final class FeedbackActivity extends AppCompatActivity implements WebContainerFragment.HostCallbackOwner {

  /**
   * 屏幕截图的图片路径
   */
  public static final String SCREEN_SHOT_IMAGE_PATH_KEY = "screenShotImagePath";

  /**
   * 反馈地址
   */
  private String feedbackUrl = null;

  /**
   * 主页面的控件列表.
   */
  private MainActivityFeedbackBinding binding;

  /**
   * 关闭页面
   */
  private void closeActivity() {
    finish();
  }

  /**
   * 当前webFragment
   */
  @Nullable
  private WebContainerFragment getWebFragment() {
    // May return null when the launcher has no current fragment. onBackPressed handles that case
    // by closing.
    return WebContainerLauncher.fromActivity(this)
            .getCurrentFragment();
  }

  /**
   * 返回按钮点击事件
   */
  private void onNavigationClick(View v) {
    onBackPressed();
  }

  /**
   * 关闭按钮点击事件
   */
  private void onCloseClick(View v) {
    closeActivity();
  }

  /**
   * 控制状态栏颜色.
   *
   * @param isLight 前景色是否为浅色
   */
  private void setLightStatusBar(boolean isLight) {
    View decorView = getWindow().getDecorView();
    int vis = decorView.getSystemUiVisibility();
    // Below API 23 the flag stays 0, so both branches below rewrite the visibility unchanged.
    int flag = 0;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }
    if (isLight) {
      // OR sets only the light-status-bar bit, and AND with its complement clears only that bit.
      // The other bits in vis are kept.
      decorView.setSystemUiVisibility(vis | flag);
    } else {
      decorView.setSystemUiVisibility(vis & ~flag);
    }
  }

  /**
   * 处理意见反馈地址跳转结果.
   */
  private void handleFeedbackResult(ServiceBean2 result) {
    // A null result and a result without a contentUri are both treated as invalid.
    ContentUri message = result != null ? result.contentUri : null;
    // A URI whose hasSpecialScheme is false is also rejected, and the activity finishes without
    // opening a page.
    if (message == null || !message.hasSpecialScheme) {
      LogUtils.warn("意见反馈地址为空或无效！");
      finish();
      return;
    }
    WebContainerLauncher.fromActivity(this)
            .openHomepage(message.resolvedUri
                    .toString());
    // The name is stored only after the page has been opened. getTitle and canGoBack read it from
    // then on.
    feedbackUrl = result.name;
    // An empty name leaves whatever title the toolbar already shows, for example one set by
    // loadUrl.
    if (!feedbackUrl.isEmpty()) {
      binding.toolbar.setTitle(feedbackUrl);
    }
  }

  /**
   * The callback shares binding and feedbackUrl with the activity. Its methods that touch binding
   * need onCreate to have run first.
   */
  private final WebContainer2 callback = new WebContainer2() {

    @Override
    public boolean isClosed() {
      return WebContainerHelper.isSupported(this);
    }

    @Override
    public void setBackEnabled(boolean isClosed) {
      WebContainerHelper.checkNotClosed(this, isClosed);
    }

    @Override
    public void goBack() {

    }

    @Override
    public JsBridge getBridge() {
      return WebContainerHelper.getBridgeHandler(this);
    }

    @Override
    public void setZoomEnabled(boolean isEnable) {
    }

    @Override
    public FeatureFlagSource getPageContext() {
      return WebContainerHelper.getCallbackHandler(this);
    }

    @Override
    public void setBarColor(@ColorInt int color) {
      binding.toolbar.setBackgroundColor(color);
      // Luminance runs from 0 to 1. A white bar gives 1.0, so content is marked light; a black bar
      // gives 0, so it is not. Exactly 0.5 counts as not light.
      double luminance = ColorUtils.calculateLuminance(color);
      LogUtils.debug("luminance -> " + luminance);
      binding.toolbar.setContentLight(luminance > 0.5);
    }

    @Override
    public void loadUrl(@NotNull String url) {
      binding.toolbar.setTitle(url);
    }

    @Override
    public void setAlpha(float alpha) {
      // Passes alpha through as the progress value. The bar never animates below 0.2 and hides
      // once progress reaches its maximum.
      ProgressBarAnimatorWrapper.with(binding.progressbar)
              .minProgress(0.2f)
              .hideOnProgressMax(true)
              .animateProgress(alpha);
    }

    @Override
    public String getTitle() {
      return feedbackUrl;
    }

    @Override
    public void setTitle(@Nullable String title) {
    }

    @Override
    public void injectScript(@Nullable String url, @NotNull String view) {
    }

    @Override
    public void setPullRefreshEnabled(boolean enable) {
      binding.toolbar.setCloseIconVisible(enable);
    }

    @Override
    public void reload() {
      // Closes the activity instead of reloading the page.
      closeActivity();
    }

    @Override
    public boolean canGoBack() {
      // True while no name is stored or the stored name is blank. For example, null or "  " gives
      // true, and "Feedback" gives false.
      return feedbackUrl == null || feedbackUrl.trim().isEmpty();
    }

    @Override
    public WebChromeClientDelegate getNavigationBar() {
      return WebContainerHelper.getNavigationBarHelper(this);
    }

    @Override
    public WebViewClientDelegate getToolbar() {
      return WebContainerHelper.getToolbarHelper(this);
    }
  };

  @Override
  public WebContainer2 getCallback() {
    return callback;
  }

  @Override
  public void onAttachFragment(@NotNull Fragment fragment) {
    super.onAttachFragment(fragment);
    if (fragment instanceof WebContainerFragment) {
      Intent intent = getIntent();
      // A missing intent or a missing extra gives a null path, which is still passed to the
      // bridge.
      String shotImagePath = intent != null ? intent.getStringExtra(SCREEN_SHOT_IMAGE_PATH_KEY) : null;
      LogUtils.debug(SCREEN_SHOT_IMAGE_PATH_KEY, shotImagePath);
      ScreenShotImageBridge jsInterface = new ScreenShotImageBridge(shotImagePath);
      ((WebContainerFragment) fragment).addJavascriptInterface(jsInterface);
    }
  }

  @Override
  public void onBackPressed() {
    // 优先返回网页历史
    WebContainerFragment fragment = getWebFragment();
    // Closes when there is no current fragment or it cannot go forward. Otherwise it clears that
    // fragment's history and the activity stays open.
    if (fragment == null || !fragment.canGoForward()) {
      closeActivity();
      return;
    }
    // 清除导航历史
    fragment.clearHistory();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // binding must be assigned before the toolbar listeners and the feedback request below, since
    // their callbacks read binding.toolbar.
    binding = MainActivityFeedbackBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.toolbar.setNavOnClickListener(this::onNavigationClick);
    binding.toolbar.setCloseOnClickListener(this::onCloseClick);
    // The status bar icons follow the toolbar's content lightness through setLightStatusBar.
    binding.toolbar.setContentLightCallback(this::setLightStatusBar);
    // 跳转意见反馈
    ServiceConverge.getInstance()
            .getServiceByCode("code0uB1nB0gG1l5")
            .observe(this, this::handleFeedbackResult);
  }
}
