/*
 * Adapts the OCR SDK's result listener into two hooks. SDK errors are converted with
 * OcrResultAdapter and passed to deliverError, and a non-null result goes to deliverResult. A null
 * result, or an exception thrown while delivering one, is rerouted through onError with code
 * 283505.
 */
package com.lanrelio.libs.android.libocr

import com.alipay.deviceid.module.support.OcrError
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.lanrelio.libs.android.libocr.adapt.OcrResultAdapter

internal abstract class BaseOcrCallback<R> : OnResultListener<R> {

    final override fun onError(error: OCRError) {
        // Exceptions thrown by deliverError are swallowed, so they never propagate back into the
        // SDK.
        runCatching {
            deliverError(OcrResultAdapter.toOcrError(error))
        }
    }

    final override fun onResult(result: R?) {
        if (null != result) {
            runCatching {
                deliverResult(result)
            }.onFailure {
                onError(OCRError(283505, it.message ?: ""))
            }
        } else {
            onError(
                // a null result is reported as an error
                OCRError(283505, "")
            )
        }
    }

    abstract fun deliverError(error: OcrError)
    abstract fun deliverResult(result: R)

}
