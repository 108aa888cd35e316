/*
 * An image view the user can drag inside its parent, clamped to the parent's bounds, while plain
 * taps still reach the normal click handling. onTouchEvent records the raw touch point and the
 * parent size on ACTION_DOWN and moves the view by each raw delta on ACTION_MOVE. The dragging
 * flag then decides whether the base class sees the real event or a synthetic cancel.
 */
package com.lanrelio.libs.android.base.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanrelio.libs.android.support.utils.LogUtils;

import org.jetbrains.annotations.Nullable;

public class DragFloatActionButton extends AppCompatImageView {
    /**
     * 最近一次触摸X坐标
     */
    int lastTouchX = 0;
    /**
     * 最近一次触摸Y坐标
     */
    int lastTouchY = 0;
    /**
     * 父控件高度
     */
    int parentHeight = 0;
    /**
     * 父控件宽度
     */
    int parentWidth = 0;
    /**
     * 是否正在拖拽
     */
    private boolean dragging;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isNotDragging() {
        return !dragging;
    }

    /**
     * 调用父类的 onTouchEvent(event)判断按钮是否被点击
     * ，当它被点击时，上面的逻辑不会判定其正在被拖拽，
     * 也就是 dragging == false。要是移动了一两个像素就会判定其正在被拖拽，
     * 也就是 dragging == true。可以设置一个阈值进行判定
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取坐标
        LogUtils.verbose("机器人的onTouchEvent()方法=" + event.getAction());
        // Raw screen coordinates are used because getX and getY change as the view itself moves;
        // view-relative coordinates would make each delta feed back into the next.
        int touchX = (int) event.getRawX();
        int touchY = (int) event.getRawY();
        // 获取动作
        int action = event.getAction();
        switch (action) {
            // 手指按下
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts as a potential click; only a later move can set dragging.
                dragging = false;
                // 通知父容器，此控件正在使用，不允许拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                lastTouchX = touchX;
                lastTouchY = touchY;
                if (getParent() != null) {
                    ViewGroup parentView = ((ViewGroup) getParent());
                    // 获取父容器高度
                    parentHeight = parentView.getHeight();
                    // 获取父容器宽度
                    parentWidth = parentView.getWidth();
                }
                break;

            // 手指移动
            case MotionEvent.ACTION_MOVE:
                // Movement is ignored until a DOWN has recorded a measured parent size, since the
                // clamp below needs it.
                if (parentHeight > 0 && parentWidth != 0) {
                    dragging = true;
                    // 获取移动坐标
                    int dx = touchX - lastTouchX;
                    int dy = touchY - lastTouchY;
                    // 获取移动偏移量
                    int distance = (int) Math.sqrt(dx * dx + dy * dy);
                    // 判定是否正在被拖拽
                    if (distance == 0) {
                        dragging = false;
                    } else {
                        // Clamping example: with parentWidth 1080 and a 100-pixel-wide view, a
                        // target x of 1000 becomes 980 and a negative x becomes 0; y is bounded
                        // the same way by the heights.
                        float x = getX() + dx;
                        float y = getY() + dy;
                        // 检测是否到达边缘
                        // 左右边缘
                        x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
                        // 上下边缘
                        y = y < 0 ? 0 : y > parentHeight - getHeight() ? parentHeight - getHeight() : y;
                        // 设置控件显示位置
                        setX(x);
                        setY(y);
                        // 记录最近一次xy
                        lastTouchX = touchX;
                        lastTouchY = touchY;
                    }
                } else {
                    dragging = false;
                }
                break;
        }
        boolean isNotDrag = isNotDragging();
        LogUtils.verbose("isNotDrag()=" + isNotDrag);
        // While dragging, the base class receives a copy of the event turned into ACTION_CANCEL;
        // the copy is recycled afterwards and the original event is left unchanged.
        if (!isNotDrag) {
            // Let the base handling drop the pressed state and any pending long press.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }

        // When dragging, the expression short-circuits to true without passing the real event to
        // the base class, so no click fires at the end of a drag; otherwise the base class handles
        // the event and its result is returned.
        return isNotDrag && !super.onTouchEvent(event) ? false : true;
    }

}
