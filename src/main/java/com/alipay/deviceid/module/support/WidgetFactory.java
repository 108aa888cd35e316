package com.alipay.deviceid.module.support;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Factory for creating {@link com.scwang.smart.refresh.layout.api.RefreshComponent}.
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
    com.scwang.smart.refresh.layout.api.RefreshComponent createWidget(@NonNull Context context, @NonNull com.scwang.smart.refresh.layout.api.RefreshKernel refreshKernel);
}
