/*
 * Draws the switch as a rounded track with a round knob, both depending only on the opened flag,
 * and requests a redraw whenever that flag is set. The click listener installed in the constructor
 * reads opened and either flips it or calls the matching listener method. toggleSwitch and
 * setOpened lead to the same state change.
 */
package com.lanrelio.libs.android.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The on/off switch of a settings row (PreferenceItemView): a tap asks the state listener to turn
 * it on or off, and the listener sets the state (toggleSwitch); without a listener the tap turns
 * it over itself.
 */
public class SwitchView extends View {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // While a listener is set, a tap leaves opened untouched. The switch moves only if the
        // listener calls toggleSwitch or setOpened.
        setOnClickListener(v -> {
            if (listener == null) {
                toggleSwitch(!opened);
            } else if (opened) {
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
        });
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * No listener is called from here, so setting the state in code never loops back into
     * toggleToOn or toggleToOff.
     */
    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void toggleSwitch(boolean opened) {
        setOpened(opened);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: w 100 and h 40 give a track with corner radius 20 and a knob of radius 18. The
        // knob is centred at x 80 when opened or x 20 when closed, sitting 2 pixels inside the
        // track's edge.
        float h = getHeight(), w = getWidth();
        rect.set(0, 0, w, h);
        // The opened colour is checked before isEnabled, so a switch that is on looks the same
        // whether enabled or not.
        paint.setColor(opened ? 0xFF4CD864 : (isEnabled() ? 0xFFE3E3E3 : 0xFFF0F0F0));
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(opened ? w - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
    }
}
