package com.alipay.deviceid.module.support;

/**
 * All four getters choose their source with the same h() test. A change in one must be made in all
 * four.
 */
public final class WindowInsetsHelper {
	public static int getLeftInset(final com.google.accompanist.insets.q.b windowInsets) {
		return (windowInsets.h() ? windowInsets.c() : windowInsets.f()).j();
	}

	public static int getTopInset(final com.google.accompanist.insets.q.b windowInsets) {
		return (windowInsets.h() ? windowInsets.c() : windowInsets.f()).a();
	}

	public static int getRightInset(final com.google.accompanist.insets.q.b windowInsets) {
		return (windowInsets.h() ? windowInsets.c() : windowInsets.f()).m();
	}

	public static int getBottomInset(final com.google.accompanist.insets.q.b windowInsets) {
		return (windowInsets.h() ? windowInsets.c() : windowInsets.f()).b();
	}
}
