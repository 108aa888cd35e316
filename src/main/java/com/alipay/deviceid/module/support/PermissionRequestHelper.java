/*
 * Static register entry point for a permission request adapter, kept from shrinking by the Keep
 * annotation.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.Keep;

import com.lanrelio.libs.android.support.permission.PermissionRequestAdapter;

public final class PermissionRequestHelper {
	@Keep
	public static void register(PermissionRequestAdapter provider) {
	}
}
