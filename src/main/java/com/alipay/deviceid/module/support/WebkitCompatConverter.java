/*
 * Converts between platform webkit objects and the InvocationHandler form used across the support
 * library boundary, delegating every conversion to one boundary converter. The to methods cast the
 * converter's result to the platform type, and the from methods return its handler as is. The two
 * adapter methods wrap a handler after casting it with castToSuppLibClass.
 */
package com.alipay.deviceid.module.support;

import android.webkit.SafeBrowsingResponse;
import android.webkit.ServiceWorkerWebSettings;
import android.webkit.WebMessagePort;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.WebResourceRequestBoundaryInterface;
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public class WebkitCompatConverter {
    /**
     * Supplied by the caller and used by every method; the class keeps no other state.
     */
    private final WebkitToCompatConverterBoundaryInterface boundaryConverter;

    public WebkitCompatConverter(WebkitToCompatConverterBoundaryInterface boundaryConverter) {
        this.boundaryConverter = boundaryConverter;
    }

    /**
     * Callers must be on API 27 or higher. A handler whose converted result is not a
     * SafeBrowsingResponse fails the cast with ClassCastException.
     */
    @RequiresApi(27)
    @NonNull
    public SafeBrowsingResponse toSafeBrowsingResponse(@NonNull InvocationHandler invocationHandler) {
        return (SafeBrowsingResponse) this.boundaryConverter.convertSafeBrowsingResponse(invocationHandler);
    }

    /**
     * The overload used here already returns an InvocationHandler, so no cast is needed, unlike
     * the to direction.
     */
    @NonNull
    public InvocationHandler fromSafeBrowsingResponse(@NonNull SafeBrowsingResponse safeBrowsingResponse) {
        return this.boundaryConverter.convertSafeBrowsingResponse(safeBrowsingResponse);
    }

    /**
     * Requires API 24 and follows the same cast pattern as the safe-browsing pair.
     */
    @RequiresApi(24)
    @NonNull
    public ServiceWorkerWebSettings toServiceWorkerSettings(@NonNull InvocationHandler invocationHandler) {
        return (ServiceWorkerWebSettings) this.boundaryConverter.convertServiceWorkerSettings(invocationHandler);
    }

    @NonNull
    public InvocationHandler fromServiceWorkerSettings(@NonNull ServiceWorkerWebSettings serviceWorkerWebSettings) {
        return this.boundaryConverter.convertServiceWorkerSettings(serviceWorkerWebSettings);
    }

    /**
     * Unlike the other to methods, this one carries no API level annotation and returns a
     * WebSettingsAdapter rather than a platform type.
     */
    @NonNull
    public WebSettingsAdapter toSettingsAdapter(WebSettings webSettings) {
        // The converted handler goes through castToSuppLibClass with the boundary interface class before being
        // wrapped.
        return new WebSettingsAdapter(org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebSettingsBoundaryInterface.class, this.boundaryConverter.convertSettings(webSettings)));
    }

    /**
     * Requires API 23. A handler that does not convert to a WebMessagePort fails the cast.
     */
    @RequiresApi(23)
    @NonNull
    public WebMessagePort toWebMessagePort(@NonNull InvocationHandler invocationHandler) {
        return (WebMessagePort) this.boundaryConverter.convertWebMessagePort(invocationHandler);
    }

    @NonNull
    public InvocationHandler fromWebMessagePort(@NonNull WebMessagePort webMessagePort) {
        return this.boundaryConverter.convertWebMessagePort(webMessagePort);
    }

    /**
     * Requires API 23. A handler that does not convert to a WebResourceError fails the cast.
     */
    @RequiresApi(23)
    @NonNull
    public WebResourceError toWebResourceError(@NonNull InvocationHandler invocationHandler) {
        return (WebResourceError) this.boundaryConverter.convertWebResourceError(invocationHandler);
    }

    @NonNull
    public InvocationHandler fromWebResourceError(@NonNull WebResourceError webResourceError) {
        return this.boundaryConverter.convertWebResourceError(webResourceError);
    }

    /**
     * Same shape as toSettingsAdapter: the converted request is cast to
     * WebResourceRequestBoundaryInterface through castToSuppLibClass before it is wrapped.
     */
    @NonNull
    public WebResourceRequestAdapter toRequestAdapter(WebResourceRequest webResourceRequest) {
        return new WebResourceRequestAdapter(org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebResourceRequestBoundaryInterface.class, this.boundaryConverter.convertWebResourceRequest(webResourceRequest)));
    }
}
