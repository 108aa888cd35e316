/*
 * Checked exception that carries only a message, with no cause.
 */
package com.alipay.deviceid.module.support;

public final class ConfigException extends Exception {
	public ConfigException(String message) {
		super(message);
	}
}
