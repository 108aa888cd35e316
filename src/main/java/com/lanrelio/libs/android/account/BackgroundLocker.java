/*
 * Locks the app once it has stayed in the background for a timeout, and asks for an unlock when it
 * returns. A process stop schedules lockRunnable on a main-looper handler after lockTimeoutMillis,
 * which defaults to five minutes. A process start cancels that runnable and, if already locked,
 * covers the top activity with a clickable overlay whose click requests an unlock through
 * AccountPages. All state lives in one eager singleton whose three atomic flags (scheduled,
 * locked, skip-next) are shared by the handler callbacks and the public setters. Activities whose
 * handlesBackgroundLock() returns true are unlocked without an overlay.
 */
package com.lanrelio.libs.android.account;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import androidx.lifecycle.LifecycleOwner;
import com.alipay.deviceid.module.support.BackgroundLockAware;
import com.lanrelio.libs.android.account.facade.AccountPages;
import com.lanrelio.libs.android.support.AppFacade;
import com.lanrelio.libs.android.support.utils.LogUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.Nullable;

/**
 * 后/前台锁
 * <p>
 * {@link #DEFAULT_LOCK_TIMEOUT} 毫秒后锁App
 */
final class BackgroundLocker {
    /**
     * {@link #DEFAULT_LOCK_TIMEOUT} 毫秒后锁App
     */
    public static final long DEFAULT_LOCK_TIMEOUT = TimeUnit.MINUTES.toMillis(5); // 5 minutes
    private static final String TAG = "BackgroundLocker";
    /**
     * Created eagerly, so the lifecycle observer is registered (on the main looper) when this class first loads.
     */
    private static final BackgroundLocker INSTANCE = new BackgroundLocker();
    /**
     * Delayed locks and the observer registration run on the UI thread; setLockTimeout clears
     * every message queued on this handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read only when scheduleLock posts, so a change applies from the next background transition.
     * Example: backgrounded at 0 ms with the default, the lock runs at 300000 ms.
     */
    private long lockTimeoutMillis = DEFAULT_LOCK_TIMEOUT;

    /**
     * A single Runnable instance, so removeCallbacks can find and cancel exactly the posted lock.
     */
    private final Runnable lockRunnable = () -> lockAndClearPending();
    /**
     * True from posting until the runnable runs or a foreground return cancels it. It blocks
     * duplicate schedules and makes both skip-flag setters no-ops.
     */
    private final AtomicBoolean lockScheduled = new AtomicBoolean(false);
    /**
     * Set by lock() and cleared by unlock(). The overlay is shown only when this is true on return
     * to the foreground.
     */
    private final AtomicBoolean locked = new AtomicBoolean(false);
    /**
     * The next background transition consumes this flag and then locks at once instead of waiting.
     */
    private final AtomicBoolean skipNextLock = new AtomicBoolean(false);

    /**
     * The method reference binds this instance and receives false on process stop and true on
     * start.
     */
    private final ApplicationLifecycleObserver lifecycleObserver = new ApplicationLifecycleObserver(this::onForegroundChanged);

