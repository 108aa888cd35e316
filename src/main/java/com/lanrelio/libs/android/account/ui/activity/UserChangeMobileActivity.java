/*
 * Hosts the two-step mobile number change as fragments placed straight into android.R.id.content,
 * with no layout or toolbar of its own. The current-number fragment is always shown first.
 * Callbacks from it lead to showNewFragment, which adds the new-number fragment on top and hides
 * the first one, each step recorded on the back stack. Fragment commits are asynchronous, so
 * references are cached in onAttachFragment. pendingShowNew carries a request for the second step
 * until the first fragment has attached. showCurFirst records which callback opened the second
 * step and is handed to it through setNewMobileFlow.
 */
package com.lanrelio.libs.android.account.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanrelio.libs.android.account.ui.fragment.MobileUpdateFragment;
import com.lanrelio.libs.android.account.ui.fragment.MobileUpdateNewFragment;
import com.lanrelio.libs.android.base.ui.BaseActivity;

import org.jetbrains.annotations.Nullable;

public final class UserChangeMobileActivity extends BaseActivity
        implements MobileUpdateFragment.Listener, MobileUpdateNewFragment.OnMobileUpdateListener {
    private static final String TAG_CUR_FRAGMENT = "TAG_MobileUpdateCurFragment";
    private static final String TAG_NEW_FRAGMENT = "TAG_MobileUpdateNewFragment";

    /**
     * Set either by reuse in showCurrentFragment or by onAttachFragment; stays null between commit
     * and attach.
     */
    private MobileUpdateFragment curFragment;
    private MobileUpdateNewFragment newFragment;
    /**
     * True while the second step waits for the first fragment to attach; cleared in
     * onAttachFragment before re-entering showNewFragment.
     */
    private boolean pendingShowNew = false;
    /**
     * Passed to setNewMobileFlow: onCodeVerified sets it true and onRealNameChecked sets it false,
     * but showCurrentFragment resets it to true.
     */
    private boolean showCurFirst = true;

    private void showCurrentFragment() {
        showCurFirst = true;
        Fragment curFragment = getSupportFragmentManager().findFragmentByTag(TAG_CUR_FRAGMENT);
        // After recreation the fragment manager has already restored the tagged fragment, so it is
        // reused here instead of stacking a duplicate.
        if (curFragment instanceof MobileUpdateFragment
                && TextUtils.equals(curFragment.getTag(), TAG_CUR_FRAGMENT)) {
            this.curFragment = (MobileUpdateFragment) curFragment;
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A different fragment found under the tag is removed first, unless it is a
            // DialogFragment, which is left alone.
            if (curFragment != null
                    && !(curFragment instanceof DialogFragment)) {
                transaction.remove(curFragment);
            }
            transaction.replace(android.R.id.content, MobileUpdateFragment.newInstance(), TAG_CUR_FRAGMENT)
                    .addToBackStack(TAG_CUR_FRAGMENT)
                    .commit();
        }
    }

    private void showNewFragment() {
        // The new step needs curFragment to hide, so without it the first step is shown and this
        // call is replayed from onAttachFragment.
        if (curFragment == null) {
            pendingShowNew = true;
            showCurrentFragment();
        } else {
            Fragment newFragment = getSupportFragmentManager().findFragmentByTag(TAG_NEW_FRAGMENT);
            if (newFragment instanceof MobileUpdateNewFragment
                    && TextUtils.equals(newFragment.getTag(), TAG_NEW_FRAGMENT)) {
                this.newFragment = (MobileUpdateNewFragment) newFragment;
                this.newFragment.setNewMobileFlow(showCurFirst);
            } else {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (newFragment != null
                        && !(newFragment instanceof DialogFragment)) {
                    transaction.remove(newFragment);
                }
                MobileUpdateNewFragment created = MobileUpdateNewFragment.newInstance();
                created.setNewMobileFlow(showCurFirst);
                // Added rather than replaced, and the first fragment is only hidden, so popping
                // this entry brings it back with its state intact.
                transaction.add(android.R.id.content, created, TAG_NEW_FRAGMENT)
                        .hide(curFragment)
                        .addToBackStack(TAG_NEW_FRAGMENT)
                        .commit();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // -1 here and for the toolbar means the base class inflates nothing, since the fragments
        // fill android.R.id.content.
        return -1;
    }

    @Override
    protected int getToolbarId() {
        return -1;
    }

    @Override
    protected boolean shouldHandleTouch() {
        return false;
    }

    @Override
    public void onRealNameChecked(@NonNull boolean realNameChecked) {
        showCurFirst = false;
        showNewFragment();
    }

    @Override
    public void onPhoneEmpty() {
        finish();
    }

    @Override
    public void onUpdateEvent() {
        showCurrentFragment();
    }

    @Override
    public void onUpdateSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof MobileUpdateFragment
                && TextUtils.equals(fragment.getTag(), TAG_CUR_FRAGMENT)) {
            curFragment = (MobileUpdateFragment) fragment;
            if (pendingShowNew) {
                pendingShowNew = false;
                showNewFragment();
            }
        }
        if (fragment instanceof MobileUpdateNewFragment
                && TextUtils.equals(fragment.getTag(), TAG_NEW_FRAGMENT)) {
            newFragment = (MobileUpdateNewFragment) fragment;
        }
    }

    @Override
    public void onBackPressed() {
        // More than one entry means something sits above the first step. Popping to
        // TAG_CUR_FRAGMENT with flag 0 removes the entries above the latest one with that name but
        // keeps it. With a single entry, finishing avoids popping to an empty screen.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack(TAG_CUR_FRAGMENT, 0);
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        showCurrentFragment();
    }

    @Override
    public void onCodeVerified() {
        showCurFirst = true;
        showNewFragment();
    }
}
