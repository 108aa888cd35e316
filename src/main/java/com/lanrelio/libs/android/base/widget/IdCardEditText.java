/*
 * Edit text that, through its inner connection wrapper, accepts committed text only when it
 * consists solely of digits and the letters x or X. Key events and selection changes are forwarded
 * unchanged.
 */
package com.lanrelio.libs.android.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class IdCardEditText  extends AppCompatEditText {

    public IdCardEditText(Context context) {
        super(context);
    }

    public IdCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IdCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new IdCardEditText.IdCardInputConnection(
                super.onCreateInputConnection(outAttrs), false);
    }

    class IdCardInputConnection extends InputConnectionWrapper implements
            InputConnection {

        public IdCardInputConnection(InputConnection target,
                                     boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            // The whole string must match, and + needs at least one character. "12x" is inserted,
            // while "12-" is dropped entirely rather than trimmed, and empty text is rejected too.
            // Returning false tells the input method that nothing was committed.
            if (!text.toString().matches("[0-9xX]+")) {
                return false;
            }
            return super.commitText(text, newCursorPosition);
        }

        /**
         * Key events skip the character check, so deletions sent this way still go through.
         */
        @Override
        public boolean sendKeyEvent(KeyEvent event) {

            return super.sendKeyEvent(event);
        }

        @Override
        public boolean setSelection(int start, int end) {

            return super.setSelection(start, end);
        }
    }
}
