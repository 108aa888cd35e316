/*
 * Nested-scrolling parent contract with an onNestedScroll overload that takes an extra int array,
 * consumed, after the scroll type.
 */
package com.alipay.deviceid.module.support;

import android.view.View;

import androidx.annotation.NonNull;

public interface NestedScrollCallback extends androidx.core.view.NestedScrollingParent2 {

    void onNestedScroll( @NonNull View target , int dxConsumed , int dyConsumed , int dxUnconsumed ,
            int dyUnconsumed , int type , @NonNull int[] consumed );

}
