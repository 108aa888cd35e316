/*
 * Callbacks for a text-selection handle at a packed long position: hit testing, drag start and end
 * with a SelectionAdjustment, and taps, each returning a boolean.
 */
package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;

public interface TextSelectionHandler {
    boolean containsHandle(
            long position
                          );

    boolean onDragStart(
            long position,
            @NotNull androidx.compose.foundation.text.selection.SelectionAdjustment handle
                       );

    boolean onDragEnd(
            long position,
            @NotNull androidx.compose.foundation.text.selection.SelectionAdjustment handle
                     );

    boolean onTapHandle(
            long position
                       );
}
