/*
 * Declares what a web page host offers its callers: script injection, appearance (alpha, title,
 * bar colour), on/off switches for back, zoom and pull-to-refresh, page navigation, and nullable
 * accessors for a page context, a JS bridge and two client delegates. WebContainerHelper reads
 * isClosed to guard calls on a closed container.
 */
package com.lanrelio.libs.android.webcontainer;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.FloatRange;

import com.alipay.deviceid.module.support.FeatureFlagSource;
import com.alipay.deviceid.module.support.WebChromeClientDelegate;
import kotlin.NotImplementedError;
import com.alipay.deviceid.module.support.JsBridge;
import com.alipay.deviceid.module.support.WebViewClientDelegate;

/**
 * <p>接口</p>
 */
public interface WebContainer2 {
    void injectScript(@Nullable String namespace, @NonNull String script);

    /**
     * Alpha is a fraction, 0.0 fully transparent up to 1.0 opaque, as the FloatRange bounds state.
     */
    void setAlpha(@FloatRange(from = 0.0, to = 1.0) float alpha);

    @Nullable
    String getTitle();
    void setTitle(@Nullable String title);

    /**
     * WebContainerHelper.checkNotClosed throws NotImplementedError when this returns true.
     */
    boolean isClosed();

    /**
     * The only member here that declares NotImplementedError.
     */
    void setBackEnabled(boolean enabled) throws NotImplementedError;
    void setZoomEnabled(boolean enabled);
    void setPullRefreshEnabled(boolean enabled);

    void loadUrl(@NonNull String path);
    void reload();
    void goBack();
    boolean canGoBack();

    void setBarColor(@ColorInt int color);

    @Nullable
    FeatureFlagSource getPageContext();

    @Nullable
    JsBridge getBridge();

    @Nullable
    WebChromeClientDelegate getNavigationBar();

    @Nullable
    WebViewClientDelegate getToolbar();

}
