package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.serviceconverge.facade.AngleType
import com.lanrelio.libs.android.serviceconverge.facade.ContentUri
import com.lanrelio.libs.android.serviceconverge.facade.UserType

/**
 * One service of the service converge, as the app uses it. authority: 0 open, 1 login needed,
 * 2 certification needed; secondAuthority asks for real-name verification first.
 */
data class ServiceBean2 @JvmOverloads constructor(
    @JvmField val code: String,
    @JvmField val name: String,
    @JvmField val icon: String,
    @JvmField val angleType: AngleType,
    @JvmField val contentUri: ContentUri,
    @JvmField val authority: Int,
    @JvmField val userType: UserType,
    @JvmField val company: String,
    @JvmField val copywriting: String,
    @JvmField val description: String,
    @JvmField val unitDescription: String,
    @JvmField val isWKWebView: Boolean = false,
    @JvmField val secondAuthority: Int = 0,
    @JvmField val agreePrivacy: Int = 0,
)
