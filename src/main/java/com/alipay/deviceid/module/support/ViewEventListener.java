package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.p;

/**
 * Callbacks for view changes. Only onViewAttached may receive a null view.
 */
public interface ViewEventListener
{
    void onViewChanged(@NonNull p view, int event);

    void onViewAttached(@Nullable p view);

    void onViewDetached(@NonNull p view);
}
