/*
 * Base hooks for binding and unbinding a data binding. By default they do nothing, and canBind
 * accepts any binding.
 */
package com.alipay.deviceid.module.support;

public abstract class BindingHandler<T extends androidx.databinding.ViewDataBinding> {
    public void onBind(T binding) {}
    public void onUnbind(T binding) {}
    public boolean canBind(T binding) {
        return true;
    }
}
