package com.alipay.deviceid.module.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThrowableFunctions {
    /**
     * 将错误处理对象作为错误处理函数返回
     * @param error 错误处理对象
     * @return 错误处理函数
     */
    @NotNull
    public static final Function1<Throwable,Unit> fromErrorHandler(@NotNull final ErrorHandler error){
        // The handler is returned as is, with no wrapping, so ErrorHandler must itself be a
        // Function1 of Throwable to Unit.
        return  error;
    }


    /**
     * 将取消处理对象作为错误处理函数返回
     * @param cancel 取消处理对象
     * @return 错误处理函数
     */
    @NotNull
    public static final Function1<Throwable,Unit> fromCancelHandler(@NotNull final CancelHandler cancel){
        return  cancel;
    }

    /**
     * 以抛出的错误对象调用处理函数，没有错误时为null
     */
    public static final void invokeHandler(@NotNull final Function1<? super Throwable,Unit> handler,@Nullable Throwable error){
        // A null error is passed straight through, so handlers must accept null.
        handler.invoke(error);
    }
}
