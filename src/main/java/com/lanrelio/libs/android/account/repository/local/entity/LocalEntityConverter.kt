/*
 * Converts between the stored UserInfoEntity, whose text fields are encrypted, and the plaintext
 * LoginUser. encryptRecord spreads the verification state over five nullable columns and encrypts
 * each one that is present. decryptRecord works out the state from which of those columns are
 * non-null, then decrypts them. The three shape checks exclude each other, so at most one matches,
 * and any other mix reads back as Idle.
 */
package com.lanrelio.libs.android.account.repository.local.entity

import com.alipay.deviceid.module.support.LoginUser
import com.alipay.deviceid.module.support.UserInfoEntity
import com.lanrelio.libs.android.support.security.LegacySecureCrypto
import com.lanrelio.libs.android.account.facade.VerificationState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * [UserInfoEntity]（落库实体，字段加密）与 [LoginUser]（明文记录）之间的字段级互转。
 *
 * 实体不存类型列，认证状态完全靠 [UserInfoEntity.idCard] ~ [UserInfoEntity.deniedReason] 中哪些字段非 NULL 来判断。
 */

/**
 * 解密；解密结果为 null 时返回原值。
 */
private suspend fun decryptWithFallback(originalValue: String?): String? {
    // A null input stays null. If decryption returns null, the stored text comes back unchanged,
    // so values that were never encrypted still read back.
    return originalValue?.let {
        withContext(Dispatchers.IO) {
            LegacySecureCrypto.decryptBase642(it) ?: originalValue
        }
    }
}

/**
 * 加密；NULL 与字符串 "null" 不做处理，直接返回 null。
 */
private suspend fun decryptIfPresent(encryptedValue: String?): String? {
    // Both NULL and the literal "null" produce NULL here. So a state field holding "null" is
    // stored as an absent column, which changes the shape decryptRecord later matches.
    return encryptedValue?.takeUnless { it == "null" }?.let {
        withContext(Dispatchers.IO) {
            LegacySecureCrypto.encryptBase642(it)
        }
    }
}

/**
 * 不符合任何已知认证状态的形状。
 */
fun UserInfoEntity.isUnclassifiedShape(): Boolean =
    !isSimpleShape() && !isPersonalShape() && !isCorporateShape()

/**
 * Denied shape: the same as the simple shape, but with deniedReason also set.
 */
fun UserInfoEntity.isPersonalShape(): Boolean =
    idCard != null && realname != null && gender == null && picture != null && deniedReason != null

/**
 * Passed shape: gender is set and picture and deniedReason are NULL. Gender is the column that
 * tells it apart from the other two shapes.
 */
fun UserInfoEntity.isCorporateShape(): Boolean =
    idCard != null && realname != null && gender != null && picture == null && deniedReason == null

fun UserInfoEntity.isSimpleShape(): Boolean =
    idCard != null && realname != null && gender == null && picture != null && deniedReason == null

/**
 * 按字段形状还原认证状态，并逐一解密各字段。
 */
suspend fun decryptRecord(user: UserInfoEntity): LoginUser {
    // The order of branches does not matter because the shapes are exclusive. Each column a branch
    // reads is non-null under its shape, so decryptWithFallback returns a non-null string and
    // toString only narrows the type.
    val state = when {
        user.isSimpleShape() -> VerificationState.Verifying(
            idCard = decryptWithFallback(user.idCard).toString(),
            name = decryptWithFallback(user.realname).toString(),
            picture = decryptWithFallback(user.picture).toString()
        )
        user.isPersonalShape() -> VerificationState.Denied(
            idCard = decryptWithFallback(user.idCard).toString(),
            name = decryptWithFallback(user.realname).toString(),
            picture = decryptWithFallback(user.picture).toString(),
            reason = decryptWithFallback(user.deniedReason).toString()
        )
        user.isCorporateShape() -> VerificationState.Passed(
            idCard = decryptWithFallback(user.idCard).toString(),
            name = decryptWithFallback(user.realname).toString(),
            gender = decryptWithFallback(user.gender).toString()
        )
        else -> VerificationState.Idle
    }
    // nickname, avatar and mobile may be NULL, and they stay NULL.
    return LoginUser(
        user.id,
        decryptWithFallback(user.nickname),
        decryptWithFallback(user.avatar),
        decryptWithFallback(user.mobile),
        state
    )
}

/**
 * 将认证状态拆回对应字段并逐一加密；不在当前状态中的字段保持 NULL。
 */
suspend fun encryptRecord(
    encryptedRecord: LoginUser
): UserInfoEntity {
    // The columns left null here decide the shape read back. Passed writes idCard, realname and
    // gender. Verifying writes picture instead of gender. Denied also writes deniedReason. Idle
    // writes none of them.
    var idCard: String? = null
    var realname: String? = null
    var gender: String? = null
    var picture: String? = null
    var deniedReason: String? = null

    when (val state = encryptedRecord.verificationState) {
        is VerificationState.Passed -> {
            idCard = decryptIfPresent(state.idCard)
            realname = decryptIfPresent(state.name)
            gender = decryptIfPresent(state.gender)
        }
        is VerificationState.Verifying -> {
            idCard = decryptIfPresent(state.idCard)
            realname = decryptIfPresent(state.name)
            picture = decryptIfPresent(state.picture)
        }
        is VerificationState.Denied -> {
            idCard = decryptIfPresent(state.idCard)
            realname = decryptIfPresent(state.name)
            picture = decryptIfPresent(state.picture)
            deniedReason = decryptIfPresent(state.reason)
        }
        is VerificationState.Idle -> { /* 无认证信息，相关字段均保持 NULL */ }
    }

    // userId is copied as is in both directions; only nickname, avatar and mobile are transformed.
    return UserInfoEntity(
        encryptedRecord.userId,
        decryptIfPresent(encryptedRecord.nickname),
        decryptIfPresent(encryptedRecord.avatar),
        decryptIfPresent(encryptedRecord.mobile),
        idCard,
        realname,
        gender,
        picture,
        deniedReason
    )
}
