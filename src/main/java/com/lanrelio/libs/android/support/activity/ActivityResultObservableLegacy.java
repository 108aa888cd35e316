/*
 * Starts an activity for a result from a headless framework android.app.Fragment added to
 * whichever activity is on top, and hands the result to a callback. start reuses the fragment
 * under FRAGMENT_TAG, which launches at once, or adds a new one that keeps the request in
 * pendingRequest until onActivityCreated. Each launch takes a code from RequestCodes.next() and
 * registers its observer in observers, which onActivityResult reads and then clears.
 * ActivityResultObserver makes delivery one-shot and drops the callback when the optional
 * lifecycle host is destroyed. There is no saved-state check before the transaction. Instead, a
 * commit that throws is turned into RESULT_CANCELED.
 */
package com.lanrelio.libs.android.support.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.core.util.Pair;

import com.alipay.deviceid.module.support.RequestCodes;
import com.alipay.deviceid.module.support.ActivityResultData;
import valnetor.android.util.AppContext;

import java.util.Objects;

/**
 * Starts activities for result and delivers onActivityResult to observers.
 */
@Deprecated
public final class ActivityResultObservableLegacy extends Fragment {

    /**
     * The string matches the tag used by ActivityResultObservable. Here it is looked up in the
     * activity's framework FragmentManager.
     */
    private final static String FRAGMENT_TAG = "com.lanrelio.libs.android.support.activity.ActivityResultObservable";

    /**
     * Start activity with intent and observe onActivityResult for result, the <code>observer</code> will observe the
     * result <code>requestCode</code>.
     * <P/>
     * This method is not affected by lifecycle host.
     *
     * @param intent   Activity intent.
     * @param observer Observe onActivityResult.
     */
    public static void start(@NonNull Intent intent, @NonNull ActivityResultCallback observer) {
        start(null, intent, observer);
    }

    /**
     * Start activity with intent and observe onActivityResult for result, the <code>observer</code> will observe the
     * result <code>requestCode</code>. When <code>lifecycleHost</code> destroyed, the <code>observer</code> will not
     * receive onActivityResult callback.
     *
     * @param lifecycleHost Lifecycle host of observer.
     * @param intent        Activity intent.
     * @param observer      Observe onActivityResult.
     */
    public static void start(@Nullable LifecycleOwner lifecycleHost, @NonNull Intent intent,
                             @NonNull ActivityResultCallback observer) {

        Objects.requireNonNull(intent);
        Objects.requireNonNull(observer);

        // Any Activity is accepted here, since the framework fragment manager needs no
        // FragmentActivity. A null result answers the observer synchronously with RESULT_CANCELED.
        final Activity topActivity = AppContext.getTopActivity();
        if (topActivity == null) {
            observer.onResult(new ActivityResultData(Activity.RESULT_CANCELED));
            return;
        }

        final FragmentManager fm = topActivity.getFragmentManager();

        // The callback is wrapped before the branches, so reuse, a queued launch and a failed
        // commit all report through the same once-only observer.
        final ActivityResultObserver resultObserver = new ActivityResultObserver(lifecycleHost, observer);

        final FragmentTransaction ft = fm.beginTransaction();

        final Fragment previousFragment = fm.findFragmentByTag(FRAGMENT_TAG);

        // The existing fragment launches immediately, and the transaction begun above is never
        // committed.
        if (previousFragment instanceof ActivityResultObservableLegacy) {
            ((ActivityResultObservableLegacy) previousFragment).startRequest(intent, resultObserver);
            return;
        }

        if (previousFragment != null) {
            ft.remove(previousFragment);
        }

        final ActivityResultObservableLegacy activityResultObservable = new ActivityResultObservableLegacy();
        activityResultObservable.queueRequest(intent, resultObserver);
        ft.add(activityResultObservable, FRAGMENT_TAG);

        try {
            // commit schedules the add, so the launch happens later from onActivityCreated. commit
            // throws IllegalStateException if the activity's state is already saved.
            ft.commit();
        } catch (Throwable throwable) {
            // When the commit fails, the fragment is never added, so the queued request cannot
            // run. The observer gets RESULT_CANCELED instead.
            resultObserver.onResult(new ActivityResultData(Activity.RESULT_CANCELED));
        }
    }


