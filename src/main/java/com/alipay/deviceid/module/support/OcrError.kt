package com.alipay.deviceid.module.support

/** An OCR recognition that failed, with the OCR service's error code and message. */
class OcrError @JvmOverloads constructor(
    @JvmField val code: Int,
    @JvmField val message: String,
    @JvmField val cause: Throwable? = null,
) : OcrResult()
