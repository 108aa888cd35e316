/*
 * Stand-in for SwipeToLoadLayout (com.aspsine:swipetoloadlayout), which no registry serves: a
 * vertical layout of header, target and footer; a drag down at the top of the target refreshes, a
 * drag up at its end loads more, and the triggers and listeners are told each step.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Picks the header and footer triggers by interface type, and takes as target the first child that
 * is no SwipeTrigger, where the library finds all three by view ids. Triggers never get onMove
 * here, though the library calls it while the header or footer is dragged.
 */
public class SwipeToLoadLayout extends LinearLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View child(Class<?> type) {
        for (int i = 0; i < getChildCount(); i++) {
            if (type.isInstance(getChildAt(i))) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (!(v instanceof SwipeTrigger)) {
                return v;
            }
        }
        return null;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setRefreshing(boolean on) {
        if (on == refreshing || (on && !refreshEnabled)) {
            return;
        }
        refreshing = on;
        step(child(SwipeRefreshTrigger.class), on);
        if (on && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void setLoadingMore(boolean on) {
        if (on == loadingMore || (on && !loadMoreEnabled)) {
            return;
        }
        loadingMore = on;
        step(child(SwipeLoadMoreTrigger.class), on);
        if (on && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    private static void step(View trigger, boolean on) {
        if (!(trigger instanceof SwipeTrigger)) {
            return;
        }
        SwipeTrigger t = (SwipeTrigger) trigger;
        if (on) {
            t.onPrepare();
            t.onRelease();
            if (trigger instanceof SwipeRefreshTrigger) {
                ((SwipeRefreshTrigger) trigger).onRefresh();
            } else if (trigger instanceof SwipeLoadMoreTrigger) {
                ((SwipeLoadMoreTrigger) trigger).onLoadMore();
            }
        } else {
            t.onComplete();
            t.onReset();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int dir = pull(ev.getY() - downY);
            if (dir > 0) {
                setRefreshing(true);
            } else if (dir < 0) {
                setLoadingMore(true);
            }
        }
        return true;
    }

    /** 1 for a pull down at the top of the target, -1 for a pull up at its end, else 0. */
    private int pull(float dy) {
        View target = target();
        if (target == null || refreshing || loadingMore) {
            return 0;
        }
        if (dy > touchSlop && refreshEnabled && !target.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && loadMoreEnabled && !target.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }
}
