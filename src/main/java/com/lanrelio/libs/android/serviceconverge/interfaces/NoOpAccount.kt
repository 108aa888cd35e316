package com.lanrelio.libs.android.serviceconverge.interfaces

import androidx.core.util.Consumer

/**
 * AccountInterface 的空实现。
 *
 * 所有操作均为空操作（no-op）：
 * - 查询类方法返回 `false`/`null`。
 * - 请求类方法不执行任何流程，多数直接以 `null` 回调。
 */
public object NoOpAccount : AccountInterface {

    /** @return 始终为 `null`。 */
    override fun getUserId(): String? = null

    /** @return 始终为 `false`。 */
    override fun isLoggedIn(): Boolean = false

    /** @return 始终为 `false`。 */
    override fun isRealNameVerified(): Boolean = false

    /** @return 始终为 `false`。 */
    override fun isPasswordSet(): Boolean = false

    /** 不回调，不执行登录流程。 */
    override fun requestLogin(callback: Consumer<Boolean>) {}

    override fun requestLogout(callback: Consumer<Boolean>) {}

    /** 直接回调 `null`，不执行刷新逻辑。 */
    override fun refreshUserInfo(callback: Consumer<Boolean>) = callback.accept(null)

    /** 直接回调 `null`，不执行验证。 */
    override fun requestVerify(callback: Consumer<Boolean>) = callback.accept(null)

    /** 直接回调 `null`，不执行实名认证。 */
    override fun requestRealName(callback: Consumer<Boolean>) = callback.accept(null)
}
