/*
 * Three user categories, each with a fixed Chinese label in the public final description field;
 * @Keep stops shrinking tools from removing or renaming the enum.
 */
package com.lanrelio.libs.android.serviceconverge.facade;

import androidx.annotation.Keep;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

/**
 * 用户类型
 */
@Keep
public enum UserType {
	/**
	 * 通用
	 */
	GENERIC("通用"),

	/**
	 * 个人
	 */
	INDIVIDUAL("个人"),

	/**
	 * 法人
	 */
	LEGAL_PERSON("法人");

	@JvmField
	@NotNull
	public final String description;

	private UserType(String description) {
		this.description = description;
	}
}
