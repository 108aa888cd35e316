/*
 * Extends KType with resolveType, which gives a nullable Java reflection Type.
 */
package com.alipay.deviceid.module.support;

import java.lang.reflect.Type;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.Nullable;

@SinceKotlin(version = "1.4")
public interface TypeHolder extends kotlin.reflect.KType {
    
    @Nullable
    Type resolveType();
}
