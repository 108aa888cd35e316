/*
 * A spinner adapter whose drop-down views can be themed separately. DropDownInflater backs that:
 * setTheme picks or builds a LayoutInflater for the theme, getThemedInflater returns it or the
 * context's default, and getDropDownViewTheme reports the theme in use.
 */
package com.alipay.deviceid.module.support;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.SpinnerAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;

public interface ThemedSpinnerAdapter extends SpinnerAdapter {

    void setDropDownViewTheme(@Nullable Resources.Theme theme);

    @Nullable
    Resources.Theme getDropDownViewTheme();


    final class DropDownInflater {
        private final Context context;
        private final LayoutInflater defaultInflater;
        /**
         * Null means no drop-down theme was set, so the default inflater is used and the theme
         * reads as null.
         */
        private LayoutInflater themedInflater;

        public DropDownInflater(@NonNull Context context) {
            this.context = context;
            this.defaultInflater = LayoutInflater.from(context);
        }

        @NonNull
        public LayoutInflater getThemedInflater() {
            return themedInflater != null ? themedInflater : defaultInflater;
        }

        @Nullable
        public Resources.Theme getDropDownViewTheme() {
            return themedInflater == null ? null : themedInflater.getContext().getTheme();
        }

        public void setTheme(@Nullable Resources.Theme theme) {
            if (theme == null) {
                themedInflater = null;
            } else if (theme == context.getTheme()) {
                // Reuses the default inflater for the context's own theme instead of wrapping it;
                // getDropDownViewTheme then returns that theme.
                themedInflater = defaultInflater;
            } else {
                Context c = new ContextThemeWrapper(context, theme);
                themedInflater = LayoutInflater.from(c);
            }
        }
    }
}
