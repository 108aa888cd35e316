/*
 * Callbacks for a ScrollingView: a change with an int event code, an attach whose view may be
 * null, and a detach with a non-null view.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ScrollingView;

public interface ViewEventListener
{
    void onViewChanged(@NonNull ScrollingView view, int event);

    void onViewAttached(@Nullable ScrollingView view);

    void onViewDetached(@NonNull ScrollingView view);
}
