/*
 * Supplies the tab layout's animator and outline hooks. createAnimator returns a fresh
 * AnimatorCompat around a new AnimatorCompatImpl on each call, while applyOutline hands the view
 * to an applier whose method body is empty, leaving the view untouched.
 */
package com.lanrelio.libs.android.base.widget.tablayout;

import android.view.View;

class ViewUtils {

    static final AnimatorCompat.AnimatorFactory FACTORY = new AnimatorCompat.AnimatorFactory() {
        @Override
        public AnimatorCompat create() {
            return new AnimatorCompat(new AnimatorCompatImpl());
        }
    };
    private static interface ViewOutlineApplier {
        void applyOutline(View view);
    }


    private static class NoOpOutlineProvider implements ViewOutlineApplier {
        @Override
        public void applyOutline(View view) {
        }
    }

    private static final ViewOutlineApplier OUTLINE_APPLIER = new NoOpOutlineProvider();

    static AnimatorCompat createAnimator() {
        return FACTORY.create();
    }

    static void applyOutline(View view) {
        OUTLINE_APPLIER.applyOutline(view);
    }
}
