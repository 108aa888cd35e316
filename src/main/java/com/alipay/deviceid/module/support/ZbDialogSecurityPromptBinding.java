/*
 * Inflates the security prompt with no parent and looks up its three text views once, in the
 * private constructor, so callers reach them as final fields and take the whole tree from
 * getRoot(); inflate is the only way to get an instance.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrelio.libs.android.scancode.R;

/**
 * View binding of the scan security prompt (zb_dialog_security_prompt): its message (zbSecurityPromptMessage), its
 * negative (zbSecurityPromptNegative) and positive (zbSecurityPromptPositive) buttons.
 */
public final class ZbDialogSecurityPromptBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final TextView zbSecurityPromptNegative;
    @NonNull
    public final TextView zbSecurityPromptPositive;
    @NonNull
    public final TextView zbSecurityPromptMessage;

    private ZbDialogSecurityPromptBinding(@NonNull View root) {
        this.root = root;
        // findViewById gives null for an id the layout lacks, so the @NonNull marks hold only
        // while the layout keeps all three ids.
        this.zbSecurityPromptNegative = root.findViewById(R.id.zb_security_prompt_negative);
        this.zbSecurityPromptPositive = root.findViewById(R.id.zb_security_prompt_positive);
        this.zbSecurityPromptMessage = root.findViewById(R.id.zb_security_prompt_message);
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
