package com.alipay.deviceid.module.support;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/** A node that holds child items (written from NodeWithChildren, which narrows its children). */
public interface TreeChildren {
    @NotNull
    List<TreeItem> getChildren();
}
