/*
 * Dialog with a single positive button. onCreate inflates the layout, blocks dismissal by touching
 * outside and then binds the button. A click on the button reports confirm=true to the listener
 * and closes the dialog. The title, message and button text setters return the dialog so calls can
 * be chained.
 */
package com.lanrelio.libs.android.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrelio.libs.android.base.R;

public class ConfirmDialog extends Dialog {

    private OnConfirmListener listener;
    private Context context;
    private TextView positiveButton;

    public interface OnConfirmListener {
        void onConfirm(Dialog dialog, boolean confirm);
    }

    private String title, message,buttonText;


    public ConfirmDialog(Context context) {
        super(context);
        this.context=context;
    }

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    /**
     * Only this constructor sets the listener; with the other constructors a click just dismisses
     * the dialog.
     */
    public ConfirmDialog(Context context, int themeResId, String message,
                         OnConfirmListener listener) {
        super(context, themeResId);
        this.context=context;
        this.listener = listener;
    }

    protected ConfirmDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
    }


    /**
     * Must run after setContentView, because findViewById looks the button up in the dialog's
     * content.
     */
    private void bindPositiveButton() {
        positiveButton = findViewById(R.id.btn_positive);
        positiveButton.setOnClickListener(this::onPositiveClick);
    }

    /**
     * The listener is told first and the dialog is dismissed afterwards, so the listener runs
     * while the dialog is still open.
     */
    private void onPositiveClick(View view) {
        if (listener != null) listener.onConfirm(this, true);
        dismiss();
    }

    public ConfirmDialog setMessageText(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setButtonText(String text) {
        this.buttonText = text;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_layout_networkdialog);
        setCanceledOnTouchOutside(false);

        bindPositiveButton();
    }
}
