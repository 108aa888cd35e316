/*
 * Builds its keys in the constructor: one horizontal row per entry of KEYS, stacked vertically,
 * each row holding one Button per label. Every button reports its label to onKey. onKey sends the
 * delete label to onDelete and any other label to onKeyInput, or drops the tap while no listener
 * is set.
 */
package com.lanrelio.libs.android.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * Number keyboard for ID numbers: the digits, X (the check character) and a delete key, in four
 * rows of three. Keys go to the listener.
 */
public class XNumberKeyboardView extends LinearLayout {

    public interface IOnKeyboardListener {
        void onKeyInput(String key);

        void onDelete();
    }

    /**
     * onKey recognises the delete button by comparing its text with this constant, and no digit or
     * X label can match it.
     */
    private static final String DELETE = "删除";
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"X", "0", DELETE}};

    @Nullable
    private IOnKeyboardListener listener;

    public XNumberKeyboardView(Context context) {
        this(context, null);
    }

    public XNumberKeyboardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (String[] keys : KEYS) {
            LinearLayout row = new LinearLayout(context);
            for (String key : keys) {
                Button button = new Button(context);
                button.setText(key);
                button.setGravity(Gravity.CENTER);
                // The lambda captures this iteration's key, so each button sends its own label;
                // for example, the bottom-left key sends "X".
                button.setOnClickListener(v -> onKey(key));
                // Width 0 with weight 1 splits each row into three equal columns, whatever the
                // length of each label.
                row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void onKey(String key) {
        if (listener == null) {
            return;
        }
        if (DELETE.equals(key)) {
            listener.onDelete();
        } else {
            listener.onKeyInput(key);
        }
    }

    /**
     * Passing null silences the keyboard: the buttons still take taps, but onKey returns early.
     */
    public void setIOnKeyboardListener(@Nullable IOnKeyboardListener listener) {
        this.listener = listener;
    }
}
