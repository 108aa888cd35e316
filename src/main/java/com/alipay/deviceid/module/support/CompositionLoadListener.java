package com.alipay.deviceid.module.support;

import com.airbnb.lottie.c;

/**
 * Notified with the composition after it has been loaded.
 */
public interface CompositionLoadListener
{
    void onCompositionLoaded(c composition);
}
