package com.alipay.deviceid.module.support;

/** The node a {@link ModifierNodeElement} attaches (written from that caller; it uses no members). */
public interface ModifierNode {
}
