/*
 * Edit text that strips spaces from every insertion, using an input filter added in each
 * constructor, and routes input method commits through CharFilterInputConnection. A commit must
 * first pass that wrapper's patterns. The space filter then runs when the text reaches the editor,
 * so an accepted "a b" ends up as "ab".
 */
package com.lanrelio.libs.android.base.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Arrays;

public class UIEditText extends AppCompatEditText {

    public UIEditText(Context context) {
        super(context);
        setEditTextInhibitInputSpace(this);
    }

    public UIEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEditTextInhibitInputSpace(this);
    }

    public UIEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEditTextInhibitInputSpace(this);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new CharFilterInputConnection(
                super.onCreateInputConnection(outAttrs), false);
    }

    /**
     * Appends a filter instead of replacing the list, so each call adds one more. The filter
     * returns null to keep space-free input exactly as it is.
     */
    public void setEditTextInhibitInputSpace(EditText editText){
        InputFilter filter=new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                if (text.contains(" ")){
                    return text.replace(" ", "");
                }
                return null;
            }
        };
        InputFilter[] oldFilters = editText.getFilters();
        InputFilter[] filters = Arrays.copyOf(oldFilters, oldFilters.length + 1);
        filters[oldFilters.length] = filter;
        editText.setFilters(filters);
    }
}
