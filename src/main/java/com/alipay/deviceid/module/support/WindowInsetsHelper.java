package com.alipay.deviceid.module.support;

/**
 * All four getters choose their source with the same animation-in-progress test. A change in one must be made in all
 * four.
 */
public final class WindowInsetsHelper {
	public static int getLeftInset(final com.google.accompanist.insets.WindowInsets.Type windowInsets) {
		return (windowInsets.getAnimationInProgress() ? windowInsets.getAnimatedInsets() : windowInsets.getLayoutInsets()).getLeft();
	}

	public static int getTopInset(final com.google.accompanist.insets.WindowInsets.Type windowInsets) {
		return (windowInsets.getAnimationInProgress() ? windowInsets.getAnimatedInsets() : windowInsets.getLayoutInsets()).getTop();
	}

	public static int getRightInset(final com.google.accompanist.insets.WindowInsets.Type windowInsets) {
		return (windowInsets.getAnimationInProgress() ? windowInsets.getAnimatedInsets() : windowInsets.getLayoutInsets()).getRight();
	}

	public static int getBottomInset(final com.google.accompanist.insets.WindowInsets.Type windowInsets) {
		return (windowInsets.getAnimationInProgress() ? windowInsets.getAnimatedInsets() : windowInsets.getLayoutInsets()).getBottom();
	}
}
