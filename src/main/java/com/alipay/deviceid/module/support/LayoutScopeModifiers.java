/*
 * Declares Compose layout-scope calls that each take a Modifier and return a Modifier.
 * @LayoutScopeMarker keeps receivers of an outer marked scope from being used implicitly inside
 * nested ones.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.foundation.layout.LayoutScopeMarker;
import androidx.compose.runtime.Immutable;
import androidx.compose.runtime.Stable;

import org.jetbrains.annotations.NotNull;

@LayoutScopeMarker
@Immutable
public interface LayoutScopeModifiers {

    @Stable
    @NotNull
    androidx.compose.ui.Modifier weight(@NotNull androidx.compose.ui.Modifier modifier);

    @Stable
    @NotNull
    androidx.compose.ui.Modifier align(@NotNull androidx.compose.ui.Modifier modifier, @NotNull androidx.compose.ui.Alignment alignment);
}
