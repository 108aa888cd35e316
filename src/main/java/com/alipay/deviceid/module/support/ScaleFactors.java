package com.alipay.deviceid.module.support;

import androidx.compose.ui.geometry.h;

/**
 * Each ratio is a destination value divided by a source value in float. A zero source therefore
 * gives Infinity or NaN rather than an exception.
 */
public final class ScaleFactors {
    /**
     * 计算宽度与高度比例因子中的较大值
     * @param srcSize 当前尺寸
     * @param dstSize 目标尺寸
     */
    public static final float maxScale(long srcSize,long dstSize){
        return maxRatio( srcSize,  dstSize);
    }
    /**
     * 计算宽度与高度比例因子中的较小值
     * @param srcSize 当前尺寸
     * @param dstSize 目标尺寸
     */
    public static final float minScale(long srcSize,long dstSize){
        return minRatio( srcSize,  dstSize);
    }
    /**
     * 计算高度缩放调解
     * @param srcSize 当前尺寸
     * @param dstSize 目标尺寸
     */
    public static final float heightScale(long srcSize,long dstSize){
        return heightRatio( srcSize,  dstSize);
    }
    /**
     * 计算宽度缩放调解
     * @param srcSize 当前尺寸
     * @param dstSize 目标尺寸
     */
    public static final float widthScale(long srcSize,long dstSize){
        return widthRatio( srcSize,  dstSize);
    }

    private static final float maxRatio(long srcSize, long dstSize){
        // A width ratio of 2.0 and a height ratio of 0.5 give 2.0 here and 0.5 from minRatio.
        return Math.max(widthRatio(srcSize,dstSize),heightRatio(srcSize,dstSize        ));
    }
    private static final float minRatio(long srcSize, long dstSize){
        return Math.min(widthRatio(srcSize,dstSize),heightRatio(srcSize,dstSize        ));
    }
    private static final float heightRatio(long srcSize, long dstSize){
        return h.m(dstSize)/h.m(srcSize);
    }
    private static final float widthRatio(long srcSize, long dstSize){
        return h.t(dstSize)/h.t(srcSize);
    }
}
