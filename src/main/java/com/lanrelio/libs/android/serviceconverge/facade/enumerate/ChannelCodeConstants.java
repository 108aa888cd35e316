/*
 * Holds eleven channel code strings as public constants, plus a singleton INSTANCE and a no-op
 * static method whose body is empty and which carries a Kotlin deprecation annotation.
 */
package com.lanrelio.libs.android.serviceconverge.facade.enumerate;

import kotlin.ReplaceWith;

import org.jetbrains.annotations.NotNull;

//服务码枚举

/**
 * 渠道Code代码
 */
public final class ChannelCodeConstants {
	/**
	 * Private, so the INSTANCE field below is the only object of this class.
	 */
	private ChannelCodeConstants() {}

	@NotNull
	public static final String CHANNEL_1 = "codeY8hS1jI7fV1dL2zb";
	@NotNull
	public static final String CHANNEL_2 = "codeP4lM2rQ6bA7t";
	@NotNull
	public static final String CHANNEL_3 = "codeDGvvH5tcfT2HF957";
	@NotNull
	public static final String CHANNEL_4 = "codeA1zW2mY4ePdW4xab";
	@NotNull
	public static final String CHANNEL_5 = "code6pQ1rQ4fQ9c0";
	@NotNull
	public static final String CHANNEL_6 = "code0wZ2qD2gL9xH";
	@NotNull
	public static final String CHANNEL_7 = "code4zHgy10qml7C";
	@NotNull
	public static final String CHANNEL_8 = "code4nH3fAi1yyWH";
	/**
	 * CHANNEL_9 holds the same string as CHANNEL_3, so the two cannot be told apart by value.
	 */
	@NotNull
	public static final String CHANNEL_9 = "codeDGvvH5tcfT2HF957";
	@NotNull
	public static final String CHANNEL_10 = "codebUe9Vx0enn5TfUgP";
	@NotNull
	public static final String CHANNEL_11 = "codeGB35HP94kUBp8hml";
	/**
	 * Created at class load through the private constructor, matching the layout of a Kotlin
	 * object; the constants are static and readable without it.
	 */
	@NotNull
	public static final ChannelCodeConstants INSTANCE = new ChannelCodeConstants();

	// Carries the Kotlin deprecation annotation of a channel code constant.
	@kotlin.Deprecated(message = "Use CHANNEL_AFFAIR instead.", replaceWith = @ReplaceWith(expression = "CHANNEL_AFFAIR", imports = {}))
	public static void deprecatedChannelAnnotations() {}
}
