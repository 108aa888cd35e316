/*
 * Subclasses decide, on a worker thread, whether to answer a web resource request themselves,
 * returning a response or null.
 */
package com.alipay.deviceid.module.support;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

public abstract class WebResourceInterceptor {

    @WorkerThread
    @Nullable
    public abstract WebResourceResponse shouldInterceptRequest(@NonNull WebResourceRequest request);
}
