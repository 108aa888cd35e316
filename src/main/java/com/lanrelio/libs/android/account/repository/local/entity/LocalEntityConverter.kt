package com.lanrelio.libs.android.account.repository.local.entity

import com.alipay.deviceid.module.support.r03
import com.alipay.deviceid.module.support.t03
import com.lanrelio.libs.android.support.security.LegacySecureCrypto
import com.lanrelio.libs.android.account.facade.VerificationState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * [t03]（落库实体，字段加密）与 [r03]（明文记录）之间的字段级互转。
 *
 * 实体不存类型列，认证状态完全靠 [t03.e] ~ [t03.i] 中哪些字段非 NULL 来判断。
 */

/**
 * 解密；解密结果为 null 时返回原值。
 */
private suspend fun decryptWithFallback(originalValue: String?): String? {
    return originalValue?.let {
        withContext(Dispatchers.IO) {
            // A value whose decryption gives null is returned as stored rather than lost.
            LegacySecureCrypto.decryptBase64(it) ?: originalValue
        }
    }
}

/**
 * 加密；NULL 与字符串 "null" 不做处理，直接返回 null。
 */
private suspend fun decryptIfPresent(encryptedValue: String?): String? {
    return encryptedValue?.takeUnless { it == "null" }?.let {
        withContext(Dispatchers.IO) {
            LegacySecureCrypto.encryptBase64(it)
        }
    }
}

/**
 * 不符合任何已知认证状态的形状。
 */
fun t03.isUnclassifiedShape(): Boolean =
    !isSimpleShape() && !isPersonalShape() && !isCorporateShape()

/**
 * All shapes need e and f; only g, h and i tell them apart.
 */
fun t03.isPersonalShape(): Boolean =
    e != null && f != null && g == null && h != null && i != null

fun t03.isCorporateShape(): Boolean =
    e != null && f != null && g != null && h == null && i == null

fun t03.isSimpleShape(): Boolean =
    e != null && f != null && g == null && h != null && i == null

/**
 * 按字段形状还原认证状态，并逐一解密各字段。
 */
suspend fun decryptRecord(user: t03): r03 {
    // The three shapes never match the same row, so branch order does not matter; any other
    // pattern of NULLs falls to Idle and drops e through i.
    val state = when {
        // The shape check makes these columns non-null, and decryptWithFallback returns non-null
        // for non-null input, so toString() never yields "null" here.
        user.isSimpleShape() -> VerificationState.Verifying(
            encryptedIdCard = decryptWithFallback(user.e).toString(),
            encryptedName = decryptWithFallback(user.f).toString(),
            encryptedPicture = decryptWithFallback(user.h).toString()
        )
        user.isPersonalShape() -> VerificationState.Denied(
            encryptedIdCard = decryptWithFallback(user.e).toString(),
            encryptedName = decryptWithFallback(user.f).toString(),
            encryptedPicture = decryptWithFallback(user.h).toString(),
            encryptedReason = decryptWithFallback(user.i).toString()
        )
        user.isCorporateShape() -> VerificationState.Passed(
            encryptedIdCard = decryptWithFallback(user.e).toString(),
            encryptedName = decryptWithFallback(user.f).toString(),
            encryptedGender = decryptWithFallback(user.g).toString()
        )
        else -> VerificationState.Idle
    }
    return r03(
        user.a,
        decryptWithFallback(user.b),
        decryptWithFallback(user.c),
        decryptWithFallback(user.d),
        state
    )
}

/**
 * 将认证状态拆回对应字段并逐一加密；不在当前状态中的字段保持 NULL。
 */
suspend fun encryptRecord(
    encryptedRecord: r03
): t03 {
    var idCard: String? = null
    var realname: String? = null
    var gender: String? = null
    var picture: String? = null
    var deniedReason: String? = null

    // Each branch must fill exactly the columns its is*Shape check expects non-null, or the record
    // reads back as a different state or as Idle.
    when (val state = encryptedRecord.e) {
        is VerificationState.Passed -> {
            idCard = decryptIfPresent(state.encryptedIdCard)
            realname = decryptIfPresent(state.encryptedName)
            gender = decryptIfPresent(state.encryptedGender)
        }
        is VerificationState.Verifying -> {
            idCard = decryptIfPresent(state.encryptedIdCard)
            realname = decryptIfPresent(state.encryptedName)
            picture = decryptIfPresent(state.encryptedPicture)
        }
        is VerificationState.Denied -> {
            idCard = decryptIfPresent(state.encryptedIdCard)
            realname = decryptIfPresent(state.encryptedName)
            picture = decryptIfPresent(state.encryptedPicture)
            deniedReason = decryptIfPresent(state.encryptedReason)
        }
        is VerificationState.Idle -> { /* 无认证信息，相关字段均保持 NULL */ }
    }

    // Column a is copied as is in both directions; only b, c and d are transformed.
    return t03(
        encryptedRecord.a,
        decryptIfPresent(encryptedRecord.b),
        decryptIfPresent(encryptedRecord.c),
        decryptIfPresent(encryptedRecord.d),
        idCard,
        realname,
        gender,
        picture,
        deniedReason
    )
}
