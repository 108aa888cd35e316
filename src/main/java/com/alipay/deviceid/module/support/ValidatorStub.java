/*
 * Accepts every Activatable: isValid returns true for any argument, null included.
 */
package com.alipay.deviceid.module.support;

public final class ValidatorStub {
    public static boolean isValid(Activatable activatable) {
        return true;
    }
}
