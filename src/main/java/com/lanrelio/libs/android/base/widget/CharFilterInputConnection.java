/*
 * Input connection wrapper that drops committed text unless the whole string matches one of five
 * patterns. Key events and selection changes are forwarded unchanged. UIEditText puts it between
 * the editor and the input method.
 */
package com.lanrelio.libs.android.base.widget;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

class CharFilterInputConnection extends InputConnectionWrapper
        implements InputConnection {

    public CharFilterInputConnection(InputConnection target,
                                 boolean mutable) {
        super(target, mutable);
    }

    /**
     * Each pattern must match the entire text. The two punctuation sets and the digit set accept
     * exactly one character, while the CJK range and the ASCII set accept runs. So "abc" passes,
     * but text mixing a Latin letter with a CJK character, or empty text, matches none and returns
     * false without inserting anything.
     */
    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        // accepts ASCII and full-width punctuation, digits, Chinese characters and Latin letters
        if (text.toString().matches("[-`=\\[\\];',./~!@#$%^&*()_+{}|:\"<>?]")
                || text.toString().matches("[`~！@#￥%……&*（）——+{}|：“《》？`【】、；’。、，]")
                || text.toString().matches("[0-9]")
                || text.toString().matches("[\u4E00-\u9FA5]+")
                || text.toString().matches("[a-zA-Z0-9 /]+")) {
            return super.commitText(text, newCursorPosition);
        } else {
            return false;
        }
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {

        return super.sendKeyEvent(event);
    }

    @Override
    public boolean setSelection(int start, int end) {

        return super.setSelection(start, end);
    }
}
