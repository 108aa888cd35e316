package com.alipay.deviceid.module.support

/** What an OCR recognition gives: one of the card results, or an error ([OcrError]). */
abstract class OcrResult
