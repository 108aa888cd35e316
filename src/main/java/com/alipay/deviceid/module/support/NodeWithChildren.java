/*
 * A measure result that also exposes its children as a non-null TreeItem list.
 */
package com.alipay.deviceid.module.support;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface NodeWithChildren extends MeasureResult, TreeChildren {
    @Override
    @NotNull
    List<TreeItem> getChildren();
}
