package com.alipay.deviceid.module.support

/**
 * An error that is thrown to indicate that the operation is not implemented.
 */
public class NotImplementedError(message: String = "An operation is not implemented.") :
    Error(message)
