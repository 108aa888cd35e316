package com.lanrelio.libs.android.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.i;
import androidx.lifecycle.q;

import com.alipay.deviceid.module.support.ao1;
import com.alipay.deviceid.module.support.l51;
import com.alipay.deviceid.module.support.m51;
import com.alipay.deviceid.module.support.z60;
import com.lanrelio.libs.android.base.R;

import java.util.Map;

/**
 * 全屏进度条工具类
 */
public final class LoadingProgressUtils {

    private static final LoadingProgressUtils INSTANCE = new LoadingProgressUtils();

    /**
     * At most one dialog per Activity: show() returns early while the Activity is still a key
     * here.
     */
    private final Map<Activity, Dialog> dialogMap = new ArrayMap<>(2);

    @NonNull
    public static LoadingProgressUtils getInstance() {
        return INSTANCE;
    }

    private void dismissDialog(Activity activity, Dialog dialog, q lifecycle, l51 listener) {
        // From N on, the entry is removed only if it still maps to this dialog; below N it is
        // removed by key alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialogMap.remove(activity, dialog);
        } else {
            dialogMap.remove(activity);
        }
        // Cleared so that a later cancel() of this dialog does not run this cleanup a second time.
        dialog.setOnDismissListener(null);

        if (lifecycle != null) {
            lifecycle.c(listener);
        }
    }

    public void dismiss(Activity activity) {
        if (activity == null) {
            return;
        }

        // The entry is removed before dismissing, so a repeated dismiss() for the same Activity
        // returns at the null check.
        DialogInterface dialog = dialogMap.remove(activity);
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }

    public void show(Activity activity, String message) {
        if (activity == null
                || activity.isFinishing()
                || dialogMap.containsKey(activity)) {
            return;
        }

        q lifecycle = null;
        if (activity instanceof m51) {
            lifecycle = ((m51) activity).getLifecycle();
            if (!lifecycle.b().a(q.c.INITIALIZED)) {
                return;
            }
        }

        View view = LayoutInflater.from(activity).inflate(R.layout.base_view_progress_dialog, null);
        TextView tvMessage = view.findViewById(R.id.tv_message);

        Dialog dialog = new Dialog(activity, R.style.base_loading_dialog);

        // With a null or empty message, the text is hidden and the layout background cleared.
        if (message != null && !message.isEmpty()) {
            tvMessage.setText(message);
        } else {
            view.setBackground(null);
            tvMessage.setVisibility(View.GONE);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key does not close it; only dismiss() or the release() paths below do.
        dialog.setCancelable(false);
        // 自定义布局应该在这里添加，要在dialog.show()的前面
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        dialog.show();

        // Registered only after show() succeeds, so a dialog that failed to show never blocks
        // later calls.
        dialogMap.put(activity, dialog);

        final q lifecycleRef = lifecycle;
        ao1<l51> clickAction = dismissListener -> dismissDialog(activity, dialog, lifecycleRef, dismissListener);

        l51 listener = new i() {
            @Override
            public void e(@NonNull m51 owner) {
                release();
            }

            @Override
            public void o(@NonNull m51 owner) {
                // Here release happens only when this Activity is finishing; e() releases
                // unconditionally.
                if (owner == activity && activity.isFinishing()) {
                    release();
                }
            }

            private void release() {
                // Runs the same cleanup as dismissDialog before cancel(); the cleanup clears the
                // dismiss listener, so cancel() does not trigger it again.
                clickAction.h(this);
                dialog.cancel();
            }

            @Override
            public void c(m51 owner) {
                z60.e(this, owner);
            }

            @Override
            public void d(m51 owner) {
                z60.d(this, owner);
            }

            @Override
            public void i(m51 owner) {
                z60.a(this, owner);
            }

            @Override
            public void l(m51 owner) {
                z60.c(this, owner);
            }
        };

        // Every dismissal path, including dismiss(activity), goes through this and removes the map
        // entry.
        dialog.setOnDismissListener(di -> onDialogDismiss(clickAction, listener, di));

        if (lifecycle != null) {
            lifecycle.a(listener);
        }
    }

    private static void onDialogDismiss(ao1 clickAction, l51 listener, DialogInterface di) {
        clickAction.h(listener);
    }
}
