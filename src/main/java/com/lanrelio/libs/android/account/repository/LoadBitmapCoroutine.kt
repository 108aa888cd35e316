/*
 * Decodes the server's image response into a Bitmap, closing the body; a null response returns
 * null.
 */
package com.lanrelio.libs.android.account.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory

suspend fun AccountRepository2.loadBitmapCoroutine(imageUrl: String?): Bitmap? {

    return apiService.getImageCode(imageUrl.orEmpty())?.use { BitmapFactory.decodeStream(it.byteStream()) }
}
