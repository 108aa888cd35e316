package com.alipay.deviceid.module.support;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Both constructors run the same setup, so XML-inflated and code-built instances match.
 */
public class FadeSlideTransition extends androidx.transition.e0 {

    public FadeSlideTransition() {
        setupTransitions();;
    }

    private void setupTransitions() {
        Y0(1);

        // The three chained additions keep this order.
        L0(new androidx.transition.j(2))
                .L0(new androidx.transition.d_2())
                .L0(new androidx.transition.j(1));
    }

    public FadeSlideTransition(Context context, AttributeSet attrs) {
        super(context, attrs);setupTransitions();;
    }
}
