/*
 * Interpolator giving two bumps. A parabola peaks at 0.6 when x is 0.125, the output is zero from
 * 0.25 to 0.5, a smaller parabola peaks at 0.3 at 0.625, and the output is zero again after 0.75.
 */
package com.alipay.deviceid.module.support;

import android.view.animation.Interpolator;

public class PiecewiseInterpolator implements Interpolator {
  @Override
  public float getInterpolation(float x) {
    // Each parabola is 0 at both ends of its segment, so the output is continuous: at x=0,
    // -38.4*0.015625+0.6 gives 0. Inputs below 0 come out negative.
    if (x < 0.25f) {  // 第一段（0-0.25）
      // 开口向下的二次函数，最大值在0.125处
      // y = -38.4 * (x - 0.125)^2 + 0.6
      return -38.4f * (float)Math.pow(x - 0.125, 2) + 0.6f;
    } else if (x >= 0.5 && x < 0.75) {  // 第二段（0.5-0.75）
      // 开口向下的二次函数，最大值在0.625处
      // y = -19.2 * (x - 0.625)^2 + 0.3
      return -19.2f * (float)Math.pow(x - 0.625, 2) + 0.3f;
    } else {
      // 其余区间 (0.25-0.5, 0.75-1.0)
      return 0.0f;
    }
  }
}
