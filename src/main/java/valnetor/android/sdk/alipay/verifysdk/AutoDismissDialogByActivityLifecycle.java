/*
 * Cancels a dialog when the activity it was attached to is destroyed, or is stopped while
 * finishing. For a LifecycleOwner activity it observes that activity's Lifecycle; for any other
 * activity it registers application-wide activity callbacks and filters events by comparing the
 * activity's identity. The dialog's show listener registers the observer and its dismiss listener
 * unregisters it, so the observer stays registered only while the dialog is shown. Attaching
 * replaces any show or dismiss listener already set on the dialog.
 */
package valnetor.android.sdk.alipay.verifysdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;


import valnetor.android.util.AppContext;
import valnetor.android.util.defaultinterface.ActivityLifecycleDefaults;
import valnetor.android.util.defaultinterface.ActivityLifecycleListener;

import org.jetbrains.annotations.NotNull;

/**
 * Ties a dialog's lifetime to one activity and cancels it when that activity goes away.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
final class AutoDismissDialogByActivityLifecycle
        implements DefaultLifecycleObserver, ActivityLifecycleListener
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

        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();

            dialog.setOnShowListener(di -> addLifecycleObserver(lifecycle, di));
            dialog.setOnDismissListener(di -> removeLifecycleObserver(lifecycle, di));

            // A dialog that is already showing will not report that showing to the new listener,
            // so the observer is registered at once; the later dismiss still removes it.
            if (dialog.isShowing()) lifecycle.addObserver(this);
        } else {
            dialog.setOnShowListener(di -> registerActivityCallbacks(di));
            dialog.setOnDismissListener(di -> unregisterActivityCallbacks(di));

            // Same reasoning as the lifecycle branch: the show listener misses the current
            // showing, so registration happens here.
            if (dialog.isShowing()) application.registerActivityLifecycleCallbacks(this);
        }
    }

    private void addLifecycleObserver(Lifecycle lifecycle, DialogInterface di) {
        lifecycle.addObserver(this);
    }

    private void removeLifecycleObserver(Lifecycle lifecycle, DialogInterface di) {
        lifecycle.removeObserver(this);
    }

    private void registerActivityCallbacks(DialogInterface di) {
        application.registerActivityLifecycleCallbacks(this);
    }

    private void unregisterActivityCallbacks(DialogInterface di) {
        application.unregisterActivityLifecycleCallbacks(this);
    }

    /**
     * No handle is returned; the instance is kept alive only by the dialog's listeners and by
     * whatever it registered with.
     */
    static void attach(@NonNull Activity activity, @NonNull Dialog dialog) {
        new AutoDismissDialogByActivityLifecycle(activity, dialog);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (owner != activity) return;

        // The observer is removed before cancelling. Cancel also dismisses the dialog, which fires
        // the dismiss listener and removes it again.
        owner.getLifecycle().removeObserver(this);
        dialog.cancel();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        if (owner != activity) return;

        // A stop that is not part of finishing, such as moving to the background, leaves the
        // dialog alone. A stop on the way out cancels the dialog earlier than waiting for destroy
        // would.
        if (!activity.isFinishing()) return;

        owner.getLifecycle().removeObserver(this);
        dialog.cancel();
    }

    @Override
    public void onActivityDestroyed(@NonNull @NotNull Activity activity) {
        // Application callbacks arrive for every activity in the process, so events from any other
        // activity are ignored.
        if (activity != this.activity) return;

        application.unregisterActivityLifecycleCallbacks(this);
        dialog.cancel();
    }

    @Override
    public void onActivityStopped(@NonNull @NotNull Activity activity) {
        if (activity != this.activity) return;

        // Same rule as onStop: only a finishing activity cancels the dialog at stop time.
        if (!this.activity.isFinishing()) return;

        application.unregisterActivityLifecycleCallbacks(this);
        dialog.cancel();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // This lifecycle callback and the ones below it only forward to the interface defaults and
        // add no behaviour of their own.
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // These activity callbacks hand off to ActivityLifecycleDefaults and take no action on the
        // dialog.
        ActivityLifecycleDefaults.handleCreated(this, activity, bundle);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityLifecycleDefaults.handlePaused(this, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityLifecycleDefaults.handleResumed(this, activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        ActivityLifecycleDefaults.handleSaveInstanceState(this, activity, bundle);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityLifecycleDefaults.handleStarted(this, activity);
    }
}
