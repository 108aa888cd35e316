package com.alipay.deviceid.module.x;

import androidx.constraintlayout.core.widgets.e;

public interface WidgetState {
    void apply();

    e getWidget();

    WidgetConstraints getConstraintSet();

    void setWidget(e widget);

    void setKey(Object key);

    /**
     * The key is a plain Object, so callers cast it on retrieval.
     */
    Object getKey();
}
