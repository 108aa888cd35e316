package com.lanrelio.libs.android.libocr

/**
 * What an OCR recognition reads; the ID card sides have the camera's native quality check.
 */
enum class OcrType {
    ID_CARD_FRONT, ID_CARD_BACK, BANK_CARD, DRIVING_LICENSE, VEHICLE_LICENSE;

    fun isNativeSupported(): Boolean = this == ID_CARD_FRONT || this == ID_CARD_BACK
}
