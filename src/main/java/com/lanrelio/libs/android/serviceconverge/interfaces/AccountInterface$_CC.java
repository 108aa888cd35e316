/*
 * Holds the static helpers behind the default methods of AccountInterface. resolveUserType turns
 * the login flag into a user kind. showRealNameDialog asks the user, on the top activity, whether
 * to go verify their real name, and reports the answer through the callback. In the code shown,
 * false comes from a missing activity, a host that is not started, or a cancelled dialog, and true
 * comes from the positive button. When the activity is a LifecycleOwner, an observer ties the
 * dialog to the host so it is cancelled when the host is destroyed or stops while finishing.
 */
package com.lanrelio.libs.android.serviceconverge.interfaces;

import android.app.Activity;
import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.lanrelio.libs.android.serviceconverge.facade.UserType;

import valnetor.android.util.AppContext;
import valnetor.android.widget.iosdialog.IosDialog;

public final class AccountInterface$_CC {

    /**
     * 获取当前已登录用户种类
     *
     * @return 已登录时返回{@link UserType#GENERIC}，否则返回null
     */
    public static @Nullable
    UserType resolveUserType(final AccountInterface accountInterface) {
        // Any logged-in user maps to GENERIC and no other UserType is produced here, so
        // implementations with more kinds of user must override getUserType.
        return accountInterface.isLoggedIn() ? UserType.GENERIC : null;
    }

    /**
     * 显示实名认证提示对话框，通过callback回调用户是否去实名
     */
    public static void showRealNameDialog(final AccountInterface accountInterface, Consumer<Boolean> callback) {
        Activity activity = AppContext.getTopActivity();
        if (activity == null) {
            // 没有可用的Activity，直接把结果报告出去
            callback.accept(false);
            return;
        }
        // Stays null for hosts that are not LifecycleOwners; the state check and the observer are
        // then skipped and the dialog is shown with no lifecycle tie.
        Lifecycle activeLifecycle = null;
        // 宿主持有Lifecycle时，对话框按照Lifecycle事件管理
        if (activity instanceof LifecycleOwner) {
            activeLifecycle = ((LifecycleOwner) activity).getLifecycle();
        }
        // isAtLeast(STARTED) holds only for STARTED and RESUMED, so a host that is created but not
        // started, or already stopped or destroyed, gets false instead of a dialog.
        if (activeLifecycle != null && !activeLifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            // 宿主未处于STARTED状态，直接把结果报告出去
            callback.accept(false);
            return;
        }
        // The negative button has no listener of its own, so it reaches the callback only if
        // IosDialog cancels the dialog; the meaning of the positive listener's false return is up
        // to IosDialog.
        Dialog realNameDialog = new IosDialog.Builder(activity).setTitle("提示").setMessage("此服务需要获取您的身份信息，用于查询您的服务信息，请先实名！").setPositiveButton("去实名", (dialog, which) -> {
            // 点击去实名，回调true
            callback.accept(true);
            return false;
        }).setNegativeButton("取消").create();
        // 取消对话框视为用户不去实名
        realNameDialog.setOnCancelListener(dialog -> {
            callback.accept(false);
        });
        if (activeLifecycle != null) {
            // Copied into a local that is never reassigned so the anonymous observer can capture
            // it, since activeLifecycle itself is assigned twice.
            Lifecycle finalActiveLifecycle = activeLifecycle;
            activeLifecycle.addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(
                        @NonNull LifecycleOwner owner) {
                    // The observer removes itself before cancelling so its cleanup runs once, and
                    // cancel then fires the cancel listener above, which reports false.
                    finalActiveLifecycle.removeObserver(this);
                    if (realNameDialog.isShowing()) realNameDialog.cancel();
                }

                @Override
                public void onStop(
                        @NonNull LifecycleOwner owner) {
                    // A stop caused by another screen covering the activity leaves the dialog for
                    // when the user returns; only a stop while the activity is finishing closes
                    // it, before onDestroy arrives.
                    if (!activity.isFinishing()) {
                        return;
                    }
                    // 宿主Activity即将销毁，强制关闭对话框
                    finalActiveLifecycle.removeObserver(this);
                    if (realNameDialog.isShowing()) realNameDialog.cancel();
                }
            });
        }
        // 显示对话框
        realNameDialog.show();
    }
}
