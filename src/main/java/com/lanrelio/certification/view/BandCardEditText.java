/*
 * Edit field that regroups a card number into blocks of four characters separated by spaces each
 * time the text changes. CardTextWatcher calls formatCardNumber after every edit; that method
 * rewrites the whole text and moves the cursor to the end. selfChanging tells the nested change
 * event caused by the rewrite to return without reformatting. An optional BankCardListener is told
 * after each change event.
 */
package com.lanrelio.certification.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class BandCardEditText extends AppCompatEditText {
    private final String separator = " ";
    /**
     * True only between a rewrite and the nested afterTextChanged it triggers; that nested call
     * resets it to false.
     */
    private boolean selfChanging = false;
    private BankCardListener bankCardListener;

    public BandCardEditText(Context context) {
        this(context, null);
    }

    public BandCardEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BandCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void formatCardNumber(Editable s) {
        if (selfChanging) {
            selfChanging = false;
            return;
        }
        selfChanging = true;
        // Existing spaces are removed first, so the characters are regrouped from scratch on every
        // edit.
        String str = s.toString().trim().replaceAll(separator, "");
        StringBuilder builder = new StringBuilder();
        int len = str.length();
        for (int i = 0; i < len; i++) {
            builder.append(str.charAt(i));
            // A separator follows indexes 3, 7, 11, 15 and 19, but never the last character, so
            // "12345678" becomes "1234 5678" with no trailing space. From index 20 on, no more
            // spaces are added, so the sixth block grows without limit.
            if ((i == 3 || i == 7 || i == 11 || i == 15 || i == 19) && i != len - 1) {
                builder.append(separator);
            }
        }
        int offset = builder.length();
        // setText fires the watcher again. selfChanging is already true, so that nested call only
        // resets the flag.
        setText(builder.toString());
        // The cursor moves to the end of the new text wherever the edit was made.
        setSelection(offset);
    }

    private void initView() {
        // This runs before the watcher is attached, so its setText fires no nested call to reset
        // selfChanging. The next line resets it; otherwise the first user edit would be skipped.
        formatCardNumber(getText());
        selfChanging = false;
        setFocusable(true);
        setEnabled(true);
        setFocusableInTouchMode(true);
        addTextChangedListener(new CardTextWatcher());
    }


    public void setBankCardListener(BankCardListener bankCardListener) {
        this.bankCardListener = bankCardListener;
    }

    class CardTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            formatCardNumber(s);
            // Also runs for the nested change event caused by setText, after formatCardNumber's
            // early return.
            if (bankCardListener != null) {
                bankCardListener.onCardNumberChanged();
            }
        }
    }


    public interface BankCardListener {
        void onCardNumberChanged();
    }

}
