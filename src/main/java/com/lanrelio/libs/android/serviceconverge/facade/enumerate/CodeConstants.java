/*
 * Holds twenty-four service code strings as public constants, plus a singleton INSTANCE built
 * through the private constructor; the class has no behaviour of its own.
 */
package com.lanrelio.libs.android.serviceconverge.facade.enumerate;

import org.jetbrains.annotations.NotNull;

//服务码枚举

/**
 * Code代码
 */
public final class CodeConstants {
	/**
	 * Private, so the INSTANCE field at the end is the only object of this class.
	 */
	private CodeConstants() {}

	@NotNull
	public static final String CODE_1 = "code0tC0uC9yK7ip";
	@NotNull
	public static final String CODE_2 = "code2sC7kP2zH0w2";
	@NotNull
	public static final String CODE_3 = "code3yQ8qY1yB5v0";
	@NotNull
	public static final String CODE_4 = "code1nX6jS5nC3o3";
	@NotNull
	public static final String CODE_5 = "codePpP43U4inLD6";
	@NotNull
	public static final String CODE_6 = "code8qM1mF7wS4d5";
	@NotNull
	public static final String CODE_7 = "code8lH3nO6eP9hu";
	@NotNull
	public static final String CODE_8 = "code4lsoqxzgdvs5";
	@NotNull
	public static final String CODE_9 = "code0uB1nB0gG1l5";
	@NotNull
	public static final String CODE_10 = "code1pW5vQ4yP9k3";
	@NotNull
	public static final String CODE_11 = "code6uF2xE9kY1i8";
	@NotNull
	public static final String CODE_12 = "code3fM2tO9lD9u9";
	@NotNull
	public static final String CODE_13 = "code7zE0qM4cX4g9";
	@NotNull
	public static final String CODE_14 = "code8gb53k3xoya7";
	@NotNull
	public static final String CODE_15 = "code5ml9dA5px3o3";
	@NotNull
	public static final String CODE_16 = "codeD0dE6yS3fS7f";
	@NotNull
	public static final String CODE_17 = "code88t0qQ4cV4gU";
	@NotNull
	public static final String CODE_18 = "code4B02GtZ908Z4";
	@NotNull
	public static final String CODE_19 = "code5m67fG1Bc529";
	@NotNull
	public static final String CODE_20 = "code6FAje9BLp8WM";
	/**
	 * CODE_21 has the same value as ChannelCodeConstants.CHANNEL_1, so comparing by value cannot
	 * tell which set a string came from.
	 */
	@NotNull
	public static final String CODE_21 = "codeY8hS1jI7fV1dL2zb";
	@NotNull
	public static final String CODE_22 = "codeC3Eg6yS3fF3S";
	@NotNull
	public static final String CODE_23 = "codeM6GrzXS3fD0a";
	@NotNull
	public static final String CODE_24 = "codeC9bM2iP2dI4m";
	/**
	 * Created at class load to match the layout of a Kotlin object; every code above is static and
	 * can be read without this instance.
	 */
	@NotNull
	public static final CodeConstants INSTANCE = new CodeConstants();
}
