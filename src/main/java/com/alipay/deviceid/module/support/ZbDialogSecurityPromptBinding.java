package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.libs.android.scancode.R;

/**
 * View binding of the scan security prompt (zb_dialog_security_prompt): its message (g), its
 * negative (b) and positive (c) buttons.
 */
public final class ZbDialogSecurityPromptBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final TextView b;
    @NonNull
    public final TextView c;
    @NonNull
    public final TextView g;

    private ZbDialogSecurityPromptBinding(@NonNull View root) {
        this.root = root;
        this.b = root.findViewById(R.id.zb_security_prompt_negative);
        this.c = root.findViewById(R.id.zb_security_prompt_positive);
        this.g = root.findViewById(R.id.zb_security_prompt_message);
    }

    @NonNull
    public static ZbDialogSecurityPromptBinding inflate(@NonNull LayoutInflater inflater) {
        return new ZbDialogSecurityPromptBinding(inflater.inflate(R.layout.zb_dialog_security_prompt, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
