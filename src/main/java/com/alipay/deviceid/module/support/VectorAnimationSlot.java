/*
 * Abstract base whose subclasses implement renderVector, a Composable that takes the vector, a
 * Boolean state holder, a repeat count and an index within count.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.animation.core.n0;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class VectorAnimationSlot<T> {

    /**
     * Private, so code outside this class can only subclass through the public constructor that
     * takes a ConstructorMarker.
     */
    private VectorAnimationSlot() {
    }

    public VectorAnimationSlot(ConstructorMarker marker) {
        this();
    }

    @Composable
    public abstract void renderVector(@NotNull androidx.compose.animation.graphics.vector.l vector, @NotNull n0<Boolean> atEnd,
            int repeatCount, int index, int count,
            @Nullable Composer $composer, int $changed);
}
