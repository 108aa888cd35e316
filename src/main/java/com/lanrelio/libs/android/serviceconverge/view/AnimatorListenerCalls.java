/*
 * Static no-op handlers for the cancel, repeat and start animator events; each takes the listener
 * and the animator and does nothing with them.
 */
package com.lanrelio.libs.android.serviceconverge.view;

import android.animation.Animator;

public final class AnimatorListenerCalls {
    public static void onCancel(AutoScrollNoticeView.AnimatorEndListener thisObj, Animator animator) {
    }

    public static void onRepeat(AutoScrollNoticeView.AnimatorEndListener thisObj, Animator animator) {
    }

    public static void onStart(AutoScrollNoticeView.AnimatorEndListener thisObj, Animator animator) {
    }
}
