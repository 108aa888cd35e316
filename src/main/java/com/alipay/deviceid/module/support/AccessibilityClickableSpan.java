/*
 * A clickable text span that turns a tap into an accessibility action on a stored node. The action
 * arguments carry the span's own id, so the node's handler can tell which span was tapped.
 */
package com.alipay.deviceid.module.support;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

public final class AccessibilityClickableSpan extends ClickableSpan {
    
    /**
     * Key under which onClick puts spanId into the arguments passed to performAction.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
    public static final String SPAN_ID_EXTRA =
            "ACCESSIBILITY_CLICKABLE_SPAN_ID";

    private final androidx.core.view.accessibility.AccessibilityNodeInfoCompat accessibilityHost;
    private final int action;
    private final int spanId;

    
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
    public AccessibilityClickableSpan(int spanId, androidx.core.view.accessibility.AccessibilityNodeInfoCompat accessibilityHost,
            int action) {
        this.spanId = spanId;
        this.accessibilityHost = accessibilityHost;
        this.action = action;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Each click builds a new Bundle that holds only the span id, then sends it with the
        // stored action code to the node.
        Bundle args = new Bundle();
        args.putInt(SPAN_ID_EXTRA, spanId);
        accessibilityHost.performAction(action, args);
    }
}
