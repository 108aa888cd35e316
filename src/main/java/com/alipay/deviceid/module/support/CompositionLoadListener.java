/*
 * Callback that receives a LottieComposition once it has been loaded.
 */
package com.alipay.deviceid.module.support;

import com.airbnb.lottie.LottieComposition;

public interface CompositionLoadListener
{
    void onCompositionLoaded(LottieComposition composition);
}
