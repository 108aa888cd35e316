/*
 * Popup window that shows a number keyboard view across the bottom of the screen and passes its
 * key events to a KeyboardListener. The constructor sets size, touch and animation options.
 * initialize then inflates cf_item_pop_key_board, hooks the keyboard's listener and installs the
 * inflated view as content. The keyboard callbacks read the listener field at each event, so it
 * can be set or replaced any time after construction.
 */
package com.lanrelio.certification.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lanrelio.certification.R;
import com.lanrelio.libs.android.base.view.XNumberKeyboardView;

public class NumberKeyboardPopup extends PopupWindow {
    private Context context;
    private XNumberKeyboardView keyboardView;
    private View contentView;

    private KeyboardListener listener;

    public NumberKeyboardPopup(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // A non-null background lets PopupWindow handle outside touches and dismissal on older
        // Android releases, where setOutsideTouchable alone is not enough.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.cf_pop_anim);
        initialize();
    }

    private void inflateContent() {
        contentView = LayoutInflater.from(context).inflate(R.layout.cf_item_pop_key_board, null);
        keyboardView = contentView.findViewById(R.id.view_keyboard);
        initExtra();
    }

    private void initExtra() {

    }

    private void initialize() {
        // Order matters: setKeyListener needs keyboardView from the inflated content, and
        // setContentView needs contentView to exist.
        inflateContent();
        setKeyListener();
        setContentView(contentView);
    }

    private void setKeyListener() {
        keyboardView.setIOnKeyboardListener(new XNumberKeyboardView.IOnKeyboardListener() {
            @Override
            public void onDelete() {
                // Key events are dropped while no listener is set.
                if (listener != null) {
                    listener.onDelete();
                }
            }

            @Override
            public void onKeyInput(String text) {
                if (listener != null) {
                    listener.onKeyPress(text);
                }
            }
        });
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public void showAtBottom(View parent) {
        // Returns early when the popup is already shown, so repeated calls keep the current
        // window.
        if (isShowing()) {
            return;
        }
        // Placed at the bottom of parent's window, centred horizontally with no offset;
        // MATCH_PARENT width makes it span the full width.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    public interface KeyboardListener {
        void onKeyPress(String key);
        void onDelete();
    }
}
