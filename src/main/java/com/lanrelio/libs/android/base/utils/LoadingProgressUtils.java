/*
 * Shows at most one full-screen, non-cancelable loading dialog per Activity, through a shared
 * singleton that maps each Activity to its Dialog. For an Activity that is a LifecycleOwner, show
 * also registers an observer that cancels the dialog when the Activity is destroyed or stops while
 * finishing. Every dismissal, whether from dismiss, from the observer or from elsewhere, passes
 * through the dialog's dismiss listener into dismissDialog. dismissDialog removes the map entry,
 * clears the listener and unregisters the observer.
 */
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
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import com.lanrelio.libs.android.base.R;

import java.util.Map;

/**
 * 全屏进度条工具类
 */
public final class LoadingProgressUtils {

    private static final LoadingProgressUtils INSTANCE = new LoadingProgressUtils();

    /**
     * Holding the Activity as a key keeps it reachable until its entry is removed, which is why
     * each dismissal path removes it.
     */
    private final Map<Activity, Dialog> dialogMap = new ArrayMap<>(2);

    @NonNull
    public static LoadingProgressUtils getInstance() {
        return INSTANCE;
    }

    private void dismissDialog(Activity activity, Dialog dialog, Lifecycle lifecycle, LifecycleObserver listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and later, the two-argument remove deletes the entry only if it still
            // points to this dialog, leaving a newer dialog registered for the same Activity in
            // place.
            dialogMap.remove(activity, dialog);
        } else {
            dialogMap.remove(activity);
        }
        // Clearing the listener stops a cancel or dismiss made after cleanup from running this
        // method a second time.
        dialog.setOnDismissListener(null);

        if (lifecycle != null) {
            lifecycle.removeObserver(listener);
        }
    }

    public void dismiss(Activity activity) {
        if (activity == null) {
            return;
        }

        // The entry is removed before dismissing, so the dismiss listener's later removal finds
        // nothing left to delete.
        DialogInterface dialog = dialogMap.remove(activity);
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }

    public void show(Activity activity, String message) {
        // A second call while a dialog is already showing for the Activity is ignored, as is a
        // call for a finishing Activity.
        if (activity == null
                || activity.isFinishing()
                || dialogMap.containsKey(activity)) {
            return;
        }

        Lifecycle lifecycle = null;
        if (activity instanceof LifecycleOwner) {
            lifecycle = ((LifecycleOwner) activity).getLifecycle();
            // Only a DESTROYED lifecycle is below INITIALIZED, so this skips Activities that have
            // already been destroyed.
            if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
                return;
            }
        }

        View view = LayoutInflater.from(activity).inflate(R.layout.base_view_progress_dialog, null);
        TextView tvMessage = view.findViewById(R.id.tv_message);

        Dialog dialog = new Dialog(activity, R.style.base_loading_dialog);

        if (message != null && !message.isEmpty()) {
            tvMessage.setText(message);
        } else {
            view.setBackground(null);
            tvMessage.setVisibility(View.GONE);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // 自定义布局应该在这里添加，要在dialog.show()的前面
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        dialog.show();

        dialogMap.put(activity, dialog);

        final Lifecycle lifecycleRef = lifecycle;
        Consumer<LifecycleObserver> clickAction = dismissListener -> dismissDialog(activity, dialog, lifecycleRef, dismissListener);

        LifecycleObserver listener = new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                release();
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                if (owner == activity && activity.isFinishing()) {
                    release();
                }
            }

            // Runs the shared cleanup before cancel, so the dismiss listener that cancel triggers
            // has already been cleared.
            private void release() {
                clickAction.accept(this);
                dialog.cancel();
            }

            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStart(owner);
            }

            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onResume(owner);
            }

            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onCreate(owner);
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onPause(owner);
            }
        };

        dialog.setOnDismissListener(di -> onDialogDismiss(clickAction, listener, di));

        if (lifecycle != null) {
            lifecycle.addObserver(listener);
        }
    }

    private static void onDialogDismiss(Consumer clickAction, LifecycleObserver listener, DialogInterface di) {
        clickAction.accept(listener);
    }
}
