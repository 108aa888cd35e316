package com.alipay.deviceid.module.support;

/** One child item of a {@link TreeChildren} node (written from NodeWithChildren; its callers use no members). */
public interface TreeItem {
}
