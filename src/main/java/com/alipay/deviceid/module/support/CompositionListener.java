package com.alipay.deviceid.module.support;

import androidx.annotation.Nullable;

/**
 * Callback that receives a loaded composition.
 */
@Deprecated
public interface CompositionListener {
    /**
     * composition is nullable, so implementations must accept a null value.
     */
    void onCompositionLoaded(@Nullable com.airbnb.lottie.LottieComposition composition);
}
