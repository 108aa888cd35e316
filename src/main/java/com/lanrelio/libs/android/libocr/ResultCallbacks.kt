package com.lanrelio.libs.android.libocr

import com.alipay.deviceid.module.support.OcrRequestException
import kotlin.jvm.JvmOverloads

/**
 * 返回结果定义
 */
class ResultCallbacks<T> @JvmOverloads constructor(
    internal val onSuccess: (result: T) -> Unit,
    internal val onFailed: (ex: OcrRequestException) -> Unit,
    internal val onCompleted: () -> Unit = {}
)
