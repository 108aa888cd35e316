package com.alipay.deviceid.module.support;

import androidx.annotation.IdRes;

/**
 * 已展开的组件ID提示
 */
public interface ExpandedComponentHints extends CheckableItem {
    /**
     * 已展开的组件ID提示
     *
     * @return 组件ID
     */
    @IdRes
    int getExpandedComponentIdHint();

    /**
     * 已展开的组件ID提示
     *
     * @param expandedComponentIdHint 组件ID
     */
    void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint);
}
