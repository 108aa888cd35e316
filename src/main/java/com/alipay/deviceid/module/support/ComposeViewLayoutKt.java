/*
 * Places an Android View at the root-relative position of a Compose layout node while keeping the
 * view's measured size.
 */
package com.alipay.deviceid.module.support;

import android.view.View;

public final class ComposeViewLayoutKt {
    private static final int UNSET_OFFSET = Integer.MIN_VALUE;

    public static final void layoutView(final View view, androidx.compose.ui.node.j modifier) {
        placeView(view, modifier);
    }

    private static final void placeView(View view, androidx.compose.ui.node.j modifier) {
        long offset = LayoutPositions.positionInRoot(modifier.m());
        int left = kotlin.math.b.J0(androidx.compose.ui.geometry.d_2.p(offset));
        int top = kotlin.math.b.J0(androidx.compose.ui.geometry.d_2.r(offset));
        // Right and bottom come from the measured size, so the view must already be measured; for
        // example, left 10 and measured width 50 give right 60.
        view.layout(left, top, view.getMeasuredWidth() + left, view.getMeasuredHeight() + top);
    }
}
