package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.certification.facade.CertificationConfig;

public class CertificationHelper {

	/**
	 * Acts on the callback set in CertificationConfig, not on any object the caller holds.
	 */
	public static void resetCertification() {
		CertificationConfig.getCallback().onComplete();
	}
}
