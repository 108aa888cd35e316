package com.alipay.deviceid.module.support

/** A failed OCR request as handed to a [com.lanrelio.libs.android.libocr.ResultCallbacks]. */
class OcrRequestException(message: String?, cause: Throwable? = null) : Exception(message, cause)
