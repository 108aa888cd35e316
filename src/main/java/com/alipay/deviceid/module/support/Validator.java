/*
 * Base type whose subclasses report through isValid whether their state is valid.
 */
package com.alipay.deviceid.module.support;

public abstract class Validator {


    public abstract boolean isValid();
}
