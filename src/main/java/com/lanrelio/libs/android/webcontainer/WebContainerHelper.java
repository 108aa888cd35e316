package com.lanrelio.libs.android.webcontainer;

import androidx.annotation.Nullable;

import com.alipay.deviceid.module.support.cv0;
import com.alipay.deviceid.module.support.i63;
import com.alipay.deviceid.module.support.po1;
import com.alipay.deviceid.module.support.qv0;
import com.alipay.deviceid.module.support.w63;

public final class WebContainerHelper {

    /**
     * Always returns false; the container argument is never read.
     */
    public static boolean isSupported(WebContainer2 webContainer) {
        return false;
    }

    /**
     * Throws po1 whenever the container is closed, whatever throwError holds, and returns normally
     * otherwise.
     */
    public static void checkNotClosed(WebContainer2 webContainer, boolean throwError) throws po1 {
        if (webContainer.isClosed()) {
            throw new po1();
        }
    }

    /**
     * These four getters ignore the container and return shared values from
     * WebContainerSettings.INSTANCE, so every container gets the same object; each may be null.
     */
    public static @Nullable cv0 getCallbackHandler(WebContainer2 webContainer) {
        return WebContainerSettings.INSTANCE.getWebViewListener();
    }

    public static @Nullable qv0 getBridgeHandler(WebContainer2 webContainer) {
        return WebContainerSettings.INSTANCE.getWebViewClient();
    }

    public static @Nullable i63 getNavigationBarHelper(WebContainer2 webContainer) {
        return WebContainerSettings.INSTANCE.getHandler();
    }

    public static @Nullable w63 getToolbarHelper(WebContainer2 webContainer) {
        return WebContainerSettings.INSTANCE.getClientHandler();
    }
}
