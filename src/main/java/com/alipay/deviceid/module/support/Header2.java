package com.alipay.deviceid.module.support;

/** One header of a {@link NetworkRequest2} (written from that caller, which uses no members). */
public interface Header2 {
}
