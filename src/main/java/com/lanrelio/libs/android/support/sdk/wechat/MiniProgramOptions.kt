package com.lanrelio.libs.android.support.sdk.wechat

/**
 * The WeChat mini program to launch: its user name, page path and version type (0 release,
 * 1 test, 2 preview).
 */
class MiniProgramOptions {
    var userName: String? = null
    var path: String? = null
    var miniProgramType: Int = 0
}
