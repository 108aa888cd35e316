/*
 * Lists two bridge versions; ordinals follow declaration order, with 1.0.0 first.
 */
package com.lanrelio.libs.android.webcontainer.jsbridgeimpl;

public enum JsBridgeVersion {

    Version_1_0_0,
    Version_1_1_0;

}
