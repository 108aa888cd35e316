/*
 * Marks a vararg function returning Object as a stable value for Compose compiler use.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.runtime.ComposeCompilerApi;
import androidx.compose.runtime.Stable;

@ComposeCompilerApi
@Stable
public interface StableValue extends kotlin.jvm.functions.FunctionN<Object> {

}
