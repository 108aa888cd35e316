package com.lanrelio.libs.android.serviceconverge.facade;

import com.alipay.deviceid.module.support.jn1;

import org.jetbrains.annotations.NotNull;

/**
 * 默认相关配置保持
 */
public final class DefaultConfigHolder {

	@NotNull
	private static final String DEFAULT_KEY = "default9yids1aypfia8ywept9wsdagh";
	@NotNull
	private static final jn1 DEFAULT_CREDENTIALS = new jn1(DEFAULT_KEY, "");

	@NotNull
	public static jn1 getDefaultCredentials() {
		return DEFAULT_CREDENTIALS;
	}
}
