/*
 * Detects the keyboard showing and hiding by comparing the height of the visible display frame
 * against a stored baseline on each global layout pass of the activity's decor view. setListener
 * creates an instance, which registers the layout callback, and then attaches the callback
 * interface. A drop of more than 200 pixels reports keyBoardShow and a rise of more than 200
 * reports keyBoardHide, each with the change in height.
 */
package com.lanrelio.mobile.ai.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**监听软件盘的弹出
 *
 */
public class SoftKeyBoardListener {

    //纪录根视图的显示高度
    int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
    private View rootView;

    public SoftKeyBoardListener(Activity activity) {
        //获取根视图
        rootView = activity.getWindow().getDecorView();
        // The first pass only records the baseline, since rootViewVisibleHeight starts at 0; a
        // change of 200 pixels or less in either direction is ignored and leaves the baseline as
        // it was.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {

            Rect gaRect = new Rect();
            //检测键盘是否弹出
            rootView.getWindowVisibleDisplayFrame(gaRect);
            int rootViewHeight= gaRect.height();
            System.out.println("" + rootViewHeight);
            //第一次不需要监听
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = rootViewHeight;
                return;
            }

            //根视图显示高度没有变化，可以推出
            if (rootViewVisibleHeight== rootViewHeight) {
                return;
            }

            //根视图显示高度变小了超过200，可以看做软键盘弹出出来了
            if (rootViewVisibleHeight- rootViewHeight> 200) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - rootViewHeight);
                }
                rootViewVisibleHeight = rootViewHeight;
                return;
            }

            if (rootViewHeight - rootViewVisibleHeight > 200) {
                //根视图显示高度变大超过200，可以看做软键盘隐藏
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardHide(rootViewHeight - rootViewVisibleHeight);
                }
                rootViewVisibleHeight = rootViewHeight;
            }


        });
    }

    /**
     * 设置界面状态回调接口
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(listener);
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        //软键盘出现
        void keyBoardShow(int height);

        //软键盘隐藏
        void keyBoardHide(int height);
    }
}