    private final SparseArray<ActivityResultObserver> observers = new SparseArray<>();
    private Pair<Intent, ActivityResultObserver> pendingRequest;

    /**
     * If setArguments throws IllegalStateException, the method returns without queuing, and the
     * request is neither launched nor answered.
     */
    private void queueRequest(@NonNull Intent intent, @NonNull ActivityResultObserver resultObserver) {
        try {
            setArguments(getArguments());
        } catch (IllegalStateException stateException) {
            return;
        }
        pendingRequest = new Pair<>(intent, resultObserver);
    }

    private void startRequest(@NonNull Intent intent, @NonNull ActivityResultObserver resultObserver) {

        // The observer is recorded only after startActivityForResult returns, so a launch that
        // throws leaves no entry under its code.
        final int requestCode = RequestCodes.next();

        try {
            startActivityForResult(intent, requestCode);
        } catch (Throwable throwable) {
            resultObserver.onResult(new ActivityResultData(Activity.RESULT_CANCELED));
            return;
        }
        observers.append(requestCode, resultObserver);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // pendingRequest is cleared before launching, so a repeated onActivityCreated on this
        // instance does not start the intent again.
        if (pendingRequest != null) {
            final Intent intent = pendingRequest.first;
            final ActivityResultObserver observer = pendingRequest.second;
            pendingRequest = null;
            if (intent != null && observer != null) {
                startRequest(intent, observer);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request code this fragment did not issue has no observer and is ignored. The delete
        // drops the entry so a code is answered at most once.
        final ActivityResultObserver observer = observers.get(requestCode);
        if (observer != null) {
            observer.onResult(new ActivityResultData(resultCode, data));
        }
        observers.delete(requestCode);
    }

    /**
     * Callback when result received.
     */
    @FunctionalInterface
    public interface ActivityResultCallback {

        void onResult(@NonNull ActivityResultData result);
    }

    private static class ActivityResultObserver implements DefaultLifecycleObserver, ActivityResultCallback {

        private ActivityResultCallback callback;

        /**
         * There are three outcomes. With no host, the callback is used as is. With a host already
         * DESTROYED, callback stays null and the result is discarded. Otherwise the wrapper
         * observes the lifecycle and wraps the callback to unregister first.
         */
        ActivityResultObserver(@Nullable LifecycleOwner lifecycleHost, @NonNull ActivityResultCallback observer) {
            if (lifecycleHost == null) {
                callback = observer;
                return;
            }
            final Lifecycle lifecycle = lifecycleHost.getLifecycle();
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            lifecycle.addObserver(this);
            callback = (result) -> deliverResult(lifecycle, observer, result);
        }

        /**
         * Unregisters from the lifecycle before calling the caller, so the lifecycle no longer
         * holds this wrapper after delivery.
         */
        private void deliverResult(Lifecycle lifecycle, ActivityResultCallback callback, ActivityResultData result) {
            lifecycle.removeObserver(this);
            callback.onResult(result);
        }

        @Override
        public void onResult(@NonNull ActivityResultData result) {
            // Setting callback to null after the call makes delivery one-shot, so a later onResult
            // on the same wrapper is a no-op.
            if (callback != null) {
                callback.onResult(result);
            }
            callback = null;
        }

        // Owner destroyed: stop observing and drop the pending callback.
        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            owner.getLifecycle().removeObserver(this);
            callback = null;
        }

        /**
         * This and the remaining lifecycle overrides only delegate to the interface defaults.
         * onDestroy is the only callback that changes state.
         */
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
        public void onStart(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStart(owner);
        }

        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStop(owner);
        }
    }
}
