/*
 * Declares a deprecated contract for an object that can show a dialog, dismiss it and change its
 * message.
 */
package com.lanrelio.libs.android.support.ui.dialog;

import org.jetbrains.annotations.NotNull;

@Deprecated
public interface DialogHandler {
    void show();
    void dismiss();
    void setMessage(@NotNull String message);
}