    private BackgroundLocker() {
        // Posted: a foreground process calls onStart at once, and refreshLock needs INSTANCE set.
        handler.post(() -> ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver));
    }

    /**
     * An existing mask is clicked again rather than duplicated. Otherwise a full-window view with
     * the mask id is added to the decor view and a click is posted on it, and each click starts an
     * unlock request. If the decor view is not a ViewGroup, the request starts with no overlay.
     */
    private static void showLockOverlay(@NonNull final FragmentActivity activity) {
        final Runnable onActivate = () -> requestUnlock(activity);
        final View decorView = activity.getWindow().getDecorView();
        if (decorView instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) decorView;
            final View maskView = viewGroup.findViewById(R.id.account_mask_secure_lock);
            if (maskView != null) {
                maskView.post(() -> maskView.performClick());
                return;
            }

            final View view = new View(activity);
            view.setId(R.id.account_mask_secure_lock);
            view.setBackgroundColor(0xccffffff);
            view.setFocusable(true);
            view.setOnClickListener(view1 -> runOnOverlayClick(onActivate, view1));
            // Added last with MATCH_PARENT in both directions, so it sits above the existing
            // content and takes its touches.
            viewGroup.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.post(view::performClick);
        } else {
            onActivate.run();
        }
    }

    /**
     * Has three outcomes: not locked leads to unlock, and locked with an activity that handles the
     * lock itself also leads to unlock. Otherwise the overlay is shown and the app stays locked
     * until a valid result.
     */
    private static void refreshLock(@NonNull final FragmentActivity foregroundActivity) {
        BackgroundLocker locker = getInstance();
        if (!locker.isLocked()) {
            locker.unlock();
        } else if (!(foregroundActivity instanceof BackgroundLockAware && ((BackgroundLockAware) foregroundActivity).handlesBackgroundLock())) {
            BackgroundLocker.showLockOverlay(foregroundActivity);
        } else {
            locker.unlock();
        }

    }

    public static BackgroundLocker getInstance() {
        return INSTANCE;
    }

    /**
     * Cancels all pending handler messages, clears the scheduled flag and unlocks before applying
     * the value; null keeps the current timeout. Example: setLockTimeout(60000L) while a lock is
     * pending drops that lock, and the next stop waits 60000 ms.
     */
    public static void setLockTimeout(@Nullable final Long lockTimeoutMillis) {
        BackgroundLocker appLocker = getInstance();
        appLocker.handler.removeCallbacksAndMessages(null);
        appLocker.lockScheduled.set(false);
        BackgroundLocker.getInstance().unlock();
        if (lockTimeoutMillis != null) {
            appLocker.lockTimeoutMillis = lockTimeoutMillis;
        }
    }

    private boolean isLocked() {
        return locked.get();
    }

    private static void removeOverlayAndUnlock(final FragmentActivity activity, Boolean isValid) {
        // Only a valid result removes the overlay and unlocks; otherwise the app stays locked.
        if (isValid) {
            BackgroundLocker.removeLockOverlay(activity);
            BackgroundLocker.getInstance().unlock();
        }
    }

    /**
     * Passes the activity as the owner of the observation, and each call registers a separate
     * observer.
     */
    private static void requestUnlock(final FragmentActivity activity) {
        AccountPages.locate().observeFlag(true).observe(activity, isValid -> removeOverlayAndUnlock(activity, isValid));
    }

    /**
     * The clicked view is ignored; only the captured unlock request runs.
     */
    private static void runOnOverlayClick(Runnable onActivate, View view) {
        onActivate.run();
    }

    /**
     * Clears the flag after locking so that a later stop can schedule a new lock.
     */
    private void lockAndClearPending() {
        lock();
        lockScheduled.set(false);
    }

    /**
     * Callback value false schedules a lock; true cancels it and rechecks the top activity.
     */
    private void onForegroundChanged(boolean foreground) {
        if (foreground) {
            onForeground();
        } else {
            scheduleLock();
        }
    }

    /**
     * A set skip flag is cleared and causes an immediate lock. Otherwise the delayed lock is
     * posted only when none is pending and the app isn't locked, so repeated stops never stack
     * runnables.
     */
    private void scheduleLock() {
        if (skipNextLock.compareAndSet(true, false)) {
            lock();
        } else if (!lockScheduled.get() && !isLocked()) {
            lockScheduled.set(true);
            handler.postDelayed(lockRunnable, lockTimeoutMillis);
        }
    }

    /**
     * Cancels the pending lock first, so a return within the timeout leaves the app unlocked. With
     * no FragmentActivity on top, an existing lock stays until the next start.
     */
    private void onForeground() {
        lockScheduled.set(false);
        handler.removeCallbacks(lockRunnable);
        FragmentActivity topActivity = AppFacade.getTopFragmentActivity();
        if (topActivity != null) {
            refreshLock(topActivity);
        }
    }

    /**
     * Does nothing for a null activity or when no mask view is present.
     */
    private static void removeLockOverlay(final Activity activity) {
        if (activity == null) {
            return;
        }

        final View decorView = activity.getWindow().getDecorView();
        if (decorView instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) decorView;
            final View maskView = viewGroup.findViewById(R.id.account_mask_secure_lock);
            if (maskView != null) {
                viewGroup.removeView(maskView);
            }
        }
    }

    private void lock() {
        LogUtils.debug(TAG, "App is locked!");
        locked.set(true);
    }

    private void unlock() {
        LogUtils.debug(TAG, "App is unlocked!");
        locked.set(false);
    }

    /**
     * Leaves the flag unchanged while a lock is scheduled, the same guard setSkipNextLock uses.
     */
    public void clearSkipNextLock() {
        if (lockScheduled.get()) {
            return;
        }
        skipNextLock.set(false);
    }

    public void setSkipNextLock() {
        //allow lock if a background lock scheduled
        if (lockScheduled.get()) {
            return;
        }
        skipNextLock.set(true);
    }

    /**
     * Receives onStop and onStart to report the false and true states; other events keep their default (no-op).
     */
    static class ApplicationLifecycleObserver implements DefaultLifecycleObserver {
        private final LockCallback callback;

        private ApplicationLifecycleObserver(@NonNull final LockCallback callback) {
            this.callback = Objects.requireNonNull(callback);
        }

        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            callback.onStateChanged(false);
        }





        @Override
        public void onStart(@NonNull LifecycleOwner owner) {
            callback.onStateChanged(true);
        }

        private interface LockCallback {
            void onStateChanged(final boolean foreground);
        }
    }
}
