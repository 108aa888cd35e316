/*
 * Static helpers around WebContainer2: a support check, a closed-state guard and four getters. The
 * getters take a container, but each reads its result from the shared WebContainerSettings
 * singleton, so every container gets the same objects back.
 */
package com.lanrelio.libs.android.webcontainer;

import androidx.annotation.Nullable;

import com.alipay.deviceid.module.support.FeatureFlagSource;
import com.alipay.deviceid.module.support.WebChromeClientDelegate;
import kotlin.NotImplementedError;
import com.alipay.deviceid.module.support.JsBridge;
import com.alipay.deviceid.module.support.WebViewClientDelegate;

public final class WebContainerHelper {

    /**
     * The result is false whatever container is passed, null included.
     */
    public static boolean isSupported(WebContainer2 webContainer) {
        return false;
    }

    /**
     * Throws NotImplementedError whenever the container is closed, whatever throwError holds, and returns normally
     * otherwise.
     */
    public static void checkNotClosed(WebContainer2 webContainer, boolean throwError) throws NotImplementedError {
        // Calls isClosed on the argument, so a null container fails with NullPointerException
        // before any check.
        if (webContainer.isClosed()) {
            throw new NotImplementedError();
        }
    }

    /**
     * The value is whatever WebContainerSettings.INSTANCE holds at call time, and null is passed
     * through.
     */
    public static @Nullable FeatureFlagSource getCallbackHandler(WebContainer2 webContainer) {
        return WebContainerSettings.INSTANCE.getWebViewListener();
    }

    public static @Nullable JsBridge getBridgeHandler(WebContainer2 webContainer) {
        return WebContainerSettings.INSTANCE.getHandler();
    }

    public static @Nullable WebChromeClientDelegate getNavigationBarHelper(WebContainer2 webContainer) {
        return WebContainerSettings.INSTANCE.getWebViewClient();
    }

    public static @Nullable WebViewClientDelegate getToolbarHelper(WebContainer2 webContainer) {
        return WebContainerSettings.INSTANCE.getClientHandler();
    }
}
