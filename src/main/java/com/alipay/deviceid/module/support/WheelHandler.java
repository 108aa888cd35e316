/*
 * Handler that routes messages for one WheelView by their what code to a redraw, a fling scroll or
 * the selection callback. It is built with the no-argument Handler constructor, so it runs
 * messages on the Looper of the thread that created it.
 */
package com.alipay.deviceid.module.support;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class WheelHandler extends Handler {
    public static final int MSG_INVALIDATE = 1000;
    public static final int MSG_FLING = 2000;
    public static final int MSG_SCROLL = 3000;
    /**
     * Target of every handled message, held strongly for as long as the handler lives.
     */
    private final WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
        // 1000 redraws, 2000 flings the wheel, and 3000 tells the selected item. Any other code is ignored.
        if (what != MSG_INVALIDATE) {
            if (what != MSG_FLING) {
                if (what == MSG_SCROLL) {
                    this.wheelView.onItemSelected();
                }
            } else {
                this.wheelView.smoothScroll(WheelView.ACTION.FLING);
            }
        } else {
            this.wheelView.invalidate();
        }

    }
}
