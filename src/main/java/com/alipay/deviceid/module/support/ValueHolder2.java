/*
 * ObservableData subclass whose setValue and postValue overrides pass straight to the superclass.
 * Its constructors start it with or without an initial value.
 */
package com.alipay.deviceid.module.support;

public class ValueHolder2<T> extends ObservableData<T> {
    public ValueHolder2() {}

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    public ValueHolder2(T initialValue) {
        super(initialValue);
    }
}
