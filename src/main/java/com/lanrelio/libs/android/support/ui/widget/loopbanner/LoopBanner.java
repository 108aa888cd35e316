/*
 * Shows a data list as a looping ViewPager banner with optional timed auto-play. When
 * dataFillCount is above zero, the adapter reports size + 2 * dataFillCount pages, and the extra
 * pages at each end repeat data so a swipe can pass either end. toDataPosition maps a pager index
 * to a data index, and setCurrentItem adds dataFillCount to go the other way. Once the pager rests
 * on a fill page, resetAdapterIfNeeded jumps without animation to the matching real page. An
 * internal page listener tracks scroll state, page offset and a short page-switch lock, while
 * caller listeners are wrapped so they see data positions. A finger on the screen blocks
 * programmatic moves. With looping off, a drag past either end can still jump to the opposite end.
 */
package com.lanrelio.libs.android.support.ui.widget.loopbanner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alipay.deviceid.module.support.LoopBannerPagerAdapter;

import valnetor.android.util.defaultinterface.GestureDefaults;
import valnetor.android.util.defaultinterface.GestureDoubleTapListener;
import valnetor.android.widget.loopbanner.BannerDataSource;
import valnetor.android.widget.loopbanner.BannerViewFactory;
import valnetor.android.widget.loopbanner.LoopBannerHandler;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Deprecated
public final class LoopBanner extends ViewPager implements GestureDoubleTapListener {

    /**
     * Horizontal direction of the current drag, set by onScroll: RIGHT when GestureDetector's
     * distanceX is negative, LEFT when it is positive, NON otherwise. It is read only on release,
     * in onTouchingChanged.
     */
    private enum ScrollDirection {
        LEFT, NON, RIGHT
    }

    /**
     * Maps a real ViewPager index to the position reported to outside listeners;
     * addOnPageChangeListener supplies toDataPosition.
     */
    private interface PositionMapper {

        int map(int currentItem);

    }

    /**
     * Wraps a caller's page listener so it receives data positions instead of pager indexes, while
     * scroll state passes through unchanged.
     */
    private static class ConvertedPageListener implements ViewPager.OnPageChangeListener {

        private final ViewPager.OnPageChangeListener listener;

        /**
         * converter: position -> convertedPosition
         */
        private final PositionMapper converter;

        @Override
        public void onPageScrollStateChanged(int state) {
            listener.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Only the page index is mapped; positionOffset and the pixel offset still describe
            // the scroll between the two real pages.
            listener.onPageScrolled(
                    converter.map(position),
                    positionOffset,
                    positionOffsetPixels
            );
        }

        @Override
        public void onPageSelected(int position) {
            listener.onPageSelected(
                    converter.map(position)
            );
        }

        private ConvertedPageListener(
                @NotNull ViewPager.OnPageChangeListener listener,
                @NotNull PositionMapper currentItemConverter)
        {
            this.listener = listener;
            this.converter = currentItemConverter;
        }
    }

    private static final String TAG                     = "LoopBanner";
    private static final long   MIN_NEXT_DELAYED        = 500L;

    /**
     * These values match ViewPager's SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING and
     * SCROLL_STATE_SETTLING, which onPageScrollStateChanged stores in scrollState.
     */
    private static final int    SCROLL_STATE_IDLE       = 0;
    private static final int SCROLL_STATE_SETTLING   = 2;

    /**
     * Owned copy of the caller's list; the adapter's data source reads from it through
     * toDataPosition.
     */
    private final  List<Object>                 dataList                 = new ArrayList<>();
    private        BannerViewFactory  viewFactory              = null;
    private final  LoopBannerPagerAdapter                pagerAdapter;

    /**
     * Last positionOffset from onPageScrolled; 0 means the pager rests exactly on a page, which
     * onScroll requires before it blocks a drag past an edge.
     */
    private float pageOffset;
    private final OnPageChangeListener          internalPageListener;

    private final Runnable                 autoPlayRunnable;
    private final LoopBannerHandler             autoPlayHandler;
    private boolean autoPlaying;

    private boolean bannerSmooth;


