/*
 * Vertical notice ticker that shows a fixed number of item rows. On a timer it slides the rows up
 * by one row height while fading the top row out and a new bottom row in, cycling through the data
 * without end. setData builds the first rows and starts a main-thread timer; each tick runs
 * advance, which appends the next item's row, and the layout pass that follows starts the
 * animation in startScroll. When the animation ends, onScrollEnd drops the top row, resets the
 * scroll offset and posts the next tick, so the cycle keeps running while the view is attached.
 */
package com.lanrelio.libs.android.serviceconverge.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.ArrayList;
import java.util.List;

public final class AutoScrollNoticeView extends LinearLayoutCompat {

    private static final Interpolator DEFAULT_INTERPOLATOR = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();

    /**
     * Holds the caller's data as Object so the single typed factory given to setData can be stored
     * without a type parameter on the view.
     */
    private final List<Object> items = new ArrayList<>();
    private final Handler handler;
    private final ValueAnimator scrollAnimator;
    private int visibleCount;
    /**
     * visibleCount is how many rows show at once; currentIndex is the data index of the top row,
     * or -1 when there is no data, which advance treats as stopped.
     */
    private int currentIndex;

    /**
     * Gate read by the addView override; only setData and advance open it, and only around their
     * own additions.
     */
    private boolean allowAddView = false;

    private ItemViewFactory<Object> viewFactory;
    private long nextDelay;
    private long scrollDuration;
    /**
     * Set by advance after a row is appended; the next onLayout clears it and starts the scroll,
     * so the animation begins only after the new row has been measured.
     */
    private boolean pendingScroll;
    private Interpolator scrollInterpolator;
    /**
     * The single live timer task; null means auto scroll is stopped.
     */
    private NextScrollTask nextRunnable;

    public AutoScrollNoticeView(Context context) {
        this(context, null);
    }

    public AutoScrollNoticeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollNoticeView(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler(Looper.getMainLooper());
        scrollAnimator = ValueAnimator.ofInt(0, 1);
        visibleCount = 0;
        viewFactory = null;
        // Defaults are a 3000 ms pause between scrolls and a 400 ms scroll.
        nextDelay = 3000L;
        scrollDuration = 400L;
        scrollInterpolator = DEFAULT_INTERPOLATOR;
        pendingScroll = false;
        currentIndex = -1;
        this.setOrientation(LinearLayoutCompat.VERTICAL);
    }

    /**
     * Maps a running index onto the data, e.g. with 5 items index 7 gives 2; with no items it
     * returns 0.
     */
    private int wrapIndex(int index) {
        return (items.size() == 0) ? 0 : (index) % items.size();
    }

    /**
     * A height of 0 gives weight 1, so the first rows share the container height equally. A
     * positive height, taken from an existing row, gives a fixed height with no weight, so the
     * appended row matches the others. onLayout later turns weighted rows into fixed heights.
     */
    private View createItemView(int index, int measuredHeight) {
        index = wrapIndex(index);
        Object data = items.get(index);
        View view = viewFactory.createView(this, data);
        LinearLayoutCompat.LayoutParams layoutParams =
                new LinearLayoutCompat.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        measuredHeight,
                        measuredHeight == 0 ? 1.0f : 0.0f);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * One animator drives both fades and the offset: at fraction 0.25 the old top row is at alpha
     * 0.75, the new row at 0.25, and scrollY is the interpolated value between 0 and the row
     * height.
     */
    private void onScrollUpdate(View previousView, View nextView, ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();
        previousView.setAlpha(1.0f - fraction);
        if (nextView != null) {
            nextView.setAlpha(fraction);
        }
        int value = (int) animator.getAnimatedValue();
        this.scrollTo(0, value);
    }

