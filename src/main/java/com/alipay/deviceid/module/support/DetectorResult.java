/*
 * Holder that pairs a ZXing BitMatrix with a list of ResultPoint arrays. Both are set once in the
 * constructor, and the getters return those same references.
 */
package com.alipay.deviceid.module.support;

import com.google.zxing.ResultPoint;

import java.util.List;

public final class DetectorResult {
	private final com.google.zxing.common.BitMatrix bits;
	private final List<ResultPoint[]> points;

	public DetectorResult(com.google.zxing.common.BitMatrix bits, List<ResultPoint[]> points) {
		this.bits = bits;
		this.points = points;
	}

	public com.google.zxing.common.BitMatrix getBits() {
		return this.bits;
	}

	public List<ResultPoint[]> getPoints() {
		return this.points;
	}
}