    /**
     * Set when a page is selected during a drag or settle; the next scroll state other than
     * settling clears it and calls resetAdapterIfNeeded.
     */
    private boolean pendingAutoPlay;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while it is true both setCurrentItem
     * overloads refuse every move.
     */
    private boolean touching;

    /**
     * scroll state: 0 idle, 1 dragging, 2 settling
     */
    private int  scrollState;

    /**
     * True for 100 ms after a page is selected while idle; it blocks setCurrentItem until
     * finishPageSwitch clears it.
     */
    private boolean pageSwitching;
    /**
     * Flips the direction of playNext and auto-play: when true, they decrease the data position.
     */
    private boolean reverse;

    /**
     * Auto-play delay in milliseconds; setNextDelayed keeps it at 500 or more, and the default is
     * 1000.
     */
    private long nextDelayed;

    /**
     * Number of fill pages before and after the data; 0 turns looping off and makes the pager
     * index equal the data index.
     */
    private int dataFillCount;

    private static final int SCROLL_STATE_DRAGGING = 1;
    private boolean gestureLoopWhenLoopDisabled;
    private boolean gestureLoopWithSmooth;

    private final List<LoopBanner.ConvertedPageListener> pageListeners = new ArrayList<>();

    private LoopBanner.ScrollDirection scrollDirection = LoopBanner.ScrollDirection.NON;

    private final GestureDetector gestureDetector;

    public LoopBanner(@NotNull Context context) {
        this(context, null);
    }

    private boolean isScrollIdle() {
        return scrollState == SCROLL_STATE_IDLE;
    }

    private boolean isDragging() {
        return scrollState == SCROLL_STATE_DRAGGING;
    }

    /**
     * Without a factory each page is a blank View; with one, the factory receives the data
     * position rather than the pager index.
     */
    private View createView(Context context, int position, Object data) {
        if (viewFactory == null) {
            return new View(context);
        }
        int dataPosition = toDataPosition(position);
        return viewFactory.createView(context, dataPosition, data);
    }

    private void onTouchingChanged(final boolean isTouching) {
        // This is set before the wrap below because setCurrentItem() refuses to move while touching is true.
        this.touching = isTouching;
        if (!isTouching) {
            // 如未启用循环，但启用滑动跳转
            if (!isLoopEnabled() && isGestureLoopWhenLoopDisabled()) {
                // This runs when looping is off and a drag right is released on data 0; onScroll
                // held the pager still, so the banner jumps to the other end.
                if (isAtFirstItem() && scrollDirection == LoopBanner.ScrollDirection.RIGHT) {
                    // Passing reverse makes "playNext ? !reverse : reverse" false in either
                    // setting, so the position steps down from 0 to -1 and wraps to size - 1.
                    scrollToAdjacent(reverse, isGestureLoopWithSmooth());
                }
                if (isAtLastItem() && scrollDirection == LoopBanner.ScrollDirection.LEFT) {
                    // Passing !reverse makes that test true in either setting, so the last
                    // position steps up to size and wraps to 0.
                    scrollToAdjacent(!reverse, isGestureLoopWithSmooth());
                }
            }
            // Cleared on every release so a later release does not act on an old drag.
            scrollDirection = LoopBanner.ScrollDirection.NON;
        }
    }

    /**
     * Moves one data step from the current page and does nothing with an empty list. Auto-play is
     * stopped first and restarted afterwards, which drops any queued tick and schedules a new one
     * a full nextDelayed later.
     */
    private void scrollToAdjacent(final boolean playNext, final boolean smoothScroll) {
        if (dataList.isEmpty()) {
            return;
        }
        boolean wasAutoPlaying = isAutoPlaying();
        stopAutoPlay();

        int position = toDataPosition(getRealCurrentItem());

        // Steps forward when exactly one of playNext and reverse is true; for example, playNext
        // with reverse true gives position--.
        if (playNext ? !reverse : reverse) {
            position++;
        } else {
            position--;
        }

        // Without looping there are no fill pages, so -1 and size wrap to the other end. With
        // looping, setCurrentItem() sends them onto fill pages and resetAdapterIfNeeded() later jumps back.
        if (!isLoopEnabled()) {
            final int size = dataList.size();
            if (position == -1) {
                position = size - 1;
            }
            if (position == size) {
                position = 0;
            }
        }
        // The move may be refused while touching, settling or inside the page-switch lock;
        // auto-play still restarts below.
        setCurrentItem(position, smoothScroll);
        if (wasAutoPlaying) {
            startAutoPlay();
        }
    }

