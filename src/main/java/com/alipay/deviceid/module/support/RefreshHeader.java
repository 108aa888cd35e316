/*
 * Declares the contract for a pull-to-refresh header. It extends the refresh library's
 * RefreshComponent with callbacks for initialisation, horizontal and vertical drag, release,
 * animation start and finish. It also adds colour, view and spinner-style queries. The RestrictTo
 * callbacks are meant for the library and subclasses, not for app code to call directly.
 */
package com.alipay.deviceid.module.support;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public interface RefreshHeader extends RefreshComponent
{
	@RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
	void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

	@RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
	void onHorizontalDrag(float percent, int offset, int height);

	@RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
	void onReleased(@NonNull final RefreshLayout headerContext, int height, int maxDragHeight);

	@RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
	void onStartAnimator(@NonNull final RefreshLayout headerStartContext, int headerHeight, int maxDragHeight);

	@RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
	void onMoving(final boolean dragging, final float percent, final int offset, final int headerHeight, final int maxDragHeight);

	/**
	 * onFinish is the only callback here that returns a value: an int given back to its caller.
	 */
	@RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
	int onFinish(@NonNull RefreshLayout headerContext, boolean success);

	/**
	 * Takes any number of colour ints, including none.
	 */
	@RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
	void setPrimaryColors(@ColorInt int... colors);

	boolean isSupportHorizontalDrag();

	/**
	 * getSpinnerStyle and getView are declared non-null, so implementations must return an object
	 * for both.
	 */
	@NonNull SpinnerStyle getSpinnerStyle();

	@NonNull
	View getView();
}
