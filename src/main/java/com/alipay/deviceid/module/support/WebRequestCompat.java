/*
 * Static helper that answers WebResourceRequest.isRedirect on any device. It asks the platform
 * when the framework supports the feature, and otherwise asks the installed WebView through the
 * androidx glue layer.
 */
package com.alipay.deviceid.module.support;

import android.annotation.SuppressLint;
import android.webkit.WebResourceRequest;

import androidx.annotation.NonNull;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;

public class WebRequestCompat
{
    private WebRequestCompat()
    {
    }

    /**
     * Wraps the platform request in the adapter supplied by the WebView provider.
     */
    private static androidx.webkit.internal.WebResourceRequestAdapter getCompatInstance(WebResourceRequest request)
    {
        return WebViewGlueCommunicator.getCompatConverter().convertWebResourceRequest(request);
    }

    /**
     * Tells whether the request is a redirect.
     *
     */
    @SuppressLint("NewApi")
    public static boolean isRedirect(@NonNull WebResourceRequest webResourceRequest)
    {
        WebViewFeatureInternal feature = WebViewFeatureInternal.WEB_RESOURCE_REQUEST_IS_REDIRECT;
        // The framework path is tried first. NewApi is suppressed because this branch runs only
        // when the platform reports the feature.
        if (feature.isSupportedByFramework())
        {
            return webResourceRequest.isRedirect();
        } else if (feature.isSupportedByWebView())
        {
            return WebRequestCompat.getCompatInstance(webResourceRequest).isRedirect();
        } else
        {
            // Thrown when neither the platform nor the installed WebView supports the feature.
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }
}
