/*
 * Linked-list node that can also be called with a Throwable, with subclasses reacting through
 * onCancelled.
 */
package com.alipay.deviceid.module.support;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public abstract class CancelHandler extends kotlinx.coroutines.internal.LockFreeLinkedListNode implements kotlin.jvm.functions.Function1<Throwable, Unit> {
    public abstract void onCancelled(@Nullable Throwable cause);
}
