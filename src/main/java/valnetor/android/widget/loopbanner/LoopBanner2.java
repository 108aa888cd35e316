/*
 * Turns a ViewPager into a looping banner. The adapter shows the data list with dataFillCount
 * filler pages copied onto each side, and toDataPosition maps any pager page back to a data index.
 * The public setCurrentItem, getCurrentItem and wrapped page listeners all work in data indices,
 * while internalPageListener and resetAdapter work on raw pages. When a move lands on a filler
 * page, the reset waits until the scroll is no longer settling, then jumps without animation to
 * the same item in the middle copy. With looping off, a swipe past either end can wrap to the
 * other end when the finger lifts.
 */
package valnetor.android.widget.loopbanner;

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

import valnetor.android.logger.Logger;
import valnetor.android.util.defaultinterface.GestureDefaults;
import valnetor.android.util.defaultinterface.GestureDoubleTapListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoopBanner2 extends ViewPager implements GestureDoubleTapListener {

    private static final String TAG = "LoopBanner";

    private static final int INITIAL_INDEX = 0;

    /**
     * Lower bound in milliseconds for the auto play delay; setNextDelayed raises smaller values to
     * it.
     */
    private static final long MIN_NEXT_DELAYED = 500;

    public LoopBanner2(@NotNull Context context) {
        this(context, null);
    }

    /**
     * Holds its own copy of the items: setData clears it and adds the new ones, so later changes
     * to the caller's list do not reach the pager.
     */
    private final List<Object> dataList = new ArrayList<>();

    @NonNull
    private final LoopBannerPagerAdapter pagerAdapter = new LoopBannerPagerAdapter(
            new BannerDataSource() {
                @Override
                @NotNull
                public Object getItem(int position) {
                    // The adapter asks by raw page, so the page is folded to a data index first;
                    // with looping on and an empty list that would be -1, but getCount is then 0.
                    position = toDataPosition(position);
                    return dataList.get(position);
                }

                @Override
                public int getCount() {
                    // With 3 items and dataFillCount 1 this gives 3 + 2 = 5 pages; an empty list
                    // gives 0, so there are no filler pages without data.
                    return dataList.isEmpty() ? 0 : dataList.size() + (dataFillCount << 1);
                }
            },
            (context, position, data) -> createItemView(context, position, data)
    );

    private BannerViewFactory viewFactory = null;

    private View createItemView(Context context, int position, Object data) {
        // Until setData supplies a factory, each page is an empty placeholder view.
        if (viewFactory == null) {
            return new View(context);
        }
        // The factory receives the data index, not the raw page, so a filler copy is built as the
        // item it mirrors.
        position = toDataPosition(position);
        return viewFactory.createView(context, position, data);
    }

    /**
     * 滑动过程中的偏移量
     * <p>
     *   0 为停止
     * <p>
     * 0 < scrollX < 1
     */
    private float scrollOffset = 0;

    private boolean isScrollIdle() {
        return scrollState == SCROLL_STATE_IDLE;
    }

    private boolean isScrollDragging() {
        return scrollState == SCROLL_STATE_DRAGGING;
    }

    /**
     * Last state reported to internalPageListener, starting at idle; it gates both setCurrentItem
     * and resetAdapter.
     */
    private int scrollState;

    /**
     * 自主执行页面切换
     */
    private boolean pageSettling = false;

    /**
     * Registered straight on the superclass and never wrapped, so it sees raw page numbers.
     */
    private final ViewPager.OnPageChangeListener internalPageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
            /*
             * 需要注意的是
             * 只有当 setCurrentItem 时直接从 scroll[idle] 到 scroll[dragging]
             * 才能保证在触摸期间仍旧会执行这段代码。
             */
            scrollState = state;

            // 在最后一次滑动时触发
            if (!isScrollSettling() && resumeAfterScroll) {
                // Cleared before the reset so the reset runs once for the scroll that set the
                // flag.
                resumeAfterScroll = false;
                resetAdapter();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            scrollOffset = positionOffset;
        }

        // pageSettling must be cleared first, because resetAdapter moves through setCurrentItem,
        // which refuses to act while pageSettling is true.
        private void resetPosition() {
            pageSettling = false;
            resetAdapter();
        }

        @Override
        public void onPageSelected(int position) {
            /*
             * 是否需要每次跳转后就开启保底的复位呢？
             * 毕竟如果切换过快，就会导致 scroll[idle] -> scroll[settling] 需要跳位，
             * 但是此时 scroll[dragging] 跳的位，最后导致该次跳位失效。
             *
             * 目前的是只在状态为 scroll[idle] 才开启
             */
            if (isScrollIdle()) {
                // With the state still idle, no later state change may come to trigger the reset,
                // so setCurrentItem is blocked for 100 ms and the reset is posted. The jump that
                // reset makes selects again and posts again; the second reset finds a middle page
                // and stops.
                pageSettling = true;
                postDelayed(this::resetPosition, 100);
            }
            // When the selection arrives during a drag or settle, the reset waits for
            // onPageScrollStateChanged to report a state other than settling.
            resumeAfterScroll = !isScrollIdle();
        }
    };

    /**
     * Wrappers for outside listeners, kept so removal can find the wrapper that was registered on
     * the superclass.
     */
    private final List<ConvertingPageListener> pageListeners = new ArrayList<>();

    private boolean resumeAfterScroll;

    private void updateTouching(final boolean touching) {
        // Cleared before the wrap below, otherwise setCurrentItem would drop the wrap's own jump
        // as a touch.
        this.touching = touching;

        if (!touching) {
            // 此次触摸结束
            if (!isLoopEnabled() && isGestureLoopWhenLoopDisabled()) {
                // 是否执行轮转
                if (isAtFirstItem() && scrollDirection == Direction.RIGHT) {
                    // The wrap direction does not depend on reverse: moveStep(reverse) always
                    // decrements, so with 3 items index 0 becomes -1 and then 2.
                    moveStep(reverse, isGestureLoopWithSmooth());
                }
                if (isAtLastItem() && scrollDirection == Direction.LEFT) {
                    // Likewise moveStep(!reverse) always increments, so index 2 of 3 becomes 3 and
                    // then wraps to 0.
                    moveStep(!reverse, isGestureLoopWithSmooth());
                }
            }
            scrollDirection = Direction.NON;
        }
    }

    private boolean isAtFirstItem() {
        return toDataPosition(getRealCurrentItem()) == 0;
    }

    private boolean isAtLastItem() {
        return toDataPosition(getRealCurrentItem()) == dataList.size() - 1;
    }

    private boolean touching = false;

    private boolean isScrollSettling() {
        return scrollState == SCROLL_STATE_SETTLING;
    }

    /**
     * Moves one page from the current data index. Auto play is stopped and restarted around the
     * move, so its delay counts from this step.
     */
    private void moveStep(final boolean next, final boolean smooth) {
        if (dataList.isEmpty()) {
            return;
        }

        boolean isAutoPlaying = isAutoPlaying();
        stopAutoPlay();

        // getCurrentItem returns a data index, which is what setCurrentItem expects back; the step
        // is +1 when next and reverse differ and -1 otherwise.
        int item = getCurrentItem();
        // 是否需要右移
        if (next ? !reverse : reverse) {
            ++ item;
        } else {
            -- item;
        }

        // Without filler pages the ends wrap here: for 3 items, -1 becomes 2 and 3 becomes 0. With
        // looping on, -1 and count are kept, and setCurrentItem turns them into the filler pages
        // next to the middle copy.
        if (!isLoopEnabled()) {
            int count = dataList.size();
            if (item == -1) {
                // 从左边滑向右边
                item = count - 1;
            }
            if (item == count) {
                item = 0;
            }
        }

        // May be dropped during a touch, a settle or a pending reset; auto play still restarts
        // below.
        setCurrentItem(item, smooth);

        if (isAutoPlaying) {
            startAutoPlay();
        }
    }

    public void nextItem(final boolean smooth) {
        moveStep(true, smooth);
    }

    public void previousItem(final boolean smooth) {
        moveStep(false, smooth);
    }

    /**
     * 是否循环（收尾拼接）
     *
     * 默认值：true
     * @return 是否循环
     */
    public boolean isLoopEnabled() {
        return dataFillCount > 0;
    }

    private void autoPlayNext() {
        moveStep(true, isBannerSmooth());
    }

    /**
     * Horizontal direction of the finger in the current touch, set by onScroll and read when the
     * touch ends.
     */
    private enum Direction {
        LEFT, NON, RIGHT
    }

    @SuppressWarnings("unused")
    private Direction scrollDirection = Direction.NON;

    /**
     * 是否启用：在非循环的情况下，
     * 轮转 item 为此 item 触底后滑动而实现的
     *
     * @return 是否执行手势回弹
     */
    public boolean isGestureLoopWhenLoopDisabled() {
        return gestureLoopWhenLoopDisabled;
    }

    private boolean gestureLoopWhenLoopDisabled;

    /**
     * 是否使用平滑滑动进行的轮转
     *
     * @return 是否平滑执行
     */
    public boolean isGestureLoopWithSmooth() {
        return gestureLoopWithSmooth;
    }

    private boolean gestureLoopWithSmooth;

    /**
     * 是否逆序
     *
     * @return 是否逆序
     */
    public boolean isReverse() {
        return reverse;
    }

    private int dataFillCount;

    private long nextDelayed;

    private boolean reverse;

    private boolean bannerSmooth;

    private final GestureDetector gestureDetector;

    public LoopBanner2(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scrollOffset = 0;
        this.scrollDirection = Direction.NON;
        this.gestureDetector = new GestureDetector(getContext(), this);
        this.autoPlayTask = () -> autoPlayNext();
        this.autoPlayHandler = new LoopBannerHandler(autoPlayTask);
        this.pageListeners.clear();
        this.touching = false;
        this.scrollState = SCROLL_STATE_IDLE;
        this.resumeAfterScroll = false;
        this.pageSettling = false;
        this.autoPlaying = false;
        this.reverse = false;
        this.gestureLoopWhenLoopDisabled = true;
        this.gestureLoopWithSmooth = true;
        this.bannerSmooth = true;
        this.dataFillCount = 1;
        this.nextDelayed = 1000;
        // Attached through super because the overriding setAdapter discards its argument.
        super.setAdapter(pagerAdapter);
        super.setOverScrollMode(OVER_SCROLL_NEVER);
        super.addOnPageChangeListener(internalPageListener);
    }

    /**
     * 获取填充的数据数量
     *
     * 默认值：1
     * @return 数据填充到左、右数量
     */
    public int getDataFillCount() {
        return dataFillCount;
    }

    /**
     * 获取下次轮转的延时
     *
     * 默认值：1000
     * @return 延时（毫秒）
     */
    public long getNextDelayed() {
        return nextDelayed;
    }

    private boolean autoPlaying;

    /**
     * 是否启用了轮播功能
     *
     * @return 轮播功能是否已经开启
     */
    public boolean isAutoPlaying() {
        return autoPlaying;
    }

    /**
     * 是否使用平滑滑动
     *
     * @return 是否平滑执行
     */
    public boolean isBannerSmooth() {
        return bannerSmooth;
    }

    private final Runnable autoPlayTask;

    private final LoopBannerHandler autoPlayHandler;

    @UiThread
    public void startAutoPlay() {
        if (isAutoPlaying()) {
            return;
        }
        autoPlaying = true;
        // Sends a single delayed message per start; further ones are sent when moveStep restarts
        // auto play.
        Message message = new Message();
        message.what = 529;
        autoPlayHandler.sendMessageDelayed(message, nextDelayed);
    }

    @UiThread
    public void stopAutoPlay() {
        if (!isAutoPlaying()) {
            return;
        }
        autoPlaying = false;
        // Passing null removes every pending message and callback on this handler.
        autoPlayHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Jumps from a filler page to the same item in the middle copy, without animation. For 3 items
     * and dataFillCount 1, page 0 maps to data 2 and moves to page 3, and page 4 maps to data 0
     * and moves to page 1.
     */
    private void resetAdapter() {
        if (isScrollSettling()) {
            // 页面仍在滑动中
            return;
        }
        if (!isLoopEnabled()) {
            return;
        }
        int item = getRealCurrentItem();
        // Pages from dataFillCount up to dataFillCount + size - 1 form the middle copy and need no
        // jump.
        if (item >= dataFillCount && item < dataFillCount + dataList.size()) {
            /*
             * 本次跳转不需要，还原二重列表
             */
            return;
        }
        item = toDataPosition(item);
        super.setAdapter(pagerAdapter);
        setCurrentItem(item, false);
    }

    private int getRealCurrentItem() {
        return super.getCurrentItem();
    }

    /**
     * Maps a raw page to a data index, equal to (position - dataFillCount) modulo size taken as
     * non-negative. With looping off the page is returned unchanged; with looping on and no data
     * the result is -1.
     */
    private int toDataPosition(int position) {
        if (!isLoopEnabled()) {
            return position;
        }
        // 允许调整的情况时
        if (dataList.isEmpty()) {
            // 数据不存在，一般是被删除了
            return -1;
        }

        int count = dataList.size();
        if (position < dataFillCount) {
            // To the left of the middle copy, rightRes = dataFillCount mod size marks where whole
            // copies of the list begin; for 2 items and dataFillCount 3, rightRes is 1, so page 0
            // gives 2 - 1 + 0 = 1.
            int rightRes = dataFillCount % count;
            // 处于左边数据重复的范围，直接读取右边的
            if (position < rightRes) {
                // 如果是 position < rightRes
                // 是将 rightRes 看成是二重数据的开头
                return count - rightRes + position;
            } else {
                // In the same example, page 2 becomes 1 here and stays 1 after removing whole
                // multiples of 2.
                position -= rightRes;
                // 如果是 position > rightRes
                // 是将 dataFillCount 看成是二重数据的开头
                int pos = (position / count);
                return position - (pos * count);
            }
        }

        // Right of the middle copy, the offset from the middle start is folded by size: 3 items
        // and dataFillCount 1 send page 4 to (4 - 1) - 3 = 0.
        if (position >= count + dataFillCount) {
            // 处于右边数据重复的范围，直接读取左边的
            position = position - dataFillCount;
            int pos = position / count;
            return position - pos * count;
        }
        return position - dataFillCount;
    }

    /**
     * @param index [0, count)
     */
    @UiThread
    @Override
    public void setCurrentItem(final int index) {
        // Requests made during a touch, a settle or the 100 ms window after an idle selection are
        // logged and dropped, not queued.
        if (touching ||
                isScrollSettling() ||
                pageSettling) {
            Logger.debugWithTag(TAG, "已拦截 item 切换 (" + index + ")");
            return;
        }
        // The index is clamped to [-1, size] rather than [0, size), so -1 and size reach the
        // filler pages beside the ends of the middle copy; with 3 items and dataFillCount 1, -1
        // goes to page 0 and 3 goes to page 4.
        int item = Math.max(-1, index);
        item = Math.min(item, dataList.size());
        if (isLoopEnabled()) {
            item += dataFillCount;
        }
        super.setCurrentItem(item);
    }

    /**
     * @param index [0, count)
     */
    @UiThread
    @Override
    public void setCurrentItem(final int index, final boolean smooth) {
        if (touching ||
                isScrollSettling() ||
                pageSettling) {
            Logger.debugWithTag(TAG, "已拦截 item 切换 (" + index + ")");
            return;
        }
        int item = Math.max(-1, index);
        item = Math.min(item, dataList.size());
        if (isLoopEnabled()) {
            item += dataFillCount;
        }
        super.setCurrentItem(item, smooth);
    }

    /**
     * The argument is discarded and the internal adapter is attached again, so the data source and
     * the filler mapping cannot be replaced.
     */
    @Deprecated
    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        super.setAdapter(pagerAdapter);
    }

    @Override
    public void addOnPageChangeListener(@NotNull ViewPager.OnPageChangeListener listener) {
        // A second registration of the same instance is ignored; the check is by identity.
        for (ConvertingPageListener registered : pageListeners) {
            if (registered.listener == listener) {
                // 已注册
                return;
            }
        }

        // 将 position 转换为 data-pos
        ConvertingPageListener cvt;
        // The wrapper passes positions to the outside listener as data indices.
        super.addOnPageChangeListener(cvt = new ConvertingPageListener(listener, position -> LoopBanner2.this.toDataPosition(position)));

        pageListeners.add(cvt);
    }

    @Override
    public void removeOnPageChangeListener(@NotNull ViewPager.OnPageChangeListener listener) {
        ConvertingPageListener cvt = null;
        for (ConvertingPageListener registered : pageListeners) {
            // Lookup here uses equals, and only the first matching wrapper is removed.
            if (registered.listener.equals(listener)) {
                // 已注册
                cvt = registered;
                break;
            }
        }
        if (cvt == null) {
            return;
        }
        super.removeOnPageChangeListener(cvt);
        pageListeners.remove(cvt);
    }

    @Override
    public void clearOnPageChangeListeners() {
        // The superclass clear also drops internalPageListener, so it is added back after the
        // wrappers are forgotten.
        super.clearOnPageChangeListeners();
        pageListeners.clear();
        // 监听二级监听器
        super.addOnPageChangeListener(internalPageListener);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return GestureDefaults.dispatchDown(this, e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return GestureDefaults.dispatchSingleTapUp(this, e);
    }

    @Override
    public void onShowPress(MotionEvent e) {
        GestureDefaults.dispatchShowPress(this, e);
    }

    @SuppressWarnings("unused")
    @Override
    public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        // Only a mostly horizontal move sets a direction; a true result makes onTouchEvent skip
        // the pager's own handling of the event.
        if (Math.abs(distanceX) > Math.abs(distanceY)) {
            if (distanceX < 0) {
                /*
                 * distanceX = x([start]) - x([current])
                 * distanceX < 0
                 * 时，说明 x([current]) > x([start]) 故为
                 * 向右滑动
                 */
                scrollDirection = Direction.RIGHT;
                /*
                 * 这个面板 isFirstItem 真实一定是 isTouching = false
                 * 只有当 setCurrentItem 才可能是 isFirstItem = true 时
                 * 同时 isTouching
                 * 但是 scrollX 不为 0 的情况。
                 */
                return !isLoopEnabled() &&
                        isAtFirstItem() &&
                        scrollOffset == 0;
            } else if (distanceX > 0) {
                scrollDirection = Direction.LEFT;
                return !isLoopEnabled() &&
                        isAtLastItem() &&
                        scrollOffset == 0;
            } else {
                scrollDirection = Direction.NON;
            }
        } else {
            scrollDirection = Direction.NON;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        GestureDefaults.dispatchLongPress(this, e);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // When the detector consumes an event, such as an edge swipe caught in onScroll, the
        // pager's own drag handling does not see it.
        return gestureDetector.onTouchEvent(ev) || super.onTouchEvent(ev);
    }

    @Override
    @Deprecated
    public void setOverScrollMode(int overScrollMode) {
        super.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touching is updated before the event reaches the pager; pointer events of extra fingers
        // match none of these cases and leave it unchanged.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                updateTouching(true);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                updateTouching(false);
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 当前 [@see setCurrentItem(int)]
     * 是重写的，避免破坏里面 args 的含义
     *
     * @return 当前页
     */
    @UiThread
    @Override
    public int getCurrentItem() {
        // Returns the data index, or -1 when looping is on and the list is empty.
        return toDataPosition(getRealCurrentItem());
    }

    @UiThread
    public void setDataFillCount(@Size(min = 0) final int dataFillCount) {
        // Negative counts become 0, which turns looping off; an unchanged count does nothing.
        final int newCount = Math.max(0, dataFillCount);
        if (newCount == this.dataFillCount) {
            return;
        }

        boolean isAutoPlaying = isAutoPlaying();
        stopAutoPlay();

        this.dataFillCount = newCount;

        // The page count changes with the filler, so the adapter is notified before jumping back
        // to the first item, whose raw page is now the new dataFillCount.
        pagerAdapter.notifyDataSetChanged();
        setCurrentItem(INITIAL_INDEX, false);

        if (isAutoPlaying) {
            startAutoPlay();
        }
    }

    /**
     * 将是否逆序执行轮播的状态进行设置
     *
     * @param reverse 是否逆序
     */
    @UiThread
    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    @UiThread
    public void setNextDelayed(long delayed) {
        // For example, 200 becomes 500. A message already queued keeps the delay it was sent with.
        this.nextDelayed = Math.max(MIN_NEXT_DELAYED, delayed);
    }

    @UiThread
    public void setGestureLoopWhenLoopDisabled(boolean loopWhenDisabled) {
        this.gestureLoopWhenLoopDisabled = loopWhenDisabled;
    }

    @UiThread
    public void setGestureLoopWithSmooth(boolean loopWithSmooth) {
        this.gestureLoopWithSmooth = loopWithSmooth;
    }

    @UiThread
    public void setBannerSmooth(boolean smooth) {
        this.bannerSmooth = smooth;
    }

    /**
     * Replaces the items and the view factory, then shows the first item; a null list leaves the
     * banner empty.
     */
    @UiThread
    public <DataType> void setData(final List<DataType> dataList, BannerViewFactory<DataType> viewFactory) {
        boolean autoPlaying = isAutoPlaying();
        stopAutoPlay();

        this.dataList.clear();

        this.viewFactory = viewFactory;

        if (dataList != null) {
            this.dataList.addAll(dataList);
        }

        pagerAdapter.notifyDataSetChanged();

        // With looping on this lands on page dataFillCount; like any jump, it is dropped during a
        // touch or a settle.
        setCurrentItem(INITIAL_INDEX, false);

        if (autoPlaying) {
            startAutoPlay();
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return GestureDefaults.dispatchDoubleTap(this, e);
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return GestureDefaults.dispatchDoubleTapEvent(this, e);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return GestureDefaults.dispatchSingleTapConfirmed(this, e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return GestureDefaults.dispatchFling(this, e1, e2, velocityX, velocityY);
    }

    /**
     * Wraps an outside listener so that positions arrive as data indices, while offsets and scroll
     * states pass through unchanged.
     */
    private static class ConvertingPageListener implements ViewPager.OnPageChangeListener {

        private final ViewPager.OnPageChangeListener listener;

        private final PositionConverter converter;

        @Override
        public void onPageScrollStateChanged(int state) {
            listener.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            listener.onPageScrolled(converter.convert(position), positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            listener.onPageSelected(converter.convert(position));
        }

        private ConvertingPageListener(@NotNull ViewPager.OnPageChangeListener listener, @NotNull PositionConverter converter) {
            this.listener = listener;
            this.converter = converter;
        }
    }

    private interface PositionConverter {
        int convert(int position);
    }
}
