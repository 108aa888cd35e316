package com.alipay.deviceid.module.support;

/**
 * activity生命周期回调
 */
@Deprecated
public interface LifecycleCallback {
    /**
     * onStart生命周期
     */
    void onStart();

    /**
     * onStop 生命周期
     */
    void onStop();
}