    /**
     * Bound as autoPlayRunnable and handed to autoPlayHandler; while auto-play is on, each call
     * queues the next message through scrollToAdjacent.
     */
    private void autoPlayNext() {
        scrollToAdjacent(true, bannerSmooth);
    }

    /**
     * Raw ViewPager index including fill pages; getCurrentItem is overridden to return the data
     * position instead.
     */
    private int getRealCurrentItem() {
        return super.getCurrentItem();
    }

    /**
     * When looping and resting on a fill page, re-sets the adapter and jumps without animation to
     * the same data on a real page. For example, with 3 items and 2 fill pages, resting on index 5
     * jumps to data 0 at index 2.
     */
    private void resetAdapterIfNeeded() {
        // Waits until settling ends, because setCurrentItem() would refuse the jump anyway.
        if (isSettling()) {
            return;
        }
        if (!isLoopEnabled()) {
            return;
        }
        final int currentItem = getRealCurrentItem();
        if (currentItem >= dataFillCount
                && currentItem < dataFillCount + dataList.size())
        {
            return;
        }
        final int dataPosition = toDataPosition(currentItem);

        // Re-setting the adapter through super, not the override, rebuilds the pager's pages
        // before the jump.
        super.setAdapter(pagerAdapter);

        // The jump can still be refused while a touch is in progress or the page-switch lock is
        // set.
        setCurrentItem(dataPosition, false);
    }

    /**
     * Maps a pager index to a data index: identity when looping is off, -1 for an empty list, and
     * fill pages wrapped by the list size.
     */
    private int toDataPosition(final int realPosition) {

        if (!isLoopEnabled()) {
            return realPosition;
        }

        if (dataList.isEmpty()) {
            return -1;
        }

        int targetPosition = realPosition;

        int dataLength = dataList.size();
        int fillCount = dataFillCount;
        int diff;

        // Head fill pages: with 3 items and 2 fill pages, headFillCount is 2, so indexes 0 and 1
        // give 3 - 2 + 0 = 1 and 2, the last two items before data 0 at index 2.
        if (targetPosition < fillCount) {
            int headFillCount = fillCount % dataLength;
            if (targetPosition < headFillCount) {
                // 负数
                return dataLength - headFillCount + targetPosition;
            }
            // Head pages beyond one full cycle: with 3 items and 4 fill pages, headFillCount is 1,
            // so index 0 gives 2 and indexes 1 to 3 minus 1 give 0, 1 and 2.
            diff = headFillCount;
        } else if (targetPosition >= fillCount + dataLength) {
            // Tail fill pages count from the end of the data: with 3 items and 2 fill pages, index
            // 5 gives 0 and index 6 gives 1.
            diff = fillCount + dataLength;
        } else {
            return realPosition - fillCount;
        }

        targetPosition = targetPosition - diff;
        // Folds the offset into 0..size-1 by adding or subtracting whole list lengths.
        while (targetPosition < 0 || targetPosition >= dataLength) {
            if (targetPosition < 0) {
                targetPosition += dataLength;
            } else {
                targetPosition -= dataLength;
            }
        }
        return targetPosition;
    }

    private boolean isAtFirstItem() {
        return toDataPosition(getRealCurrentItem()) == 0;
    }
    private boolean isAtLastItem() {
        return toDataPosition(getRealCurrentItem()) == dataList.size() - 1;
    }
    private boolean isSettling() {
        return scrollState == SCROLL_STATE_SETTLING;
    }

    public void playNext(final boolean smoothScroll) {
        scrollToAdjacent(true, smoothScroll);
    }

    public void playPrevious(final boolean smoothScroll) {
        scrollToAdjacent(false, smoothScroll);
    }

