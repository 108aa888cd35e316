/*
 * WebView whose touch handling is replaced: it reports each finger lift to an optional listener
 * and keeps every touch event for itself.
 */
package com.lanrelio.libs.android.main.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/*
 * @Description 重写触摸事件逻辑
 */
public class MyWebView extends WebView {

    public interface OnTouchScreenListener{
        /**
         * 点击屏幕
         */
        void onTouch();
    }

    private OnTouchScreenListener touchListener;
    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared without masking, so only the last finger lifting matches, and the
        // callback fires once per gesture, after a tap or a drag alike.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            if(null!=touchListener){
                touchListener.onTouch();
            }
        }
        // super.onTouchEvent is never called, so the page gets no scrolling, zooming or link taps
        // from here. Returning true keeps the gesture's later events coming to this method.
        return true;
    }

    public void setOnTouchScreenListener(OnTouchScreenListener listener){
        this.touchListener = listener;
    }

}
