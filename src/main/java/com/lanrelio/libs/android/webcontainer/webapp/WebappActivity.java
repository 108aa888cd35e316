/*
 * Hosts one web app full-screen: it reads a Webapp from the launch intent or saved state, opens
 * its home URL in a WebContainerFragment and styles the toolbar and status bar from the webapp's
 * color. The fragment drives the activity through WebContainerCallback, returned from getCallback,
 * which maps container calls onto the toolbar title, bar color, progress bar and tool-strip
 * visibility. The menu dialog reports user actions to MenuCallback, which onAttachFragment wires
 * in, covering about, home, favorite, floating window, share and feedback. onStart and onStop pass
 * page state to and from FloatingWebappManager, so the page moves between this activity and its
 * floating window.
 */
package com.lanrelio.libs.android.webcontainer.webapp;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.alipay.deviceid.module.support.EasyRouter;
import com.alipay.deviceid.module.support.FeatureFlagSource;
import com.alipay.deviceid.module.support.WebChromeClientDelegate;
import com.alipay.deviceid.module.support.WebappStateViewModel;
import com.alipay.deviceid.module.support.JsBridge;
import com.alipay.deviceid.module.support.WebViewClientDelegate;
import com.alipay.deviceid.module.support.EntryFlowScreen;
import com.alipay.deviceid.module.support.WebBrowserDefaults;
import com.lanrelio.libs.android.account.facade.AccountPages;
import com.lanrelio.libs.android.account.facade.AccountService;
import com.lanrelio.libs.android.api.webapp.WebBrowser;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.support.animator.ProgressBarAnimatorWrapper;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.ui.dialog.LegacyIOSDialog;
import com.lanrelio.libs.android.support.ui.toast.ToastCompat;
import com.lanrelio.libs.android.support.utils.AppInfoHelper;
import com.lanrelio.libs.android.support.utils.LogUtils;
import com.lanrelio.libs.android.webcontainer.WebContainer2;
import com.lanrelio.libs.android.webcontainer.WebContainerBuilder;
import com.lanrelio.libs.android.webcontainer.WebContainerFragment;
import com.lanrelio.libs.android.webcontainer.WebContainerHelper;
import com.lanrelio.libs.android.webcontainer.WebContainerLauncher;
import com.lanrelio.libs.android.webcontainer.feature.ShareFeature;
import com.lanrelio.libs.android.webcontainer.webapp.dataclass.Webapp;
import com.lanrelio.libs.android.webcontainer.webapp.databinding.ActivityWebappBinding;
import com.lanrelio.libs.android.webcontainer.webapp.utils.FloatingWebappManager;
import com.lanrelio.libs.android.webcontainer.webapp.viewmodel.FavoriteViewModel;

import java.util.Objects;

import kotlin.Pair;

