/*
 * Outcome given to CertificationEventListener.onCertificationResult; @Keep protects it from code
 * shrinking.
 */
package com.lanrelio.libs.android.certification.facade

import androidx.annotation.Keep

@Keep
data class CertificationResult(
        val isSuccess: Boolean,
        val authTypeName: String
)
