/*
 * Wraps an animation engine behind a fixed set of calls: AnimatorCompat holds one AnimatorImpl and
 * forwards every control, setter and query to it unchanged. Listeners travel the other way. Each
 * AnimatorListener or AnimatorUpdateListener is wrapped in an Impl-level listener whose callbacks
 * take no arguments, and that wrapper passes this AnimatorCompat along when it relays the event.
 * NoOpAnimatorListener lets callers override only the callbacks they need. The engine is decided
 * wholly by which AnimatorImpl is passed to the constructor.
 */
package com.lanrelio.libs.android.base.widget.tablayout;

import android.view.animation.Interpolator;

class AnimatorCompat {
     /**
      * Hands out new AnimatorCompat instances so callers need not pick an AnimatorImpl themselves.
      */
     interface AnimatorFactory {
        AnimatorCompat create();
    }

    /**
     * Contract an engine must meet; its listener interfaces take no animator argument because
     * AnimatorCompat adds itself when relaying events.
     */
    static abstract class AnimatorImpl {

        interface ImplAnimatorListener {
            void onAnimationStart();

            void onAnimationEnd();

            void onAnimationCancel();
        }

         interface ImplUpdateListener {
            void onAnimationUpdate();
        }

        abstract void cancel();

        abstract void end();

        abstract float getAnimatedFloatValue();

        abstract float getAnimatedFraction();

        abstract int getAnimatedIntValue();

        abstract boolean isRunning();

        abstract void setDuration(int duration);

        abstract void setFloatValues(float from, float to);

        abstract void setIntValues(int from, int to);

        abstract void setInterpolator(Interpolator interpolator);

        abstract void addListener(ImplAnimatorListener listener);

        abstract void addUpdateListener(ImplUpdateListener updateListener);

        abstract void start();
    }

     interface AnimatorListener {
        void onAnimationStart2(AnimatorCompat animator);

        void onAnimationEnd2(AnimatorCompat animator);

        void onAnimationCancel2(AnimatorCompat animator);
    }

     /**
      * Gives every callback an empty body, for extending when only some events matter.
      */
     static class NoOpAnimatorListener implements AnimatorListener {
        @Override
        public void onAnimationStart2(AnimatorCompat animator) {
        }

        @Override
        public void onAnimationEnd2(AnimatorCompat animator) {
        }

        @Override
        public void onAnimationCancel2(AnimatorCompat animator) {
        }
    }

     interface AnimatorUpdateListener {
        void onAnimationUpdate(AnimatorCompat animator);
    }

    /**
     * The single engine that all calls delegate to; it is set once in the constructor and never
     * replaced.
     */
    private final AnimatorImpl impl;

    public AnimatorCompat(AnimatorImpl impl) {
        this.impl = impl;
    }

    /**
     * A null listener is passed straight through to the engine without wrapping; otherwise each
     * callback is relayed with this AnimatorCompat as its argument, so one listener can tell
     * several animators apart.
     */
    public void addListener( final AnimatorListener listener) {
        if (listener == null) {
            impl.addListener(null);
        } else {
            impl.addListener(new AnimatorImpl.ImplAnimatorListener() {
                @Override
                public void onAnimationCancel() {
                    listener.onAnimationCancel2(AnimatorCompat.this);
                }

                @Override
                public void onAnimationEnd() {
                    listener.onAnimationEnd2(AnimatorCompat.this);
                }

                @Override
                public void onAnimationStart() {
                    listener.onAnimationStart2(AnimatorCompat.this);
                }
            });
        }
    }

    /**
     * Same wrapping as addListener: null goes through unchanged, and otherwise each update is
     * relayed with this AnimatorCompat so the listener can read the current value from it.
     */
    public void addUpdateListener( final AnimatorUpdateListener updateListener) {

        if (updateListener == null) {
            impl.addUpdateListener(null);
        } else {
            impl.addUpdateListener(new AnimatorImpl.ImplUpdateListener() {
                @Override
                public void onAnimationUpdate() {
                    updateListener.onAnimationUpdate(AnimatorCompat.this);
                }
            });
        }
    }

    public void cancel() {
        impl.cancel();
    }

    public void end() {
        impl.end();
    }

    public float getAnimatedFloatValue() {
        return impl.getAnimatedFloatValue();
    }

    public float getAnimatedFraction() {
        return impl.getAnimatedFraction();
    }

    public int getAnimatedIntValue() {
        return impl.getAnimatedIntValue();
    }

    public boolean isRunning() {
        return impl.isRunning();
    }

    public void setDuration(int duration) {
        impl.setDuration(duration);
    }

    public void setFloatValues(float from, float to) {
        impl.setFloatValues(from, to);
    }

    public void setIntValues(int from, int to) {
        impl.setIntValues(from, to);
    }

    public void setInterpolator( Interpolator interpolator) {
        impl.setInterpolator(interpolator);
    }

    public void start() {
        impl.start();
    }
}
