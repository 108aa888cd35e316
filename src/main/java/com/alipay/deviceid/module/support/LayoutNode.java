/*
 * Declares a node with child item infos, an integer width and height, and a depth.
 */
package com.alipay.deviceid.module.support;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface LayoutNode {
  @NotNull
  public List<LazyItemInfo> getChildren();

  public int getWidth();

  public int getHeight();

  public int getDepth();
}
