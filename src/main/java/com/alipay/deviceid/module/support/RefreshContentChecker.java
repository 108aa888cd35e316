/*
 * Decides refresh and load-more eligibility for a SmartRefreshLayout content view. It prefers a
 * supplied delegate and otherwise uses SmartUtil's checks with the stored touch point.
 */
package com.alipay.deviceid.module.support;

import android.graphics.PointF;
import android.view.View;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

public class RefreshContentChecker implements ScrollBoundaryDecider {
    public ScrollBoundaryDecider delegate;
    public PointF touchPoint;
    /**
     * This flag is passed only to the load-more check and defaults to true.
     */
    public boolean strictEdge = true;

    @Override
    public boolean canRefresh(View content) {
        // A non-null delegate fully replaces the built-in check, and touchPoint is then ignored.
        if (delegate != null) {
            return delegate.canRefresh(content);
        }
        return com.scwang.smart.refresh.layout.util.SmartUtil.canRefresh(content, touchPoint);
    }

    @Override
    public boolean canLoadMore(View content) {
        if (delegate != null) {
            return delegate.canLoadMore(content);
        }
        return com.scwang.smart.refresh.layout.util.SmartUtil.canLoadMore(content, touchPoint, strictEdge);
    }
}
