/*
 * Runs the launch flow. Privacy consent comes first, then a race among an advert, a maintenance
 * check and a 3-second timeout, and the flow ends in MainActivity or a maintenance web page. After
 * consent, onPrivacyResult creates both view models, arms the timeout and starts the advert and
 * maintenance requests. Whichever comes first of the timeout, a null advert or the advert
 * finishing calls proceedToMain, and the proceeded flag lets that run once. proceedToMain waits
 * for the account flag, and checkSplashAndNavigate then waits for a maintenance result before it
 * picks the destination.
 */
package com.lanrelio.libs.android.main.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.Observer;

import com.alipay.deviceid.module.support.BackgroundLockAware;
import com.alipay.deviceid.module.support.EntryFlowScreen;
import com.lanrelio.apps.android.lib.statistics.umeng.UmengTracker;
import com.lanrelio.apps.android.library.statistics.smy.utils.BehaviorEvents;
import com.lanrelio.apps.android.library.statistics.smy.utils.StatisticsDeviceUtils;
import com.lanrelio.libs.android.account.facade.AccountPages;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.base.utils.LoadingProgressUtils;
import com.lanrelio.libs.android.main.MainActivity;
import com.lanrelio.libs.android.main.MaintenanceWebActivity;
import com.lanrelio.libs.android.main.R;
import com.lanrelio.libs.android.main.databinding.WelcomeActivityBinding;
import com.lanrelio.libs.android.main.utils.EnvironmentSwitcher;

import valnetor.android.app.base.privacy.PrivacyManager;
import valnetor.android.advert.util.AdvertUiHelper;
import valnetor.android.library.advert.repository.bean.AdvertBean;
import valnetor.android.library.advert.viewmodel.AdvertViewModel;
import valnetor.android.lifecycle.LiveDataObserveKt;
import valnetor.android.lifecycle.ViewModelProviderCreator;
import valnetor.android.main.privacy.PrivacyActivity;

import kotlin.Unit;

public final class WelcomeActivity extends BaseActivity<WelcomeActivityBinding> implements BackgroundLockAware, EntryFlowScreen {

    private AdvertViewModel advertViewModel;
    private SplashViewModel splashViewModel;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Calls proceedToMain unless an advert answer or a maintenance redirect removes it within the
     * 3000 ms set in onPrivacyResult.
     */
    private final Runnable timeoutRunnable = () -> proceedToMain();

    /**
     * proceeded guards proceedToMain and also releases the held first frame; redirected guards
     * openMaintenanceWeb.
     */
    private boolean proceeded = false;
    private boolean redirected = false;

    /**
     * The launcher is registered as a field so that it exists before the activity starts, as the
     * activity result API requires.
     */
    private final ActivityResultLauncher<Unit> privacyLauncher =
            registerForActivityResult(new PrivacyActivity.PrivacyResultContract(), this::onPrivacyResult);

    private void showAdvert(AdvertBean advert) {
        // Any advert answer cancels the timeout. A null advert goes straight on; otherwise the
        // advert fragment is shown, and the helper's live data later calls onAdvertDone.
        handler.removeCallbacks(timeoutRunnable);
        if (null == advert) {
            proceedToMain();
        } else {
            AdvertUiHelper.INSTANCE.showFragment(this, R.id.frameLayoutContainer, advert);
        }
    }

    private void onAdvertDone(Boolean done) {
        // The Boolean value is ignored, so any emission moves the flow on.
        proceedToMain();
    }

    private void handleSplashState(SplashViewModel.MaintenanceData data) {
        // Only a non-null result with status true acts here; otherwise the timeout or advert path
        // goes on.
        if (data != null && data.status) {
            handler.removeCallbacks(timeoutRunnable);
            openMaintenanceWeb(data.link);
        }
    }

    @SuppressLint("CheckResult")
    private void observeViewModels() {
        AdvertUiHelper.INSTANCE.getLiveData().observe(this, this::onAdvertDone);
        // Observing the status here lets a maintenance redirect happen while the advert or the
        // timeout is still pending.
        splashViewModel.status.observe(this, this::handleSplashState);
    }

    private void openMaintenanceWeb(@NonNull String link) {
        // Both handleSplashState and checkSplashAndNavigate can reach this method, so the flag
        // prevents a second start and finish.
        if (redirected) {
            return;
        }
        redirected = true;
        Intent intent = new Intent(this, MaintenanceWebActivity.class);
        intent.putExtra("url", link);
        startActivity(intent);
        finish();
    }

