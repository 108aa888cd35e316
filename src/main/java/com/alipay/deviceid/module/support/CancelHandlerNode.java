package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.Nullable;

/**
 * A job node whose job's cancellation goes to onCancel.
 */
public abstract class CancelHandlerNode extends CancellingJobNode {
    public abstract void onCancel(@Nullable Throwable cause);

    @Override
    public void cancelParent(@Nullable Throwable cause) {
        onCancel(cause);
    }
}
