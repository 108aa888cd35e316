/*
 * Declares an object that holds a key, a ConstraintWidget and a WidgetConstraints set together,
 * plus an apply step whose effect each implementation defines.
 */
package com.alipay.deviceid.module.x;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

public interface WidgetState {
    void apply();

    ConstraintWidget getWidget();

    WidgetConstraints getConstraintSet();

    void setWidget(ConstraintWidget widget);

    void setKey(Object key);

    Object getKey();
}
