/*
 * A single callback that reports a state change through paused and open flags.
 */
package com.alipay.deviceid.module.support;

public interface VisibilityListener {
	public void onStateChanged(boolean paused, boolean open);
}
