/*
 * Text transformation that shows source text in upper case, using the locale read once from the
 * context's resources.
 */
package com.alipay.deviceid.module.support;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.annotation.RestrictTo;

import java.util.Locale;

/**
 * <p>Customized {@link android.text.method.TransformationMethod} implementation to convert all
 * characters to upper case while respecting the Locale set in the config.</p>
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class UpperCaseTransformation implements TransformationMethod {

    /**
     * Captured at construction, so later configuration changes do not reach an existing instance.
     */
    private Locale locale;

    public UpperCaseTransformation(Context context) {
        this.locale = context.getResources().getConfiguration().locale;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Null stays null; otherwise, in a Turkish locale for example, lowercase i becomes dotted
        // İ.
        return source != null ? source.toString().toUpperCase(locale) : null;
    }

    /**
     * No focus handling is needed because the output depends only on the text and the locale.
     */
    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused,
                               int direction, Rect previouslyFocusedRect) {

    }
}
