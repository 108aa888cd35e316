/*
 * Decides whether content can refresh or load more. A set delegate answers both questions;
 * otherwise the SmartUtil checks run with the stored offset.
 */
package com.alipay.deviceid.module.support;

import android.graphics.PointF;
import android.view.View;

/**
 * 滚动越界判断，未设置委托时使用默认判断
 */
public class DefaultScrollBoundaryDecider implements ViewFilter {

  public PointF offset;
  public ViewFilter delegate;
  /**
   * Passed only to the load-more check; defaults to true.
   */
  public boolean loadMoreWhenNotFull = true;

  @Override
  public boolean isAccepted(View content) {
    if (delegate != null) {
      return delegate.isAccepted(content);
    }

    return com.scwang.smart.refresh.layout.util.SmartUtil.canRefresh(content, offset);
  }

  @Override
  public boolean isRejected(View content) {
    if (delegate != null) {
      return delegate.isRejected(content);
    }

    return com.scwang.smart.refresh.layout.util.SmartUtil.canLoadMore(content, offset, loadMoreWhenNotFull);
  }
}
