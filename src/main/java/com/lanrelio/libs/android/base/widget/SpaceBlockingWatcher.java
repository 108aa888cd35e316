/*
 * Blocks spaces and multi-character insertions in an EditText. An input filter strips spaces from
 * every insertion. The watcher snapshots the text and cursor before each change, flags any
 * insertion longer than one character, and restores the snapshot after the change.
 */
package com.lanrelio.libs.android.base.widget;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.CallSuper;

import java.util.Arrays;

/**
 * 限制EditView阻止输入空格键
 *
 */
public class SpaceBlockingWatcher implements TextWatcher {

    private EditText editText;

    public SpaceBlockingWatcher(EditText editText) {
        this.editText = editText;
        installSpaceFilter(editText);
        editText.addTextChangedListener(this);
    }

    /**
     * Appends to the existing filters rather than replacing them, so limits such as a maximum
     * length stay active. Returning null keeps the source as typed, while "a b" is replaced by
     * "ab".
     */
    public static void installSpaceFilter(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                if (text.indexOf(' ') >= 0) {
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

    private String previousText;
    private boolean revertPending = false;
    private int previousSelection = 0;

    @Override
    @CallSuper
    public void afterTextChanged(Editable s) {
        // The watcher detaches itself before setText and reattaches afterwards, so restoring the
        // text does not re-enter these callbacks and snapshot or revert again.
        if (revertPending) {
            // then revert to previous text
            editText.removeTextChangedListener(this);
            editText.setText(previousText);
            editText.setSelection(previousSelection);
            revertPending = false;
            editText.addTextChangedListener(this);
        }
    }

    @Override
    @CallSuper
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // While a revert is pending the snapshot is frozen, so it still holds the text from before
        // the rejected change.
        if (!revertPending) {
            previousText = editText.getText().toString();
            previousSelection = editText.getSelectionStart();
        }
    }

    @Override
    @CallSuper
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // any insertion of more than one character is reverted
        if (count > 1) {
            // count is the inserted length after filtering, so pasting "ab c" inserts 3 characters
            // and is undone. Typing one character, deleting, or replacing a selection with one
            // character all pass.
            revertPending = true;
        }

    }

}
