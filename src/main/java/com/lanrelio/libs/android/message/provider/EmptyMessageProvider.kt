package com.lanrelio.libs.android.message.provider

import android.content.Intent
import com.alipay.deviceid.module.support.eg1

/**
 * Fallback provider until one is configured: every query returns false, an empty string or null,
 * and every action does nothing.
 */
object EmptyMessageProvider : eg1 {
    override fun a(): Boolean = false

    override fun b(): String = ""

    override fun c(): String? = ""

    override fun d() {}

    override fun e(
        title: String,
        webUrl: String
    ) {
    }

    override fun f(): String = ""

    override fun g(): Intent? = null

    override fun getUserId(): String? = ""

    override fun h(
        code: String,
        typeName: String
    ) {
    }

    override fun i() {}

    override fun j(): Boolean = false

    override fun k(): Boolean = false

    override fun l(
        title: String,
        body: String,
        time: String
    ) {
    }

    override fun m(): Boolean = false

    override fun n() {}
}
