package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.certification.facade.CertificationFacade;

public class CertificationHelper {

	/**
	 * Acts on the instance returned by getInstance, not on any object the caller holds.
	 */
	public static void resetCertification() {
		CertificationFacade.Companion.getInstance().reset();
	}
}
