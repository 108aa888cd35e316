/*
 * Gets a ContentProvider's Context and fails fast when it is not yet available.
 */
package com.alipay.deviceid.module.support;

import android.content.ContentProvider;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Utilities related to {@link ContentProvider#getContext()}.
 */
public final class ProviderContexts {
    private ProviderContexts() {
        // empty
    }

    @NonNull
    public static Context requireContext(@NonNull ContentProvider provider) {
        final Context context = provider.getContext();
        // getContext can return null, for example before the provider is attached. The exception
        // replaces a later NullPointerException at the caller.
        if (context == null) {
            throw new IllegalStateException("Cannot find context from the provider.");
        }
        return context;
    }
}
