/*
 * Supplies one NewsGroupKey, built once at class load from a fixed key, so every caller of
 * getDefaultCredentials gets the same instance.
 */
package com.lanrelio.libs.android.serviceconverge.facade;

import com.alipay.deviceid.module.support.NewsGroupKey;

import org.jetbrains.annotations.NotNull;

/**
 * 默认相关配置保持
 */
public final class DefaultConfigHolder {

	@NotNull
	private static final String DEFAULT_KEY = "default9yids1aypfia8ywept9wsdagh";
	@NotNull
	private static final NewsGroupKey DEFAULT_CREDENTIALS = new NewsGroupKey(DEFAULT_KEY, "");

	@NotNull
	public static NewsGroupKey getDefaultCredentials() {
		return DEFAULT_CREDENTIALS;
	}
}
