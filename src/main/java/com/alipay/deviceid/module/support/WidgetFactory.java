package com.alipay.deviceid.module.support;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Factory for creating {@link RestrictedCallback}.
 */
public interface WidgetFactory {

    /**
     * 创建包含需要的组件
     *
     * @param context       Current context
     * @param refreshKernel 刷新Kernel
     * @return 包含需要的组件
     */
    @NonNull
    RestrictedCallback createWidget(@NonNull Context context, @NonNull RefreshKernel refreshKernel);
}
