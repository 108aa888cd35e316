/*
 * Declares a drag target that takes a fraction and runs a suspending drag block at a given
 * priority, with a static helper that fills in the default priority.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.foundation.MutatePriority;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Draggable {
    void setFraction(float fraction);

    @Nullable
    Object drag(@NotNull MutatePriority mutatePriority, @NotNull kotlin.jvm.functions.Function2<? super androidx.compose.foundation.gestures.DragScope, ? super Continuation<? super Unit>, ? extends Object> block, @NotNull Continuation<? super Unit> continuation);

    final class AccountViewModel {
        /**
         * Bit 1 of mask marks that the caller left out mutatePriority: mask 1 replaces it with
         * MutatePriority.Default, while mask 0 keeps the value passed in; a non-null handler
         * always throws.
         */
        public static Object drag$default(Draggable draggable, MutatePriority mutatePriority, kotlin.jvm.functions.Function2 block, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: drag");
            }
            if ((mask & 1) != 0) {
                mutatePriority = MutatePriority.Default;
            }
            return draggable.drag(mutatePriority, block, continuation);
        }
    }
}
