package com.alipay.deviceid.module.support;

public abstract class NonInstantiableBase {
    /**
     * Private, so subclasses must go through the public constructor that takes the marker.
     */
    private NonInstantiableBase() {}

    // Public entry point that takes a marker argument and delegates to the private constructor.
    public NonInstantiableBase(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }
}
