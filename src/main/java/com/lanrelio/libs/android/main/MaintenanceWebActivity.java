/*
 * Shows a web page for app maintenance or outages. The address comes from the "url" extra and is
 * opened as the container homepage during initView. The activity takes part in the base class's
 * event handling and finishes when an event with code 99 arrives. Its callback maps container
 * requests onto the toolbar, the progress bar and the base activity's loading display: setTitle
 * shows the loading display with the title text, and goBack hides it.
 */
package com.lanrelio.libs.android.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alipay.deviceid.module.support.FeatureFlagSource;
import com.alipay.deviceid.module.support.WebChromeClientDelegate;
import com.alipay.deviceid.module.support.JsBridge;
import com.alipay.deviceid.module.support.WebViewClientDelegate;
import com.alipay.deviceid.module.support.StatusBarUtils;
import com.lanrelio.libs.android.base.bean.EventMessage;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.main.databinding.MaintenanceWebBinding;
import com.lanrelio.libs.android.support.animator.ProgressBarAnimatorWrapper;
import com.lanrelio.libs.android.webcontainer.WebContainerFragment;
import com.lanrelio.libs.android.webcontainer.WebContainerHelper;
import com.lanrelio.libs.android.webcontainer.WebContainer2;
import com.lanrelio.libs.android.webcontainer.WebContainerLauncher;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 应用维修或故障页面.
 */
public class MaintenanceWebActivity extends BaseActivity<MaintenanceWebBinding>
    implements WebContainerFragment.HostCallbackOwner {

  /**
   * 进度条的进度最大值。
   */
  private static final int PROGRESS_MAX = 100;

  /**
   * intent的地址参数key
   */
  public static final String URL_EXTRA_KEY = "url";

  @Override
  protected boolean useEventBus() {
    // Returning true opts this activity into the base class's event handling, through which
    // onReceiveEvent is delivered.
    return true;
  }

  @Override
  public void onReceiveEvent(EventMessage event) {
    // Only code 99 closes the page. Any other code is ignored.
    if (event.getCode() == 99)
      finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.main_activity_maintenance_web;
  }

  @Override
  protected void initView(@Nullable Bundle state) {
    StatusBarUtils.setStatusBarWithTitle(this, getToolbarId());
    // The maximum of 100 is set on every creation. Progress is reset to 0 only on a fresh start,
    // when no saved state exists.
    binding.progressbar.setMax(PROGRESS_MAX);
    if (state == null) {
      binding.progressbar.setProgress(0);
    }
    Intent intent = getIntent();
    // A missing extra gives null, which opens an empty string as the homepage.
    String url = intent.getStringExtra(URL_EXTRA_KEY);
    WebContainerLauncher.fromActivity(this)
            .openHomepage(url != null ? url : "");
  }

  /**
   * 页面回调.
   */
  private final WebContainer2 callback = new WebContainer2() {
    @Override
    public boolean isClosed() {
      return WebContainerHelper.isSupported(this);
    }

    @Override
    public void setBackEnabled(boolean backEnabled) {
      WebContainerHelper.checkNotClosed(this, backEnabled);
    }

    @Override
    public boolean canGoBack() {
      // Always reports that there is nothing to go back to.
      return false;
    }

    @Override
    public void goBack() {
      // Hides the loading display instead of navigating back.
      hideLoading();
    }

    @Override
    public JsBridge getBridge() {
      return WebContainerHelper.getBridgeHandler(this);
    }

    @Override
    public void setPullRefreshEnabled(boolean enabled) {
      // Uses the base class's toolbar field, while the progress bar is reached through binding.
      toolbar.setCloseIconVisible(enabled);
    }

    @Override
    public void setZoomEnabled(boolean enabled) {

    }

    @Override
    public FeatureFlagSource getPageContext() {
      return WebContainerHelper.getCallbackHandler(this);
    }

    @Override
    public void setBarColor(int color) {
      toolbar.setBackgroundColor(color);
    }

    @Override
    public void loadUrl(@NotNull String url) {
      toolbar.setTitle(url);
    }

    @Override
    public void setAlpha(float alpha) {
      // Animates with the same settings as the feedback page: progress never goes below 0.2, and
      // the bar hides at its maximum.
      ProgressBarAnimatorWrapper.with(binding.progressbar)
              .minProgress(0.2f)
              .hideOnProgressMax(true)
              .animateProgress(alpha);
    }

    @Override
    public String getTitle() {
      // Always null, so no page title is supplied through this callback.
      return null;
    }

    @Override
    public void reload() {

    }

    @Override
    public void setTitle(@Nullable String title) {
      // A null title becomes "" through Objects.toString, so showLoading never receives null.
      showLoading(Objects.toString(title, ""));
    }

    @Override
    public void injectScript(@Nullable String url, @NonNull String view) {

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
      WebContainerFragment webFragment = (WebContainerFragment) fragment;
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }
}
