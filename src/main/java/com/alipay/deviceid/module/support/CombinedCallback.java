package com.alipay.deviceid.module.support;

/**
 * Adds no members; an implementer must satisfy both KeyPathElement and Lottie's Content.
 */
public interface CombinedCallback extends KeyPathElement, com.airbnb.lottie.animation.content.Content {

}
