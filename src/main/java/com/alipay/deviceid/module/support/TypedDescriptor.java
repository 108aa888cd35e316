/*
 * Adds a non-null class type to a descriptor source.
 */
package com.alipay.deviceid.module.support;

import org.jetbrains.annotations.NotNull;

public interface TypedDescriptor extends Describable {
    @NotNull
    Class<?> getType();
}
