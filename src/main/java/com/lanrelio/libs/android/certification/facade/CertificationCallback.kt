/*
 * Single-method callback interface; CertificationConfig.callback holds one, defaulting to
 * EmptyCallback.
 */
package com.lanrelio.libs.android.certification.facade

interface CertificationCallback {

    fun onComplete()

    companion object {
        private var sharedCallback: CertificationCallback? = null
    }
}
