/*
 * Declares the account operations the library calls on the host app: identity and state queries,
 * plus callback-based flows for login, logout, real-name verification, second verification and
 * refresh. Three methods have defaults that delegate to AccountInterface$_CC: getUserType is
 * derived from isLoggedIn, and requestLogout and requestRealName both open the same real-name
 * prompt dialog.
 */
package com.lanrelio.libs.android.serviceconverge.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.util.Consumer;
import com.lanrelio.libs.android.serviceconverge.facade.UserType;

/**
 * 返回用户相关信息
 */
public interface AccountInterface {

    /**
     * 获取当前用户Id
     */
    @Nullable
    String getUserId();

    /**
     * 用户是否已登录
     * */
    boolean isLoggedIn();

    /**
     * 拉起登录界面
     *
     * @param callback 登录结果回调
     */
    void requestLogin(@NonNull Consumer<Boolean> callback);
    /**
     * 退出登录
     */
    default void requestLogout(@NonNull Consumer<Boolean> callback) {
        AccountInterface$_CC.showRealNameDialog(this, callback);
    }

    /**
     * 判定是否已设置支付密码
     */
    boolean isPasswordSet();

    /**
     * 是否已实名认证
     */
    boolean isRealNameVerified();

    /**
     * 获取当前用户的种类
     * -- 无法解析时返回null
     */
    @Nullable default UserType getUserType() {
        // Returns null whenever isLoggedIn is false, because the helper maps only the logged-in
        // case to GENERIC.
        return AccountInterface$_CC.resolveUserType(this);
    }

    /**
     * 拉起实名认证界面
     * -- 通过{@link Consumer#accept}回调告诉框架结果
     */
    default void requestRealName(@NonNull Consumer<Boolean> callback) {
        // The callback gets true only when the user taps the positive button of the prompt; the
        // default itself opens no verification screen.
        AccountInterface$_CC.showRealNameDialog(this, callback);
    }

    /**
     * 拉起二次验证界面
     * -- 通过{@link Consumer#accept}回调告诉框架结果
     */
    void requestVerify(@NonNull Consumer<Boolean> callback);

    /**
     * 刷新用户信息
     */
    void refreshUserInfo(@NonNull Consumer<Boolean> callback);
}
