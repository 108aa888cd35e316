package com.lanrelio.libs.android.account.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory

suspend fun AccountRepository2.loadBitmapCoroutine(imageUrl: String?): Bitmap? {

    // BitmapFactory returns null when the bytes do not decode as an image.
    return BitmapFactory.decodeStream(apiService.getImageCode(imageUrl.orEmpty())?.byteStream())
}
