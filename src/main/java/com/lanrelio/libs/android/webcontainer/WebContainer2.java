package com.lanrelio.libs.android.webcontainer;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.alipay.deviceid.module.support.cv0;
import com.alipay.deviceid.module.support.i63;
import com.alipay.deviceid.module.support.po1;
import com.alipay.deviceid.module.support.qv0;
import com.alipay.deviceid.module.support.w63;

/**
 * <p>接口</p>
 */
public interface WebContainer2 {
    /**
     * script must not be null; namespace may be.
     */
    void injectScript(@Nullable String namespace, @NonNull String script);

    /**
     * Annotated to the range 0 to 1.
     */
    void setAlpha(@Size(max = 1, min = 0) float alpha);

    @Nullable
    String getTitle();
    void setTitle(@Nullable String title);

    /**
     * WebContainerHelper.checkNotClosed throws po1 when this returns true.
     */
    boolean isClosed();

    /**
     * The only member here that declares po1.
     */
    void setBackEnabled(boolean enabled) throws po1;
    void setZoomEnabled(boolean enabled);
    void setPullRefreshEnabled(boolean enabled);

    void loadUrl(@NonNull String path);
    void reload();
    void goBack();
    boolean canGoBack();

    void setBarColor(@ColorInt int color);

    @Nullable
    cv0 getPageContext();

    @Nullable
    qv0 getBridge();

    @Nullable
    i63 getNavigationBar();

    @Nullable
    w63 getToolbar();

}
