/*
 * Declares a source of descriptors, returned as a non-null collection that can hold descriptors of
 * any type.
 */
package com.alipay.deviceid.module.support;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface Describable {
    @NotNull
    Collection<Descriptor<?>> getDescriptors();
}
