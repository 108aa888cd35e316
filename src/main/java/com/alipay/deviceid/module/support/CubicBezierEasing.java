/*
 * Eases an animation fraction along a cubic Bézier curve whose end points are fixed at (0,0) and
 * (1,1) and whose two control points are given. transform uses bisection to find the curve
 * parameter whose x equals the input, then returns the y at that parameter. equals and hashCode
 * compare the four control values.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.animation.core.Easing;
import androidx.compose.runtime.Immutable;

import org.jetbrains.annotations.Nullable;

@Immutable
public final class CubicBezierEasing
		implements Easing
{
	private final float x1;
	private final float y1;
	private final float x2;
	private final float y2;

	public CubicBezierEasing(float x1, float y1, float x2, float y2)
	{
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	@Override
	public float transform(float fraction)
	{
		final float epsilon = 0.001F;

		// Inputs of zero or less, and of one or more, come back unchanged. NaN also comes back
		// unchanged, since both comparisons fail for it.
		if (!(fraction > 0.0F))
		{
			return fraction;
		}
		if (!(fraction < 1.0F))
		{
			return fraction;
		}

		// 理论上三次贝塞尔曲线在0-1之间的范围内是严格递增的
		float min = 0;
		float max = 1;
		while (true)
		{
			// 二分法求出补间动画的进度等于fraction时参数t的取值
			float t = (min + max) / 2;
			// 使用计算出的t参数计算出动画补间的当前转换值
			float tmpFraction = cubicBezier(x1, x2, t);
			// 判断tmpFraction是否等于fraction,不等时调整tmpFraction最大值或最小值
			if ( Math.abs(fraction - tmpFraction) < epsilon)
			{
				// 当求出的值和预期的值fraction小到可接受的范围内时，计算Y在当前t的刻度，即Y轴的比例
				return cubicBezier(y1, y2, t);
			}
			else if (tmpFraction < fraction)
			{
				min = t;
			}
			else
			{
				max = t;
			}
		}
	}

	/**
	 * Bernstein form with the first point at 0 and the last at 1. With controls 0.25 and 0.75 and
	 * t of 0.5 it gives 0.09375 + 0.28125 + 0.125 = 0.5.
	 */
	private final float cubicBezier(float p0, float p1, float t)
	{
		return p0 * 3 * (1 - t) * (1 - t) * t + p1 * 3 * (1 - t) * t * t + t * t * t;
	}

	@Override
	public boolean equals(@Nullable Object other)
	{
		if (other instanceof CubicBezierEasing)
		{
			boolean same;
			compare:
			{
				if (this.x1 == ((CubicBezierEasing) other).x1)
				{
					if (this.y1 == ((CubicBezierEasing) other).y1)
					{
						if (this.x2 == ((CubicBezierEasing) other).x2)
						{
							if (this.y2 == ((CubicBezierEasing) other).y2)
							{
								same = true;
								break compare;
							}
						}
					}
				}

				same = false;
			}

			if (same)
			{
				return true;
			}
		}

		return false;
	}

	@Override
	public int hashCode()
	{
		// Mixes the raw bits of x1, y1, x2 and y2 in that order with multiplier 31.
		return (((Float.floatToIntBits(this.x1) * 31 + Float.floatToIntBits(this.y1)) * 31
				+ Float.floatToIntBits(this.x2)) * 31 + Float.floatToIntBits(this.y2));
	}
}
