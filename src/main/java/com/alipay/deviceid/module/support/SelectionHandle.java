/*
 * Contract for a drawable selection handle: showing state and visibility, offset lookup, drawing
 * into a DrawScope, starting and moving a drag, updating a start-end selection, and release.
 */
package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SelectionHandle {
   void release();

   boolean isShowing();

   long getHandleOffset(long offset);

   void drawHandle(@NotNull androidx.compose.ui.graphics.drawscope.DrawScope scope);

   long startHandleDrag(long offset, @Nullable androidx.compose.ui.geometry.Offset position, int source);

   void moveHandle(long offset);

   void updateSelection(long start, long end, @Nullable androidx.compose.ui.geometry.Offset position, int source);

   void setHandleVisible(long offset, boolean visible);
}