    private void proceedToMain() {
        // The flag is set before the maintenance check, so once maintenance stops this call, the
        // timeout and advert paths stop too and handleSplashState does the redirect.
        if (proceeded) {
            return;
        }
        proceeded = true;
        SplashViewModel.MaintenanceData splashData = splashViewModel.status.getValue();
        if (splashData != null && splashData.status) {
            return;
        }

        // Navigation waits for the security lock (AccountPages.observeFlag, no going back from it).
        LiveDataObserveKt.observeWithLifecycle(AccountPages.locate().observeFlag(false), this, this::checkSplashAndNavigate);
    }

    private void deferDrawUntilReady() {
        // Before Android 12 no frame is held back.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return;

        final View content = findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Returning false cancels each frame until proceeded is set or the advert UI is
                // shown; the listener then removes itself and drawing resumes.
                if (proceeded || AdvertUiHelper.INSTANCE.getUiShown()) {
                    content.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void setupWindowInsets() {
        WindowInsetsControllerCompat q1 = ViewCompat.getWindowInsetsController(binding.getRoot());
        // Without a controller the bars stay visible.
        if (q1 == null) return;

        q1.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        q1.hide(WindowInsetsCompat.Type.systemBars());
    }

    private void checkSplashAndNavigate(Boolean valid) {
        if (valid) {
            // The progress dialog stays up until the first maintenance value arrives.
            LoadingProgressUtils.getInstance().show(this, "");

            // LiveData hands a new observer its current value if one is already set, so a
            // maintenance result that has already arrived resolves this at once.
            splashViewModel.status.observe(this, new Observer<SplashViewModel.MaintenanceData>() {
                @Override
                public void onChanged(SplashViewModel.MaintenanceData splashData) {
                    //取消活检测，不再需要
                    splashViewModel.status.removeObserver(this);
                    LoadingProgressUtils.getInstance().dismiss(WelcomeActivity.this);

                    //维护提示
                    if (splashData != null && splashData.status) {
                        //维护提示
                        openMaintenanceWeb(splashData.link);
                    } else {
                        //先进入主界面
                        startActivity(new Intent(getContext(), MainActivity.class));
                        // The guide is started after MainActivity so that it opens above it; its
                        // own version check decides whether it appears at all.
                        SplashActivity.showOncePerVersion(WelcomeActivity.this);
                        finish();

                    }
                }
            });

        } else {
            // A false flag finishes the activity without opening any screen.
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_welcome;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        UmengTracker.INSTANCE.tracePageCreate(this);
        super.onCreate(savedInstanceState);
        setupWindowInsets();
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        // A launch that only brings an existing task to the front finishes this copy instead of
        // running the flow again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // A failed environment check stops the flow here without asking for consent.
        if (!EnvironmentSwitcher.checkEnvironment()) {
            return;
        }

        // The frame hold is set up before consent is requested, so nothing is drawn until
        // proceeded is set or an advert shows.
        deferDrawUntilReady();

        //开启隐私授权页面
        privacyLauncher.launch(Unit.INSTANCE);

        StatisticsDeviceUtils.INSTANCE.loadBehaviorConfig();
    }

    @Override
    protected void onRestart() {
        UmengTracker.INSTANCE.tracePageRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengTracker.INSTANCE.tracePageResume(this);
    }

    @Override
    protected void onStart() {
        UmengTracker.INSTANCE.tracePageStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        UmengTracker.INSTANCE.tracePageStop(this);
        super.onStop();
    }

    public void onPrivacyResult(Boolean privacyAgreed) {

        // SDKs start only with consent; a declined consent ends the launch here.
        if (!privacyAgreed) {
            finish();
            return;
        }
        PrivacyManager.INSTANCE.initSdk();
        ShortcutInstaller.installDefaultShortcuts(this);
        // The view models exist only after consent, and proceedToMain and checkSplashAndNavigate
        // read splashViewModel, so neither may run before this point.
        splashViewModel = ViewModelProviderCreator.createProvider(this).get(SplashViewModel.class);
        advertViewModel = ViewModelProviderCreator.createProvider(this).get(AdvertViewModel.class);

        // The timeout is armed before the observers and requests start, so an early result can
        // still cancel it with removeCallbacks.
        handler.postDelayed(timeoutRunnable, 3000L);
        observeViewModels();
        splashViewModel.fetchMaintenance();
        advertViewModel.loadAdvert("1", null).observe(this, this::showAdvert);

        BehaviorEvents.INSTANCE.reportAppStart();
    }

    @Override
    public boolean F() {
        return false;
    }

    @Override
    public boolean j1() {
        return false;
    }

    @Override
    public boolean handlesBackgroundLock() {
        return true;
    }
}
