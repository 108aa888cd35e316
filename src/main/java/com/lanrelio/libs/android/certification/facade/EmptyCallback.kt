/*
 * No-op CertificationCallback, the default value of CertificationConfig.callback.
 */
package com.lanrelio.libs.android.certification.facade

object EmptyCallback : CertificationCallback {

    override fun onComplete() {

    }

}
