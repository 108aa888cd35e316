/*
 * Transition set that plays a fade-out, a bounds change and a fade-in in sequence. Both
 * constructors apply the same setup.
 */
package com.alipay.deviceid.module.support;

import android.content.Context;
import android.util.AttributeSet;

public class FadeSlideTransition extends androidx.transition.TransitionSet {

    public FadeSlideTransition() {
        setupTransitions();;
    }

    private void setupTransitions() {
        // In the transition library, ordering 1 is sequential, Fade mode 2 is fade-out and mode 1
        // is fade-in. So the order of the addTransition calls is the playback order.
        setOrdering(1);

        addTransition(new androidx.transition.Fade(2))
                .addTransition(new androidx.transition.ChangeBounds())
                .addTransition(new androidx.transition.Fade(1));
    }

    public FadeSlideTransition(Context context, AttributeSet attrs) {
        super(context, attrs);setupTransitions();;
    }
}
