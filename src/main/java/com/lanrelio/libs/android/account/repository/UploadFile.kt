/*
 * Sends a customer-service application with one attached file, sent as a multipart part named
 * "file", together with the service type code, the service number and the problem description.
 */
package com.lanrelio.libs.android.account.repository

import com.alipay.deviceid.module.support.ApiException
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun AccountRepository2.uploadFile(
    imageData: ByteArray,
    fileType: String,
    svcTypeCode: String,
    serviceNo: String,
    problemDesc: String
){
    // 构建 multipart 请求体
    val requestFile = imageData.toRequestBody("multipart/form-data".toMediaType())
    val id = MultipartBody.Part.createFormData("file", "file", requestFile)

    try {
        // fileType is uppercased with the default locale; any ApiException is ignored, and nothing
        // is returned.
        apiService.applyCustomerService(
            svcTypeCode, serviceNo, problemDesc, fileType.uppercase(Locale.getDefault()), id
        )

    } catch (ex: ApiException) {
    }
}