import valnetor.android.util.view.ThrottledClickListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WebappActivity extends BaseActivity<ActivityWebappBinding>
    implements EntryFlowScreen, WebContainerFragment.HostCallbackOwner {

  /**
   * Intent extra key for the Parcelable Webapp; openAboutPage reuses it to pass the same webapp to
   * AboutWebappActivity.
   */
  public static final String EXTRA_WEBAPP = "webapp";
  /**
   * Bundle key written in onSaveInstanceState and read back in initView when the activity is
   * recreated.
   */
  private static final String STATE_WEBAPP = "WebappActivity:Webapp";
  /**
   * Upper bound of the progress bar, set in initView; setAlpha animates within this range.
   */
  private static final int MAX_PROGRESS = 100;
  private static final String TAG = "WebAppActivity";
  private final MenuCallback menuCallback;
  private final WebContainerCallback webContainerCallback;
  private Webapp webapp;
  private FavoriteViewModel webappViewModel;
  private WebappStateViewModel favoriteViewModel;

  /**
   * Both callbacks are built here rather than in onCreate, so they already exist when the fragment
   * asks for getCallback and when the menu dialog attaches.
   */
  public WebappActivity() {
    this.webContainerCallback = new WebContainerCallback();
    this.menuCallback = new MenuCallback();
  }

  /**
   * Every exit path goes through here so the close animation pairs with the enter animation set in
   * onCreate.
   */
  private void closeActivity() {
    finish();
    overridePendingTransition(R.anim.webapp_last_ui_in, R.anim.webapp_webapp_out);
  }

  private Drawable getDrawableCompat(@DrawableRes int id) {
    return ContextCompat.getDrawable(this, id);
  }

  private @Nullable WebContainerFragment getContainerFragment() {
    return WebContainerLauncher.fromActivity(this).getCurrentFragment();
  }

  /**
   * Reads webapp, so it must run only after initView has assigned it. The title comes from the app
   * name, and the bar color is applied only when getSortOrder is non-null; otherwise the toolbar
   * and status bar keep their defaults.
   */
  private void setupWebappUi() {
    webContainerCallback.loadUrl(webapp.getAppName());
    Integer color = webapp.getSortOrder();
    if (color != null) {
      webContainerCallback.setBarColor(color);
    }
  }

  private void onBackButtonClicked(View view) {
    closeActivity();
  }

  /**
   * On API 23 and above the light-status-bar flag is set or cleared without touching the other
   * flags, e.g. old flags 0 become 0x2000 (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) when light. Below 23
   * the mask is 0, so OR and AND-NOT leave the flags unchanged and only the tool icons and
   * backgrounds swap.
   */
  private void applyContentLight(boolean isLight) {
    Window window = getWindow();
    View decorView = window.getDecorView();
    int oldSystemUiVisibility = decorView.getSystemUiVisibility();
    int newSystemUiVisibility;
    //noinspection InlinedApi
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      newSystemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    } else {
      newSystemUiVisibility = 0;
    }

    if (isLight) {
      binding.llTools.setBackgroundResource(R.drawable.webapp_bg_tools_light);
      binding.ivHome.setImageResource(R.mipmap.webapp_ic_home_light);
      binding.llHome.setBackgroundResource(R.drawable.webapp_bg_tools_light);
      binding.llHome.setDividerDrawable(getDrawableCompat(R.drawable.webapp_divider_tools_light));
      binding.ivMoreMenu.setImageResource(R.mipmap.webapp_ic_menus_light);
      binding.ivClose.setImageResource(R.mipmap.webapp_ic_close_light);
      decorView.setSystemUiVisibility(oldSystemUiVisibility | newSystemUiVisibility);
    } else {
      binding.llTools.setBackgroundResource(R.drawable.webapp_bg_tools_normal);
      binding.ivHome.setImageResource(R.mipmap.webapp_ic_home_normal);
      binding.llHome.setBackgroundResource(R.drawable.webapp_bg_tools_normal);
      binding.llHome.setDividerDrawable(getDrawableCompat(R.drawable.webapp_divider_tools_normal));
      binding.ivMoreMenu.setImageResource(R.mipmap.webapp_ic_menus_normal);
      binding.ivClose.setImageResource(R.mipmap.webapp_ic_close_normal);
      decorView.setSystemUiVisibility(oldSystemUiVisibility & (~newSystemUiVisibility));
    }
  }

  /**
   * Does nothing when no container fragment is current; otherwise asks it to resume.
   */
  private void onHomeClicked(View v) {
    WebContainerFragment fragment = getContainerFragment();
    if (fragment != null) {
      fragment.resume();
    }
  }

  private void onMenuClicked(View v) {
    showMenuDialog();
  }

  private void onCloseButtonClicked(View v) {
    closeActivity();
  }

  private void showMenuDialog() {
    WebappMenuDialogFragment.show(this, webapp.getAppName(), webapp.getCategory());
  }

  /**
   * When the extra is missing it logs, starts closing the activity and returns null; initView
   * checks for that null and stops before touching the fragment.
   */
  private @NotNull Webapp getWebappFromIntent() {
    Intent intent = getIntent();
    if (intent != null) {
      Webapp value = intent.getParcelableExtra(EXTRA_WEBAPP);
      if (value != null) {
        return value;
      }
    }
    Log.w(TAG, "缺少必须参数 -> webapp");
    closeActivity();
    return null;
  }

  private void openAboutPage() {
    Intent intent = new Intent(this, AboutWebappActivity.class);
    intent.putExtra(EXTRA_WEBAPP, webapp);
    startActivity(intent);
  }

  @Override
  protected void initListener() {
    // The back arrow closes the page outright, while the system back key goes through
    // onBackPressed and may stay on the page.
    toolbar.setCloseOnClickListener(this::onBackButtonClicked);
    // setBarColor calls toolbar.setContentLight; this callback lets the toolbar's light or dark
    // decision restyle the tool strip and status bar icons.
    toolbar.setContentLightCallback(this::applyContentLight);
    binding.ivHome.setOnClickListener(this::onHomeClicked);
    // Wrapped in ThrottledClickListener so rapid taps on the menu icon do not stack several menu
    // dialogs.
    binding.ivMoreMenu.setOnClickListener(new ThrottledClickListener((View.OnClickListener) this::onMenuClicked));
    binding.ivClose.setOnClickListener(this::onCloseButtonClicked);
  }

  @Override
  protected void initView(@Nullable Bundle savedInstanceState) {
    // The field names cross the types: webappViewModel holds the FavoriteViewModel that makes
    // favorite requests, and favoriteViewModel holds the WebappStateViewModel whose favorite
    // LiveData carries the menu's favorite state.
    webappViewModel = ViewModelProvidersHelper.of(this).get(FavoriteViewModel.class);
    favoriteViewModel = ViewModelProvidersHelper.of(this).get(WebappStateViewModel.class);
    binding.progressBar.setMax(MAX_PROGRESS);

    // step.1 解析 Intent.
    if (savedInstanceState == null) {
      webapp = getWebappFromIntent();
    } else {
      webapp = savedInstanceState.getParcelable(STATE_WEBAPP);
    }
    if (webapp == null) {
      return;
    }

    // step.2 初始化 WebContainerFragment.
    WebContainerFragment fragment =
        WebContainerLauncher.fromActivity(this).openHomepage(webapp.getHomeUrl());
    // The state kept by FloatingWebappManager is applied only on a fresh start; on recreation it
    // is skipped.
    if (savedInstanceState == null) {
      Bundle state = FloatingWebappManager.getWebappState(webapp);
      fragment.restoreState(state);
    }

    // step.3 初始化 Web App UI.
    setupWebappUi();
  }

  @Override
  public boolean F() {
    return false;
  }

  @Override
  public boolean interceptNavClick() {
    onBackPressed();
    return true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.webapp_activity_webapp;
  }

  @Override
  public @NotNull WebContainer2 getCallback() {
    return webContainerCallback;
  }

  @Override
  public void onAttachFragment(@NotNull Fragment fragment) {
    super.onAttachFragment(fragment);
    // Because the listener is set on every attach, a menu dialog restored after recreation is
    // reconnected to the new activity's menuCallback.
    if (fragment instanceof WebContainerFragment) {
      WebContainerFragment container = (WebContainerFragment) fragment;
    } else if (fragment instanceof WebappMenuDialogFragment) {
      WebappMenuDialogFragment menuDialog = (WebappMenuDialogFragment) fragment;
      menuDialog.setActionListener(menuCallback);
    }
  }

  @Override
  public void onBackPressed() {
    WebContainerFragment fragment = getContainerFragment();
    if (fragment != null) {
      if (fragment.canGoForward()) {
        fragment.clearHistory();
        return;
      }
    }
    closeActivity();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Set before super.onCreate so the entry animation applies when the window first appears.
    overridePendingTransition(R.anim.webapp_webapp_in, R.anim.webapp_last_ui_out);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onSaveInstanceState(@NotNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable(STATE_WEBAPP, webapp);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // While this page is visible its floating copy is hidden; onStop reverses this.
    FloatingWebappManager.hideWebapp(webapp);
  }

  @Override
  protected void onStop() {
    super.onStop();
    WebContainerFragment fragment = getContainerFragment();
    // With no current fragment, null state is passed, so the floating manager receives the webapp
    // without page state.
    Bundle state = fragment != null ? fragment.saveState() : null;
    FloatingWebappManager.restoreWebapp(webapp, state);
  }

  /**
   * Receives container requests from WebContainerFragment; each method maps one request onto this
   * activity's views or onto WebContainerHelper.
   */
  private class WebContainerCallback implements WebContainer2 {

    @Override
    public void loadUrl(@NotNull String url) {
      toolbar.setTitle(url);
    }

    @Override
    public void reload() {
      closeActivity();
    }

    @Override
    public void setBarColor(@ColorInt int color) {
      Window window = getWindow();
      // Below API 23 the light-status-bar flag is missing (see applyContentLight), so the color is
      // darkened by compositing a semi-transparent black over it before use.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        window.setStatusBarColor(ColorUtils.compositeColors(0x80000000, color));
      } else {
        window.setStatusBarColor(color);
      }
      toolbar.setBackgroundColor(color);
      double luminance = ColorUtils.calculateLuminance(color);
      LogUtils.debug("luminance -> " + luminance);
      // Luminance is 0 to 1: white gives 1.0, so content becomes light, while black gives 0 and
      // stays dark. Exactly 0.5 counts as dark.
      boolean isDarkColor = luminance > 0.5D;
      toolbar.setContentLight(isDarkColor);
    }

    @Override
    public @Nullable String getTitle() {
      return webapp.getAppName();
    }

    @Override
    public void setZoomEnabled(boolean zoomEnabled) {
      toolbar.setNavIconVisible(zoomEnabled);
      binding.llTools.setVisibility(zoomEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPullRefreshEnabled(boolean enabled) {
    }

    @Override
    public void setTitle(@Nullable String title) {
      showLoading(Objects.toString(title, ""));
    }

    @Override
    public void goBack() {
      hideLoading();
    }

    @Override
    public boolean canGoBack() {
      return false;
    }

    @Override
    public void injectScript(@Nullable String id, @NotNull String url) {
      // Opens the URL in a separate browser page, not this container; the id becomes its title
      // only when given.
      WebBrowser browser = WebBrowserDefaults.browser().setUrl(url);
      if (id != null) {
        browser.setTitle(id);
      }
      browser.launchBrowser(WebappActivity.this);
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

    @Override
    public void setAlpha(float progress) {
      ProgressBarAnimatorWrapper.with(binding.progressBar)
          .minProgress(0.2F)
          .hideOnProgressMax(true)
          .animateProgress(progress);
    }

    @Override
    public void setBackEnabled(boolean enabled) {
      WebContainerHelper.checkNotClosed(this, enabled);
    }
  }

  /**
   * Handles actions from WebappMenuDialogFragment. Favorite state is tri-state in
   * favoriteViewModel.getFavorite(): null means a request is in flight, TRUE or FALSE is the last
   * known answer.
   */
  private class MenuCallback implements WebappMenuDialogFragment.MenuActionListener {

    @Override
    public void onAboutClick() {
      openAboutPage();
    }

    @Override
    public void onHomeClick() {
      // Resets the title to the app name, then runs the same path as tapping the home icon, which
      // resumes the container fragment.
      webContainerCallback.loadUrl(webapp.getAppName());
      binding.ivHome.performClick();
    }

    @Override
    public void onAppraiseClick() {
      ToastCompat.showShort2("敬请期待");
    }

    @Override
    public void onFloatingClick() {
      // When this check is true, the login page opens and floating is skipped. The same check forces
      // the favorite state to false in the other menu actions.
      if (AccountService.locate().isLoggedOut()) {
        AccountPages.locate().observeVisible();
        return;
      }
      WebContainerFragment fragment = getContainerFragment();
      if (fragment == null) {
        return;
      }
      if (FloatingWebappManager.isFloating(webapp)) {
        FloatingWebappManager.removeWebapp(webapp);
        ToastCompat.showShort2("已取消浮窗");
      } else if (FloatingWebappManager.canDrawOverlays()) {
        Bundle state = fragment.saveState();
        boolean result = FloatingWebappManager.addWebapp(webapp, state);
        // A false result means the floating slots are full; the page stays open and a dialog says
        // so.
        if (result) {
          closeActivity(); // 成功加入浮窗, 关闭页面.
        } else {
          // 已经达到浮窗上限, 无法新增!
          new LegacyIOSDialog.Builder(WebappActivity.this)
              .setTitle("提示")
              .setMessage("浮窗已满，清理后可继续新增")
              .setNeutralButton("确定")
              .show();
        }
      } else {
        // 没有浮窗权限, 跳转系统设置.
        new LegacyIOSDialog.Builder(WebappActivity.this)
            .setTitle("浮窗权限未获取")
            .setMessage(
                "您的手机没有授权" + AppInfoHelper.getName() + "获得浮窗权限，轻应用浮窗无法正常使用")
            .setNeutralButton(
                "开启",
                (dialog, which) -> {
                  FloatingWebappManager.openOverlaySettings(WebappActivity.this);
                  // Returns Boolean.FALSE from the button handler after opening the system overlay
                  // settings.
                  return Boolean.FALSE;
                })
            .setCanceledOnTouchOutside(false)
            .show();
      }
    }

    @Override
    public void onMenuShown() {
      if (AccountService.locate().isLoggedOut()) {
        favoriteViewModel.getFavorite().setValue(Boolean.FALSE);
        return;
      }
      String appId = webapp.getAppId();
      if (appId.isEmpty()) {
        favoriteViewModel.getFavorite().setValue(Boolean.FALSE);
        return;
      }
      favoriteViewModel.getFavorite().setValue(null); // loading.
      WebContainerFragment fragment = getContainerFragment();
      if (fragment != null) {
        // The observer is tied to the activity lifecycle, so results that arrive after destruction
        // are dropped.
        webappViewModel
            .isFavorite(appId)
            .observe(
                WebappActivity.this,
                state -> {
                  updateFavorite(state);
                });
      } else {
        favoriteViewModel.getFavorite().setValue(Boolean.FALSE);
      }
    }

    @Override
    public boolean isFloatingActive() {
      if (AccountService.locate().isLoggedOut()) {
        return false;
      }
      return FloatingWebappManager.isFloating(webapp);
    }

    @Override
    public void onFavoriteClick() {
      if (AccountService.locate().isLoggedOut()) {
        favoriteViewModel.getFavorite().setValue(Boolean.FALSE);
        AccountPages.locate().observeVisible();
        return;
      }
      Boolean isFavorite = favoriteViewModel.getFavorite().getValue();
      if (isFavorite == null) {
        return;
      }
      String appId = webapp.getAppId();
      if (appId.isEmpty()) {
        favoriteViewModel.getFavorite().setValue(Boolean.FALSE);
        ToastCompat.showShort2("当前服务不可收藏");
        return;
      }
      // The value is read into isFavorite before this reset to null, so the branch below still
      // sees the state from before the tap.
      favoriteViewModel.getFavorite().setValue(null); // loading.
      if (isFavorite) { // 取消收藏.
        webappViewModel
            .removeFavorite(appId)
            .observe(
                WebappActivity.this,
                result -> {
                  this.onFavoriteRemoved(result);
                });
      } else { // 收藏.
        webappViewModel
            .addFavorite(appId)
            .observe(
                WebappActivity.this,
                result -> {
                  this.onFavoriteResult(result);
                });
      }
    }

    @Override
    public void onShareClick() {
      WebContainerFragment fragment = getContainerFragment();
      // Share fields come from the webapp's getters as they stand: getTitle supplies the icon,
      // getOpenLabel the title, getSubtitle the author and getLaunchUrl the link.
      String icon = webapp.getTitle();
      String title = webapp.getOpenLabel();
      String author = webapp.getSubtitle();
      String link = webapp.getLaunchUrl();
      ShareFeature shareFeature =
          fragment != null
              ? fragment.findFeature(WebContainerBuilder::getErrorViewFactory)
              : null;
      // The feature is null when there is no current fragment or none is registered; sharing then
      // stops with only a log warning.
      if (shareFeature == null) {
        LogUtils.warn("大哥你没设置 WebContainerNativeFeatures.shareFeature 吗？");
        return;
      }
      // An empty version string picks the NORMAL scene; any non-empty version picks SERVICE.
      ShareFeature.ShareScene scene =
          webapp.getVersion().isEmpty()
              ? ShareFeature.ShareScene.NORMAL
              : ShareFeature.ShareScene.SERVICE;
      ShareFeature.ShareConfig config =
          new ShareFeature.ShareConfig(
              ShareFeature.ShareType.LINK, icon, title, author, link, scene);
      shareFeature.share(config, null);
    }

    @Override
    public void onFeedbackClick() {
      EasyRouter.route("/main/feedback").navigateFrom(WebappActivity.this);
    }

    @Override
    public boolean isHomeHidden() {
      WebContainerFragment fragment = getContainerFragment();
      return fragment != null ? fragment.isAttached() : true;
    }

    @Override
    public void refresh() {
      WebContainerFragment fragment = getContainerFragment();
      if (fragment != null) {
        fragment.clearCache();
      }
    }

    @Override
    public boolean isFloatingEnabled() {
      return true;
    }

    private void onFavoriteRemoved(Boolean isCancel) {
      // A true result means removal worked, so favorite becomes false and a toast is shown; false
      // leaves favorite true with no message.
      favoriteViewModel.getFavorite().setValue(!isCancel);
      if (isCancel) {
        ToastCompat.showShort2("已取消收藏");
      }
    }

    /**
     * First is the new favorite state and second a message: (true, "") shows the saved toast, and
     * (false, "x") sets FALSE and shows "x"; an empty message on failure shows nothing.
     */
    private void onFavoriteResult(@NotNull Pair<Boolean, String> result) {
      favoriteViewModel.getFavorite().setValue(result.getFirst());
      if (result.getFirst()) {
        ToastCompat.showShort2("已收藏至我的服务");
      } else if (!(result.getSecond()).isEmpty()) {
        ToastCompat.showShort2(result.getSecond());
      }
    }

    private void updateFavorite(Boolean isFavorite) {
      favoriteViewModel.getFavorite().setValue(isFavorite);
    }
  }
}
