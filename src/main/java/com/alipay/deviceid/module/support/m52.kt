package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.account.repository.apiservice.bean.VCodeLoginResultMeta
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class m52 {
    /** 验证码登录的结果 a，等界面处理（如实名核对）后 d() 继续登录。 */
    class a_2(@JvmField val a: VCodeLoginResultMeta, private val continuation: CancellableContinuation<Unit>) {
        fun d() {
            if (continuation.isActive) continuation.resume(Unit)
        }
    }
}