    /**
     * Runs after both a normal end and a cancel, since ValueAnimator calls onAnimationEnd after
     * cancel too. Removing the top row and resetting scrollY to 0 together leave the remaining
     * rows exactly where the scrolled content was. The next tick is posted only while a timer task
     * exists, so stopping auto scroll during an animation ends the cycle.
     */
    private void onScrollEnd(View previousView, View nextView, Animator animation) {
        this.removeView(previousView);
        if (nextView != null) {
            nextView.setAlpha(1.0f);
        }
        this.scrollTo(0, 0);
        if (this.nextRunnable != null) {
            this.handler.postDelayed(this.nextRunnable, this.nextDelay);
        }
    }

    /**
     * Lets a listener implement only onAnimationEnd; the other three callbacks default to no-ops.
     */
    @Keep
    interface AnimatorEndListener extends Animator.AnimatorListener {
        @Override
        default void onAnimationCancel(@NonNull Animator animator) {
        }


        @Override
        default void onAnimationRepeat(@NonNull Animator animator) {
        }


        @Override
        default void onAnimationStart(@NonNull Animator animator) {
        }
    }

    /**
     * Returns without adding a row when there is no data, no factory, no current index, or every
     * item is already visible. No scroll then follows, so the timer chain stays stopped until
     * setData runs or the view is detached and reattached.
     */
    private void advance() {
        try {
            if (this.items.isEmpty()) {
                return;
            }
            if (this.viewFactory == null) {
                return;
            }
            if (this.currentIndex == -1) {
                return;
            }
            if (this.items.size() == this.visibleCount) { // 没有多余的数据，停止滚动
                return;
            }
            this.allowAddView = true;
            // With 5 items and 3 visible rows, currentIndex goes 0→1→2→3→4→0 and the appended row
            // shows the wrapped item currentIndex+2: 3, 4, 0, 1, 2, so the rows stay consecutive.
            this.currentIndex = wrapIndex(this.currentIndex + 1);

            // The row height comes from the current top row, which must already have been
            // measured.
            final int itemHeight = getChildAt(0).getMeasuredHeight();
            // 创建新的View
            final int viewIndex = currentIndex + this.visibleCount - 1;
            View next = createItemView(viewIndex, itemHeight);
            next.setAlpha(0.0f);
            // Set before addView so that the layout pass requested by addView sees the flag and
            // starts the scroll.
            this.pendingScroll = true;
            // 添加到末尾
            this.addView(next);
            this.allowAddView = false;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private void startScroll() {
        if (this.items.size() == this.visibleCount) {
            removeViewAt(0);
            return;
        }
        try {
            View currentView = getChildAt(0);
            // The new row sits at index visibleCount, just below the rows already shown. Both
            // views are captured so the listeners act on these exact views even if the children
            // change later.
            View nextView = getChildAt(this.visibleCount);
            int itemHeight = currentView.getMeasuredHeight();
            // end() fires the running animation's end listener, so the previous scroll finishes
            // its cleanup before the listeners are replaced.
            if (this.scrollAnimator.isStarted()) {
                this.scrollAnimator.end();
            }

            this.scrollAnimator.setIntValues(0, itemHeight);
            this.scrollAnimator.setDuration(this.scrollDuration);
            this.scrollAnimator.setInterpolator(this.scrollInterpolator);
            // Cleared each time so only the current pair of rows is animated and earlier callbacks
            // do not pile up.
            this.scrollAnimator.removeAllUpdateListeners();
            this.scrollAnimator.addUpdateListener(
                    animation -> AutoScrollNoticeView.this.onScrollUpdate(currentView, nextView, animation));
            this.scrollAnimator.removeAllListeners();
            this.scrollAnimator.addListener(new ScrollEndListener(this, currentView, nextView));
            this.scrollAnimator.start();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private void startAutoScroll() {
        // A second start keeps the first task, so attaching after setData does not double the
        // timer.
        if (this.nextRunnable != null) {
            return;
        }
        this.nextRunnable = new NextScrollTask();
        this.handler.postDelayed(this.nextRunnable, this.nextDelay);
    }

    private void stopAutoScroll() {
        if (this.nextRunnable != null) {
            this.handler.removeCallbacks(this.nextRunnable);
        }
        this.nextRunnable = null;
    }

    /**
     * Replaces all content and restarts the timer. viewCount is clamped to 1..data size: 5 items
     * with viewCount 0 show 1 row, and with viewCount 10 they show all 5 and never scroll. Null or
     * empty data leaves the view blank and stopped.
     */
    public <T> void setData(List<T> itemData, int viewCount, ItemViewFactory<T> factory) {
        // 先停止当前的动画
        this.scrollAnimator.cancel();

        // Cancelling above runs the end listener, which may post the next tick; stopping auto
        // scroll right after removes that post.
        this.stopAutoScroll();

        this.items.clear();
        removeAllViews();

        if (itemData == null || itemData.isEmpty()) {
            this.visibleCount = 0;
            this.viewFactory = null;
            this.currentIndex = -1;
            return;
        }
        this.items.addAll(itemData);
        // 根据需要显示的个数来
        this.visibleCount = Math.max(1, Math.min(items.size(), viewCount));
        // Unchecked cast; the factory only ever receives elements of itemData, which are all of
        // type T.
        this.viewFactory = (ItemViewFactory<Object>) factory;
        this.currentIndex = 0;
        this.allowAddView = true;
        // 添加到View中
        for (int i = 0; i < this.visibleCount; ++i) {
            View view = createItemView(i, 0);
            this.addView(view);
        }
        this.allowAddView = false;
        this.startAutoScroll();
    }

    /**
     * Every addView overload in ViewGroup ends up here, so children added while the gate is closed
     * are silently dropped. That includes children from XML inflation or from outside callers,
     * which leaves only the rows this view created itself.
     */
    @Override
    @Deprecated
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (this.allowAddView) {
            super.addView(child, index, params);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer after a detach; does nothing if a task is already set, such as right
        // after setData.
        this.startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending tick so no row is added while off screen; a running animation still
        // completes, but its end posts nothing.
        this.stopAutoScroll();
        super.onDetachedFromWindow();
    }

    /**
     * Turns weighted rows from the first layout into fixed pixel heights, so rows keep their size
     * once an appended row makes the container hold one more child than fits.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        try {
            int childCount = this.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View child = getChildAt(i);
                LinearLayout.LayoutParams params = (LinearLayoutCompat.LayoutParams) child.getLayoutParams();
                if (params.weight != 0.0f) {
                    params.weight = 0.0f;
                    params.height = child.getMeasuredHeight();
                    child.setLayoutParams(params);
                }
            }
            if (this.pendingScroll) {
                this.pendingScroll = false;
                this.startScroll();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }


    /**
     * Negative values are clamped to 0; the new delay applies from the next posted tick.
     */
    public void setNextDelayed(long nextDelay) {
        this.nextDelay = Math.max(0L, nextDelay);
    }

    public void setScrollDuration(long scrollDuration) {
        this.scrollDuration = Math.max(0L, scrollDuration);
    }

    /**
     * null restores the default interpolator; the change takes effect at the next scroll.
     */
    public void setScrollInterpolator(Interpolator scrollInterpolator) {
        this.scrollInterpolator = scrollInterpolator == null ? DEFAULT_INTERPOLATOR : scrollInterpolator;
    }

    /**
     * Called for every new row, including one per scroll, so it must return a view that has no
     * parent yet, because the view is added to this layout.
     */
    public interface ItemViewFactory<Data> {
        @NonNull
        View createView(@NonNull ViewGroup container, @NonNull Data data);
    }

    /**
     * Static bridge that lets ScrollEndListener, in its own class, reach the private instance
     * method.
     */
    public static void onScrollEnd(
            AutoScrollNoticeView owner, View previousView, View nextView, Animator animation) {
        owner.onScrollEnd(previousView, nextView, animation);
    }

    private final class NextScrollTask implements Runnable {
        @Override
        public void run() {
            // A task that has been replaced or stopped exits here, so a stale post cannot start a
            // second chain.
            if (AutoScrollNoticeView.this.nextRunnable != this) {
                return;
            }
            AutoScrollNoticeView.this.advance();
        }
    }
}
