/*
 * Forwards the outcome of a font load to a TypefaceApplier unless cancel was called first. A
 * retrieved font is passed on as it is, while a failed load passes on the fallback typeface given
 * to the constructor.
 */
package com.alipay.deviceid.module.support;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class FontLoadingCallback extends com.google.android.material.resources.TextAppearanceFontCallback {

    private final Typeface typeface;

    private final TypefaceApplier callback;

    private boolean cancelled;

    public FontLoadingCallback(TypefaceApplier callback, Typeface typeface) {
        this.typeface = typeface;
        this.callback = callback;
    }

    private void applyIfNotCancelled(Typeface typeface) {
        if (!cancelled) {
            callback.applyTypeface(typeface);
        }
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean fontWasRetrievedSynchronously) {
        applyIfNotCancelled(typeface);
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        // On failure the constructor's typeface stands in, so the applier still gets a typeface.
        applyIfNotCancelled(typeface);
    }


    public void cancel() {
        cancelled = true;
    }

    public interface TypefaceApplier {
        void applyTypeface(Typeface typeface);
    }
}
