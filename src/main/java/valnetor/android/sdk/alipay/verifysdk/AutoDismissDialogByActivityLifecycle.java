package valnetor.android.sdk.alipay.verifysdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.lifecycle.i;
import androidx.lifecycle.q;

import com.alipay.deviceid.module.support.m51;
import com.alipay.deviceid.module.support.z60;

import valnetor.android.util.AppContext;
import valnetor.android.util.defaultinterface.ActivityLifecycleDefaults;
import valnetor.android.util.defaultinterface.ActivityLifecycleListener;

import org.jetbrains.annotations.NotNull;

/**
 * Ties a dialog's lifetime to one activity and dismisses it when that activity goes away.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
final class AutoDismissDialogByActivityLifecycle
        implements i, ActivityLifecycleListener
{

    private final Activity activity;

    private final Dialog dialog;

    private final Application application;

    private AutoDismissDialogByActivityLifecycle(
            @NonNull Activity activity,
            @NonNull final Dialog dialog
    ) {
        this.application = AppContext.getApplication();
        this.activity = activity;
        this.dialog = dialog;

        // Listening starts only while the dialog is shown and stops on dismiss. Setting these
        // listeners replaces any show or dismiss listener already on the dialog.
        if (activity instanceof m51) {
            q lifecycle = ((m51) activity).getLifecycle();

            dialog.setOnShowListener(di -> addLifecycleObserver(lifecycle, di));
            dialog.setOnDismissListener(di -> removeLifecycleObserver(lifecycle, di));

            // The show listener never fires for a dialog that is already showing, so register
            // here.
            if (dialog.isShowing()) lifecycle.a(this);
        } else {
            // These callbacks are application-wide, so each handler below filters by activity
            // identity.
            dialog.setOnShowListener(di -> registerActivityCallbacks(di));
            dialog.setOnDismissListener(di -> unregisterActivityCallbacks(di));

            if (dialog.isShowing()) application.registerActivityLifecycleCallbacks(this);
        }
    }

    private void addLifecycleObserver(q lifecycle, DialogInterface di) {
        lifecycle.a(this);
    }

    private void removeLifecycleObserver(q lifecycle, DialogInterface di) {
        lifecycle.c(this);
    }

    private void registerActivityCallbacks(DialogInterface di) {
        application.registerActivityLifecycleCallbacks(this);
    }

    private void unregisterActivityCallbacks(DialogInterface di) {
        application.unregisterActivityLifecycleCallbacks(this);
    }

    /**
     * No reference is kept. The instance lives on through the dialog listeners and registrations
     * it installs.
     */
    static void attach(@NonNull Activity activity, @NonNull Dialog dialog) {
        new AutoDismissDialogByActivityLifecycle(activity, dialog);
    }

    @Override
    public void e(@NonNull m51 owner) {
        // Events from any other owner are ignored.
        if (owner != activity) return;

        owner.getLifecycle().c(this);
        dialog.dismiss();
    }

    @Override
    public void o(@NonNull m51 owner) {
        if (owner != activity) return;

        // A stop that is not part of finishing leaves the dialog in place.
        if (!activity.isFinishing()) return;

        owner.getLifecycle().c(this);
        dialog.dismiss();
    }

    @Override
    public void onActivityDestroyed(@NonNull @NotNull Activity activity) {
        if (activity != this.activity) return;

        application.unregisterActivityLifecycleCallbacks(this);
        dialog.dismiss();
    }

    @Override
    public void onActivityStopped(@NonNull @NotNull Activity activity) {
        if (activity != this.activity) return;

        // Stopping for backgrounding keeps the dialog. Only a finishing activity dismisses it.
        if (!this.activity.isFinishing()) return;

        application.unregisterActivityLifecycleCallbacks(this);
        dialog.dismiss();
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

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ActivityLifecycleDefaults.onActivityCreated(this, activity, bundle);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityLifecycleDefaults.onActivityPaused(this, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityLifecycleDefaults.onActivityResumed(this, activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        ActivityLifecycleDefaults.onActivitySaveInstanceState(this, activity, bundle);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityLifecycleDefaults.onActivityStarted(this, activity);
    }
}
