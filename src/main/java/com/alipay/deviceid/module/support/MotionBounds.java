/*
 * Copies a motion widget's edges and Z rotation into plain fields and derives width and height
 * from the edges.
 */
package com.alipay.deviceid.module.support;

/**
 * Snapshot of a widget's bounds and progress.
 */
public class MotionBounds {

    public float progress;
    public int left;
    public int top;
    public int right;
    public int bottom;


    public void captureFrom(androidx.constraintlayout.core.motion.MotionWidget layout){
        left = layout.getLeft();
        top = layout.getTop();
        right = layout.getRight();
        bottom = layout.getBottom();
        // The rotation is truncated toward zero, so 12.7 is stored as 12.0 and -3.9 as -3.0.
        progress = (int)(layout.getRotationZ());
    }


    public int getHeight(){
        // Negative whenever bottom lies above top.
        return bottom - top;
    }

    public int getWidth(){
        return right - left;
    }
}
