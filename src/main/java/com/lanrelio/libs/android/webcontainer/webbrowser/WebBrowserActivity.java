/*
 * Hosts the web container in an activity. It reads WebParams from the intent or from saved state,
 * opens the web URL through WebContainerLauncher, and sets up the toolbar, menu and window flags
 * from those params. Container fragments reach the activity through getCallback, which maps their
 * requests onto the toolbar, status bar, progress bar, loading dialog and new browser launches.
 * onResume starts a session and clears sentStatistics; onPause or onDestroy then reports it once
 * per resume cycle.
 */
package com.lanrelio.libs.android.webcontainer.webbrowser;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.alipay.deviceid.module.support.Activatable;
import com.alipay.deviceid.module.support.FeatureFlagSource;
import com.alipay.deviceid.module.support.JsBridge;
import com.alipay.deviceid.module.support.SessionTracker;
import com.alipay.deviceid.module.support.WebBrowserBinding;
import com.alipay.deviceid.module.support.WebBrowserFactory;
import com.alipay.deviceid.module.support.WebChromeClientDelegate;
import com.alipay.deviceid.module.support.WebViewClientDelegate;
import com.lanrelio.apps.android.library.statistics.smy.behavior.bean.CategoryEnum;
import com.lanrelio.apps.android.library.statistics.smy.utils.BehaviorEvents;
import com.lanrelio.apps.android.library.statistics.smy.utils.StatisticsDeviceUtils;
import com.lanrelio.libs.android.api.webapp.WebBrowser;
import com.lanrelio.libs.android.base.utils.LoadingProgressUtils;
import com.lanrelio.libs.android.support.animator.ProgressBarAnimatorWrapper;
import com.lanrelio.libs.android.support.utils.LogUtils;
import com.lanrelio.libs.android.webcontainer.WebContainerBuilder;
import com.lanrelio.libs.android.webcontainer.WebContainerHelper;
import com.lanrelio.libs.android.webcontainer.WebContainer2;
import com.lanrelio.libs.android.webcontainer.WebContainerFragment;
import com.lanrelio.libs.android.webcontainer.WebContainerLauncher;
import com.lanrelio.libs.android.webcontainer.WebContainerSettings;
import com.lanrelio.libs.android.webcontainer.feature.ShareFeature;
import com.lanrelio.libs.android.webcontainer.webbrowser.dataclass.WebParams;
import com.lanrelio.libs.android.webcontainer.webbrowser.utils.ShortcutHelper;

