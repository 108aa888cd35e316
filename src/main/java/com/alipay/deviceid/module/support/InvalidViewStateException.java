/*
 * An IllegalStateException subtype that only forwards its message to the parent constructor.
 */
package com.alipay.deviceid.module.support;

public final class InvalidViewStateException extends IllegalStateException{static final private long serialVersionUID = 1644750035281290266L;public InvalidViewStateException(String p0){
				super(p0);
				}
}