    /**
     * Replaces the data and the view factory, then jumps to data 0 without animation; a null list
     * leaves the banner empty, and auto-play resumes only if it was on.
     */
    @UiThread
    public <DataType> void setDataList(
            List<DataType> dataList,
            BannerViewFactory<DataType> converter)
    {
        boolean wasAutoPlaying = isAutoPlaying();
        stopAutoPlay();

        this.dataList.clear();
        this.viewFactory   = converter;

        if (dataList != null) {
            this.dataList.addAll(dataList);
        }

        pagerAdapter.notifyDataSetChanged();
        setCurrentItem(0, false);

        if (wasAutoPlaying) {
            startAutoPlay();
        }
    }

    @UiThread
    public void startAutoPlay() {
        // The early return keeps a second call from queuing a second delayed message.
        if (isAutoPlaying()) {
            return;
        }
        autoPlaying = true;
        Message message = new Message();
        message.what = 529;
        // Queues one message on autoPlayHandler that fires after nextDelayed milliseconds.
        autoPlayHandler.sendMessageDelayed(message, nextDelayed);
    }

    @UiThread
    public void stopAutoPlay() {
        if (!isAutoPlaying()) {
            return;
        }
        autoPlaying = false;
        // Removing all callbacks and messages drops the pending tick, so stopping takes effect
        // before the next step.
        autoPlayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void removeOnPageChangeListener(@NotNull OnPageChangeListener listener) {
        // Looks up the wrapper whose listener equals the given one; a listener that was never
        // added is ignored.
        LoopBanner.ConvertedPageListener converted = null;
        for (LoopBanner.ConvertedPageListener pageListener : pageListeners) {
            if (pageListener.listener.equals(listener)) {
                converted = pageListener;
                break;
            }
        }
        if (converted == null) {
            return;
        }
        super.removeOnPageChangeListener(converted);
        pageListeners.remove(converted);
    }

    @UiThread
    @Override
    public void setCurrentItem(final int item, final boolean smoothScroll) {
        // Moves are refused while a finger is down, while settling, or for 100 ms after an idle
        // selection; a refusal is only logged.
        if (touching || isSettling() || pageSwitching) {
            valnetor.android.logger.Logger.debugWithTag(TAG, "已拦截 item 切换 (" + item + ")");
            return;
        }
        // Clamps to -1..size, one step past either end, then adds dataFillCount when looping. For
        // example, with 3 items and 2 fill pages, -1 goes to index 1 (data 2) and 3 goes to index
        // 5 (data 0).
        int itemLimited = Math.max(-1, item);
        itemLimited = Math.min(itemLimited, dataList.size());
        int realItem = isLoopEnabled() ? itemLimited + dataFillCount : itemLimited;
        super.setCurrentItem(realItem, smoothScroll);
    }


    @Override
    public void addOnPageChangeListener(@NotNull OnPageChangeListener listener) {
        // Wraps each listener instance once, so it sees data positions; ViewPager registers the
        // wrapper, not the caller's object.
        boolean exist = false;
        for (ConvertedPageListener pageListener : pageListeners) {
            if (pageListener.listener == listener) {
                exist = true;
            }
        }
        if (exist) {
            return;
        }
        LoopBanner self = this;
        LoopBanner.ConvertedPageListener converted = new LoopBanner.ConvertedPageListener(
                listener,
                self::toDataPosition
        );
        super.addOnPageChangeListener(converted);
        pageListeners.add(converted);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchingChanged(true);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchingChanged(false);
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @UiThread
    @Override
    public int getCurrentItem() {
        // Returns the data position, or -1 when looping with no data.
        return toDataPosition(getRealCurrentItem());
    }

    public int getDataFillCount() {
        return dataFillCount;
    }

    public long getNextDelayed() {
        return nextDelayed;
    }

    @Override
    public void clearOnPageChangeListeners() {
        super.clearOnPageChangeListeners();
        pageListeners.clear();
        // internalPageListener is added again after super.clearOnPageChangeListeners(), since scroll state, pageOffset and
        // the fill-page reset depend on it.
        super.addOnPageChangeListener(internalPageListener);
    }

    /**
     * Returning true makes onTouchEvent skip ViewPager's handling. That holds the pager still only
     * when looping is off, the drag goes past data 0 or the last item, and the pager sits exactly
     * on a page; the recorded direction then drives the jump on release.
     */
    @Override
    public boolean onScroll(@NonNull MotionEvent e1,
                            @NonNull MotionEvent e2,
                            float distanceX,
                            float distanceY)
    {
        float distanceXAbs = Math.abs(distanceX);
        float distanceYAbs = Math.abs(distanceY);
        if (distanceXAbs > distanceYAbs) {
            if (distanceX < 0) {
                // 向左 / Right →

                scrollDirection = LoopBanner.ScrollDirection.RIGHT;
                // Banner本身已禁用循环 && 再向左滚动时且位于第一个Item
                return !isLoopEnabled() && isAtFirstItem() && pageOffset == 0f;

            } else if (distanceX > 0) {
                // 向右 / Left →

                scrollDirection = LoopBanner.ScrollDirection.LEFT;
                // Banner本身已禁用循环 && 再向右滚动时且位于最后一个Item
                return !isLoopEnabled() && isAtLastItem() && pageOffset == 0f;

            } else {
                // x距离为0
                scrollDirection = LoopBanner.ScrollDirection.NON;
            }
        } else {
            // x距离不足 / 以Y方向为主
            scrollDirection = LoopBanner.ScrollDirection.NON;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // super.onTouchEvent runs only when the gesture detector did not consume the event.
        return gestureDetector.onTouchEvent(ev) || super.onTouchEvent(ev);
    }


    public boolean isBannerSmooth() {
        return bannerSmooth;
    }

    public boolean isAutoPlaying() {
        return autoPlaying;
    }

    /**
     * Ignores the given adapter and re-sets the internal one, so the loop mapping stays in place.
     */
    @Deprecated
    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        // do ignore
        super.setAdapter(pagerAdapter);
    }

    @UiThread
    public void setBannerSmooth(boolean bannerSmooth) {
        this.bannerSmooth = bannerSmooth;
    }

    @UiThread
    @Override
    public void setCurrentItem(final int item) {
        if (touching || isSettling() || pageSwitching) {
            valnetor.android.logger.Logger.debugWithTag(TAG, "已拦截 item 切换 (" + item + ")");
            return;
        }
        // Uses the same guard, clamp and mapping as the two-argument overload; only the choice of
        // smooth scrolling is left to ViewPager.
        int itemLimited = Math.max(-1, item);
        itemLimited = Math.min(itemLimited, dataList.size());
        int realItem = isLoopEnabled() ? itemLimited + dataFillCount : itemLimited;
        super.setCurrentItem(realItem);
    }


    @UiThread
    public void setDataFillCount(@Size(min = 0) final int dataFillCount) {
        // Negative counts become 0, and an unchanged count returns early so the current page and
        // auto-play stay as they are.
        final int realCount = Math.max(0, dataFillCount);
        if (realCount == this.dataFillCount) {
            return;
        }
        boolean wasAutoPlaying = isAutoPlaying();
        stopAutoPlay();

        this.dataFillCount = realCount;

        // The page count follows the fill count (size + 2 * fill), so the adapter is notified and
        // the pager returns to data 0.
        pagerAdapter.notifyDataSetChanged();
        setCurrentItem(0, false);

        if (wasAutoPlaying) {
            startAutoPlay();
        }
    }


    @UiThread
    public void setGestureLoopWhenLoopDisabled(boolean gestureLoopWhenLoopDisabled) {
        this.gestureLoopWhenLoopDisabled = gestureLoopWhenLoopDisabled;
    }


    @UiThread
    public void setGestureLoopWithSmooth(boolean gestureLoopWithSmooth) {
        this.gestureLoopWithSmooth = gestureLoopWithSmooth;
    }


    @UiThread
    public void setNextDelayed(long nextDelayed) {
        // For example, 200 is raised to 500.
        this.nextDelayed = Math.max(MIN_NEXT_DELAYED, nextDelayed);
    }

    @Deprecated
    @Override
    public void setOverScrollMode(int overScrollMode) {
        // Any requested mode is replaced with OVER_SCROLL_NEVER.
        super.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @UiThread
    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public boolean isGestureLoopWhenLoopDisabled() {
        return gestureLoopWhenLoopDisabled;
    }

    public boolean isGestureLoopWithSmooth() {
        return gestureLoopWithSmooth;
    }

    public boolean isLoopEnabled() {
        // Looping is on exactly when dataFillCount is above 0; the constructor sets it to 1.
        return dataFillCount > 0;
    }

    public boolean isReverse() {
        return reverse;
    }

    public LoopBanner(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LoopBanner self = this;

        // The data source reports size + 2 * dataFillCount pages (7 for 3 items and 2 fill pages),
        // or 0 for an empty list, and resolves each page index through toDataPosition.
        pagerAdapter = new LoopBannerPagerAdapter(new BannerDataSource() {
            @Override
            @NotNull
            public Object getItem(int position) {
                int dataPosition = toDataPosition(position);
                return dataList.get(dataPosition);
            }

            @Override
            public int getCount() {
                return dataList.isEmpty() ? 0 : dataList.size() + (dataFillCount * 2);
            }
        }, self::createView);

        pageOffset = 0f;

        internalPageListener = new OnPageChangeListener() {

            // Clears the lock set in onPageSelected, then moves off a fill page if needed.
            private void finishPageSwitch() {
                pageSwitching = false;
                resetAdapterIfNeeded();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Stores the raw state for isSettling and isDragging; after a mid-scroll
                // selection, the first state other than settling triggers the reset.
                scrollState = state;
                if (!isSettling() && pendingAutoPlay) {
                    pendingAutoPlay = false;
                    resetAdapterIfNeeded();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                pageOffset = positionOffset;
            }

            @Override
            public void onPageSelected(int position) {
                // A selection while idle starts the 100 ms lock, during which setCurrentItem
                // refuses moves.
                if (isScrollIdle()) {
                    pageSwitching = true;
                    self.postDelayed(this::finishPageSwitch, 100);
                }

                // Recorded for onPageScrollStateChanged, which resets once the scroll leaves
                // settling.
                self.pendingAutoPlay = !isScrollIdle();
            }
        };

        autoPlayRunnable = self::autoPlayNext;

        autoPlayHandler = new LoopBannerHandler(autoPlayRunnable);
        autoPlaying = false;
        bannerSmooth = true;

        pendingAutoPlay = false;
        touching = false;
        scrollState = SCROLL_STATE_IDLE;
        pageSwitching = false;

        reverse = false;
        nextDelayed = 1000L;
        // Looping is on by default, with one fill page at each end.
        dataFillCount = 1;

        gestureLoopWhenLoopDisabled = true;
        gestureLoopWithSmooth = true;

        scrollDirection = LoopBanner.ScrollDirection.NON;

        gestureDetector = new GestureDetector(context, this);

        // 下述方法会屏蔽用户的直接调用
        super.setAdapter(pagerAdapter);
        super.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Registered through super so it is not wrapped and receives raw pager indexes;
        // clearOnPageChangeListeners adds it back.
        super.addOnPageChangeListener(internalPageListener);
    }

    /**
     * Gesture callbacks other than onScroll are forwarded to GestureDefaults.
     */
    @Override
    public boolean onDoubleTap(MotionEvent event) {
        return GestureDefaults.dispatchDoubleTap(this, event);
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return GestureDefaults.dispatchDoubleTapEvent(this, event);
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return GestureDefaults.dispatchDown(this, event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return GestureDefaults.dispatchFling(this, e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent event) {
        GestureDefaults.dispatchLongPress(this, event);
    }

    @Override
    public void onShowPress(MotionEvent event) {
        GestureDefaults.dispatchShowPress(this, event);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return GestureDefaults.dispatchSingleTapConfirmed(this, event);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return GestureDefaults.dispatchSingleTapUp(this, event);
    }
}