import valnetor.android.logger.Logger;
import valnetor.android.theme.smyapptheme.WindowInsetsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WebBrowserActivity extends AppCompatActivity implements Activatable,
    WebContainerFragment.HostCallbackOwner {

  private static final int MAX_PROGRESS = 100;
  public static final String EXTRA_WEB_PARAMS = "web_params";
  /**
   * Bundle key written in onSaveInstanceState so a recreated activity restores its params without
   * the intent.
   */
  private static final String STATE_WEB_PARAMS = "WebappActivity:WebParams";
  /**
   * Single-item attribute array, so the theme's icon is read at index 0 in onCreate.
   */
  private final int[] homeAsUpAttrs = {R.attr.homeAsUpIndicator};
  private WebBrowserBinding binding;
  private String sessionId;
  private WebParams webParams;
  /**
   * Set when a report is sent and cleared on resume, so pause followed by destroy reports only
   * once.
   */
  private boolean sentStatistics;

  /**
   * Built at the end of onCreate, on the same path that inflates the menu whose shortcut item uses
   * it.
   */
  private ShortcutHelper webBrowserTracker = null;

  private void closeSelf() {
    finish();
  }

  private @Nullable WebContainerFragment getCurrentWebFragment() {
    return WebContainerLauncher.fromActivity(this).getCurrentFragment();
  }

  private final WebContainer2 webContainerCallback = new WebContainer2() {

    @Override
    public void loadUrl(@NotNull String url) {
      // The string passed in becomes the toolbar title; applyWebParams passes the page title here.
      binding.toolbar.setTitle(url);
    }

    @Override
    public void reload() {
      closeSelf();
    }

    @Override
    public void setBarColor(@ColorInt int color) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        // Light status-bar icons exist only from API 23, so older versions get the color darkened
        // under translucent black.
        getWindow().setStatusBarColor(ColorUtils.compositeColors(0x52000000, color));
      } else {
        getWindow().setStatusBarColor(color);
      }

      binding.toolbar.setBackgroundColor(color);
      // Luminance runs from 0 to 1; white gives 1.0 and is above 0.5, so the toolbar content is
      // marked light, while black gives 0 and is not.
      double luminance = ColorUtils.calculateLuminance(color);
      LogUtils.debug("luminance -> " + luminance);
      binding.toolbar.setContentLight(luminance > 0.5);
    }

    @Nullable
    @Override
    public String getTitle() {
      String title = webParams.getTitle();
      // An empty title is returned as null.
      return title.isEmpty() ? null : title;
    }

    @Override
    public void setPullRefreshEnabled(boolean enabled) {
      binding.toolbar.setCloseIconVisible(enabled);
    }

    @Override
    public boolean canGoBack() {
      // True only when the params carry an empty title.
      return webParams.getTitle().isEmpty();
    }

    @Override
    public void setTitle(@Nullable String title) {
      LoadingProgressUtils.getInstance().show(WebBrowserActivity.this, title);
    }

    @Override
    public void goBack() {
      LoadingProgressUtils.getInstance().dismiss(WebBrowserActivity.this);
    }

    @Override
    public void injectScript(@Nullable String title, @NotNull String url) {
      // Opens a separate browser for the URL, setting the title only when one is given.
      WebBrowser browser = WebBrowserFactory.getInstance().setUrl(url);
      if (title != null) {
        browser.setTitle(title);
      }
      browser.launchBrowser(WebBrowserActivity.this);
    }

    @Override
    public void setAlpha(float alpha) {
      // Animates the bar from at least 20 percent and hides it once the maximum is reached.
      ProgressBarAnimatorWrapper.with(binding.progressBar)
          .minProgress(0.2f)
          .hideOnProgressMax(true)
          .animateProgress(alpha);
    }

    @Override
    public void setZoomEnabled(boolean enabled) {
      WebContainerHelper.checkNotClosed(this, enabled);
    }

    @Override
    public void setBackEnabled(boolean enabled) {
    }

    @Override
    public JsBridge getBridge() {
      return WebContainerHelper.getBridgeHandler(this);
    }

    @Override
    public FeatureFlagSource getPageContext() {
      return WebContainerHelper.getCallbackHandler(this);
    }

    @Override
    public WebChromeClientDelegate getNavigationBar() {
      return WebContainerHelper.getNavigationBarHelper(this);
    }

    @Override
    public WebViewClientDelegate getToolbar() {
      return WebContainerHelper.getToolbarHelper(this);
    }

    @Override
    public boolean isClosed() {
      return WebContainerHelper.isSupported(this);
    }
  };

  private void applyWebParams() {
    // FLAG_SECURE blocks screenshots and display on non-secure screens while set.
    if (webParams.getAllowCache()) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    } else {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    // The toolbar is GONE when getShowToolbar returns true and visible otherwise.
    binding.toolbar.setVisibility(webParams.getShowToolbar() ? View.GONE : View.VISIBLE);

    webContainerCallback.loadUrl(webParams.getTitle());

    // The optional Integer is applied as the bar color; when it is null the white set in onCreate
    // stays.
    Integer iconSize = webParams.getIconSize();
    if (iconSize != null) {
      webContainerCallback.setBarColor(iconSize);
    }

    // Items are looked up by id and may be absent, hence the null checks.
    MenuItem menuItem = binding.toolbar.getMenu().findItem(R.id.menu_share);
    if (menuItem != null) {
      menuItem.setVisible(webParams.getShowProgress());

      // An icon from the global settings replaces the share item's icon when present.
      Integer iconRes = WebContainerSettings.INSTANCE.getLoadingIconRes();
      if (iconRes != null) {
        menuItem.setIcon(iconRes);
      }
    }
    menuItem = binding.toolbar.getMenu().findItem(R.id.menu_add_shortcut);
    if (menuItem != null) {
      menuItem.setVisible(webParams.getAllowShortcut());
    }
  }

  private void onNavClick(View v) {
    onBackPressed();
  }

  private void onCloseClick(View v) {
    closeSelf();
  }

  private void applyContentLight(boolean isContentLight) {
    WindowInsetsKt.setAppearanceLightStatusBars(getWindow(), binding.getRoot(), isContentLight);
  }

  private @NotNull WebParams getWebParamsFromIntent() {
    Intent intent = getIntent();
    if (intent != null) {
      WebParams webParams = intent.getParcelableExtra(EXTRA_WEB_PARAMS);
      if (webParams != null) {
        return webParams;
      }
    }

    // Logs and finishes, then returns null; finish does not end onCreate, so the caller must check
    // for null.
    LogUtils.warn("缺少关键参数 -> " + EXTRA_WEB_PARAMS);
    closeSelf();
    // noinspection RedundantCast
    return (WebParams) null;
  }

  private void reportStatistics() {
    // Set before reporting, so a report that throws is not retried in the same resume cycle.
    sentStatistics = true;

    try {
      // An empty footnote reports under ZX with the label "ZX"; otherwise it reports under FW with
      // the footnote as the label.
      if (TextUtils.isEmpty(webParams.getFootnote())) {
        BehaviorEvents.INSTANCE
            .reportEvent(webParams.getTitle(), "ZX", SessionTracker.getDuration(), CategoryEnum.ZX.category, sessionId, StatisticsDeviceUtils.INSTANCE.getCurrentTimeString());
      } else {
        BehaviorEvents.INSTANCE
            .reportEvent(webParams.getTitle(), webParams.getFootnote(), SessionTracker.getDuration(), CategoryEnum.FW.category, sessionId, StatisticsDeviceUtils.INSTANCE.getCurrentTimeString());
      }
    } catch (Exception ex) {
      LogUtils.error(ex);
    }
  }

  @Override
  public @NotNull WebContainer2 getCallback() {
    return webContainerCallback;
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
    WebContainerFragment fragment = getCurrentWebFragment();
    // When the fragment reports it can go forward, its history is cleared instead of leaving the
    // page.
    if (fragment != null && fragment.canGoForward()) {
      fragment.clearHistory();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final Window window = getWindow();
    final int backgroundColor = Color.WHITE;

    // Sets white system bars, and the light system-bar appearance below then gives them dark
    // icons.
    window.setStatusBarColor(backgroundColor);
    window.setNavigationBarColor(backgroundColor);

    binding = WebBrowserBinding.inflate(getLayoutInflater());

    setContentView(binding.getRoot());

    WindowInsetsKt.setAppearanceLightSystemBars(getWindow(), binding.getRoot(), true);

    // A theme without this attribute only logs; the TypedArray is recycled afterwards either way.
    TypedArray a = obtainStyledAttributes(homeAsUpAttrs);
    try {
      Drawable icon = a.getDrawable(0);
      binding.toolbar.setNavIcon(icon);
    } catch (Throwable e) {
      Logger.infoWithTagAndThrowable("WebBrowserActivity", "不能读取属性 ?attr/homeAsUpIndicator", e);
    }
    a.recycle();

    // A first start reads the intent; a recreation reads the params saved in onSaveInstanceState.
    if (savedInstanceState == null) {
      webParams = getWebParamsFromIntent();
    } else {
      webParams = savedInstanceState.getParcelable(STATE_WEB_PARAMS);
    }
    // Missing params mean the activity is already finishing, so the rest of setup is skipped.
    if (webParams == null) {
      return;
    }

    WebContainerLauncher.fromActivity(this).openHomepage(webParams.getWebUrl());

    // Inflated before applyWebParams because that method looks up the menu items.
    binding.toolbar.inflateMenu(R.menu.webapp_menu_web_browser);
    applyWebParams();

    binding.progressBar.setMax(MAX_PROGRESS);
    // Toolbar menu clicks are routed through onOptionsItemSelected.
    binding.toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
    binding.toolbar.setNavOnClickListener(this::onNavClick);
    binding.toolbar.setCloseOnClickListener(this::onCloseClick);
    binding.toolbar.setContentLightCallback(this::applyContentLight);

    webBrowserTracker = new ShortcutHelper(webParams.getFootnote(), webParams.getTitle(), webParams.getSubtitle());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Covers the case where no pause report was sent since the last resume.
    if (!sentStatistics) {
      reportStatistics();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    final int id = item.getItemId();

    if (id == R.id.menu_add_shortcut) {
      webBrowserTracker.requestShortcut();
      return true;
    } else if (id == R.id.menu_share) {
      // With no current fragment or no share feature, only a warning is logged; the click is still
      // consumed.
      WebContainerFragment fragment = getCurrentWebFragment();

      final String title = webParams.getCustomTitle();
      final String imageUrl = webParams.getButtonText();
      final String content = webParams.getCustomSubtitle();
      final String url = webParams.getCustomUrl();

      ShareFeature shareFeature = fragment == null ? null : fragment.findFeature(
          WebContainerBuilder::getErrorViewFactory);
      if (shareFeature == null) {
        LogUtils.warn("大哥你没设置 WebContainerNativeFeatures.shareFeature 吗？");
      } else {
        ShareFeature.ShareConfig config = new ShareFeature.ShareConfig(
            ShareFeature.ShareType.LINK,
            title,
            imageUrl,
            content,
            url,
            webParams.getFootnote().isEmpty() ? ShareFeature.ShareScene.NORMAL
                : ShareFeature.ShareScene.SERVICE
        );
        shareFeature.share(config, null);
      }
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPause() {
    super.onPause();

    if (!sentStatistics) {
      reportStatistics();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Each resume starts a new session whose id is the current time string.
    sentStatistics = false;

    SessionTracker.start();
    sessionId = StatisticsDeviceUtils.INSTANCE.getCurrentTimeString();
  }

  @Override
  protected void onSaveInstanceState(@NotNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable(STATE_WEB_PARAMS, webParams);
  }

  @Override
  protected void onStop() {
    super.onStop();

    // Closes any open toolbar popup menus when the activity is no longer visible.
    binding.toolbar.dismissPopupMenus();
  }

  @Override
  public boolean isActive() {
    // Always returns false.
    return false;
  }
}
