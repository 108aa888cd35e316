/*
 * Extends the kotlinx.coroutines ThreadContextElement with a copy method that returns another
 * StatefulContext and a withElement method that returns a CoroutineContext. Java implementations
 * can provide fold, get, minusKey and plus by calling the matching static method in the nested
 * DefaultImpls. The two opt-in annotations mark it as built on experimental and delicate coroutine
 * APIs, so Kotlin callers must opt in too.
 */
package com.alipay.deviceid.module.x;

import kotlinx.coroutines.DelicateCoroutinesApi;
import kotlinx.coroutines.ExperimentalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.CoroutineContext;

@ExperimentalCoroutinesApi
@DelicateCoroutinesApi
public interface StatefulContext<S> extends kotlinx.coroutines.ThreadContextElement<S> {
    @NotNull
    StatefulContext<S> copy();

    @NotNull
    CoroutineContext withElement(@NotNull CoroutineContext.Element element);

    /**
     * Static forwarders for the CoroutineContext defaults. Each passes its arguments unchanged to
     * ThreadContextElement.DefaultImpls, so the behaviour is defined there only.
     */
    public final class DefaultImpls {
        /**
         * Passes the initial value r and the combining function through unchanged, so the result
         * has whatever type R the function produces.
         */
        public static <S, R> R fold(@NotNull StatefulContext<S> statefulContext, R r, @NotNull kotlin.jvm.functions.Function2<? super R, ? super CoroutineContext.Element, ? extends R> callable2) {
            return kotlinx.coroutines.ThreadContextElement.DefaultImpls.fold(statefulContext, r, callable2);
        }

        @Nullable
        public static <S, E extends CoroutineContext.Element> E get(@NotNull StatefulContext<S> statefulContext, @NotNull CoroutineContext.Key<E> key) {
            return kotlinx.coroutines.ThreadContextElement.DefaultImpls.get(statefulContext, key);
        }

        @NotNull
        public static <S> CoroutineContext minusKey(@NotNull StatefulContext<S> statefulContext, @NotNull CoroutineContext.Key<?> key) {
            return kotlinx.coroutines.ThreadContextElement.DefaultImpls.minusKey(statefulContext, key);
        }

        @NotNull
        public static <S> CoroutineContext plus(@NotNull StatefulContext<S> statefulContext, @NotNull CoroutineContext coroutineContext) {
            return kotlinx.coroutines.ThreadContextElement.DefaultImpls.plus(statefulContext, coroutineContext);
        }
    }
}
