/*
 * Deprecated static helpers that forward to VelocityTracker's per-pointer x and y velocity
 * getters.
 */
package com.alipay.deviceid.module.support;

import android.view.VelocityTracker;

@Deprecated() public final class VelocityTrackerUtils{
private VelocityTrackerUtils() {}

@Deprecated() static public float getVelocityX(VelocityTracker tracker,int id){
				return tracker.getXVelocity(id);
				}


/**
 * 获取指定ID的事件y方向上的速度。
 * */
@Deprecated() static public float getVelocityY(VelocityTracker tracker,int id){
				return tracker.getYVelocity(id);
				}
}
