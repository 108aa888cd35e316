/*
 * Declares the modifier functions offered to children inside a column-style layout scope:
 * horizontal alignment, alignment by a line or a baseline, and weighted sizing. The nested
 * Defaults helper fills in the default for weight's fill flag and forwards the call to the scope.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.foundation.layout.LayoutScopeMarker;
import androidx.compose.runtime.Immutable;
import androidx.compose.runtime.Stable;
import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.NotNull;

@LayoutScopeMarker
@Immutable
public interface ColumnScope {
   @Stable
   @NotNull
   Modifier align(@NotNull Modifier modifier, @NotNull androidx.compose.ui.Alignment.Horizontal alignment);

    final class Defaults {
        /**
         * A non-null handler marks a super call and is rejected with
         * UnsupportedOperationException. Otherwise the helper forwards to scope.weight.
         */
        public static Modifier weight$default(
                ColumnScope scope,
                Modifier modifier,
                float weight,
                boolean fill,
                int mask,
                Object handler
        ) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: weight");
            } else {
                // Bit 2 means fill was omitted, so a call that gives only the modifier and 1f ends
                // up as weight(modifier, 1f, true).
                if ((mask & 2) != 0) {
                    fill = true;
                }

                return scope.weight(modifier, weight, fill);
            }
        }
    }

    @Stable
    @NotNull
    Modifier alignBy(@NotNull Modifier modifier, @NotNull kotlin.jvm.functions.Function1<? super androidx.compose.ui.layout.Measured, Integer> alignmentLineBlock);

    @Stable
    @NotNull
    Modifier alignByBaseline(@NotNull Modifier modifier);

    @Stable
    @NotNull
    Modifier alignBy(@NotNull Modifier modifier, @NotNull androidx.compose.ui.layout.VerticalAlignmentLine alignmentLine);

    @Stable
    @NotNull
    Modifier weight(@NotNull Modifier modifier, float weight, boolean fill);
}
