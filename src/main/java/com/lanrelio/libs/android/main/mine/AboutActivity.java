package com.lanrelio.libs.android.main.mine;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowCompat;
import androidx.core.graphics.Insets;

import com.alipay.deviceid.module.support.ServiceBean2;
import com.alipay.deviceid.module.support.ThrottledClickListener;
import com.alipay.deviceid.module.support.UpdateReceiver;
import com.lanrelio.libs.android.base.bean.EventMessage;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.base.utils.update.UpdateDialog;
import com.lanrelio.libs.android.base.utils.update.UpdateService;
import com.lanrelio.libs.android.main.R;
import com.lanrelio.libs.android.main.databinding.MainActivityAboutBinding;
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge;

import valnetor.android.library.privacy.util.PrivacyUtils;
import valnetor.android.lifecycle.ViewModelProviderCreator;
import valnetor.android.main.appversion.AppVersionUpdateBean;
import valnetor.android.main.appversion.AppVersionViewModel;
import valnetor.android.theme.smyapptheme.WindowInsetsKt;
import valnetor.android.util.AppInfo;
import valnetor.android.util.toast.ToastUtil;

import java.util.Calendar;

import org.jetbrains.annotations.Nullable;

public final class AboutActivity extends BaseActivity<MainActivityAboutBinding> {

    private AppVersionViewModel updateViewModel;

    /**
     * Shared ServiceConverge instance used both to fetch a service by code and to save what that
     * fetch returns.
     */
    private final ServiceConverge repository = ServiceConverge.getInstance();

    /**
     * Non-null exactly while registered with the system; registerUpdateReceiver and
     * unregisterUpdateReceiver keep that pairing.
     */
    private UpdateReceiver updateReceiver;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_about;
    }

    @Override
    protected int getToolbarId() {
        // 无工具栏 id
        return -1;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 沉浸式系统栏
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        WindowInsetsKt.setAppearanceLightSystemBars(getWindow(), binding.getRoot(), true);

        // 底部导航栏 insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this::applyInsetsPadding);

        // 标准 Toolbar
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);

        // 静态文案
        CharSequence appName = AppInfo.getAppLabel();
        binding.titleText.setText(appName);
        String version = "V" + AppInfo.getVersionName();
        binding.versionText.setText(version);
        String currentYear = "" + Calendar.getInstance().get(Calendar.YEAR);
        // The two %s slots take the current year and then the app label, so the end year follows
        // the device clock.
        binding.subtitleText.setText(String.format("Copyright\u24b82019\u2013%s %s 版权所有", currentYear, appName));
        binding.copyrightText.setOnClickListener(ThrottledClickListener.create(this::onCodeItemThreeClick));
        binding.contactText.setOnClickListener(ThrottledClickListener.create(AboutActivity::onPrivacyClick));

        // 条目点击处理
        binding.secondPreference.setOnClickListener(ThrottledClickListener.create(this::onCodeItemOneClick));
        binding.firstPreference.setOnClickListener(ThrottledClickListener.create(this::onCodeItemTwoClick));
        binding.thirdPreference.setOnClickListener(this::onCheckUpdateClick);

        // 调整条目字号
        try {
            ((TextView) binding.secondPreference.findViewById(R.id.pref_title)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            ((TextView) binding.firstPreference.findViewById(R.id.pref_title)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            ((TextView) binding.thirdPreference.findViewById(R.id.pref_title)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        } catch (Exception ignored) {
        }

        // 版本升级逻辑监听
        updateViewModel = ViewModelProviderCreator.createProvider(this).get(AppVersionViewModel.class);
        updateViewModel.state.observe(this, this::onUpdateStateChanged);
    }

    @Override
    public void onReceiveEvent(EventMessage result) {
        // Code 96 removes the update receiver early; unregisterUpdateReceiver ignores a second
        // call, so onDestroy can still call it afterwards.
        if (result.getCode() == 96) {
            unregisterUpdateReceiver();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterUpdateReceiver();
    }

    private void onCheckUpdateClick(View view) {
        updateViewModel.checkUpdate(true, true);
    }

    private void onUpdateStateChanged(AppVersionViewModel.UiState state) {
        // Only UpToDate and Update states are handled; any other state is ignored.
        if (state instanceof AppVersionViewModel.UiState.UpToDate) {
            ToastUtil.showShort("当前已是最新版本");
        } else if (state instanceof AppVersionViewModel.UiState.Update) {
            AppVersionUpdateBean appVersionBean =
                    ((AppVersionViewModel.UiState.Update) state).data;
            String version = appVersionBean.getVersion();
            String updateLog = appVersionBean.getMsg();
            // getIsForce equal to 1 marks a forced update; any other value makes it optional.
            boolean isForceUpdate = appVersionBean.getIsForce() == 1;
            // The receiver is registered even when no dialog is shown because UpdateService is
            // already running.
            registerUpdateReceiver();
            // While UpdateService reports running, a further Update state opens no second dialog.
            if (!UpdateService.running) {
                new UpdateDialog(this).show(appVersionBean.getUrl(),
                        version,
                        "升级到新版本: V" + version,
                        updateLog,
                        isForceUpdate,
                        null);
            }
        }
    }

    public void unregisterUpdateReceiver() {
        // The null check makes repeated calls harmless; unregistering a receiver that is not
        // registered would throw IllegalArgumentException.
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
    }

    public void registerUpdateReceiver() {
        // An existing receiver is kept, so repeated Update states never register a second one for
        // the same action.
        if (updateReceiver == null) {
            updateReceiver = new UpdateReceiver(this);
            IntentFilter intentFilter = new IntentFilter("w3studio.update.action");
            registerReceiver(updateReceiver, intentFilter);
        }
    }

    private void onCodeItemOneClick(View view) {
        loadInfoByCode("code0uB1nB0gG1l5");
    }

    private void onCodeItemTwoClick(View view) {
        loadInfoByCode("code7zE0qM4cX4g9");
    }

    private void onCodeItemThreeClick(View view) {
        loadInfoByCode("code1nX6jS5nC3o3");
    }

    private void loadInfoByCode(@NonNull String code) {
        // The loading indicator stays until onInfoLoaded runs with the lookup result.
        showLoading("");
        repository.getServiceByCode(code).observe(this, this::onInfoLoaded);
    }

    private void onInfoLoaded(ServiceBean2 info) {
        hideLoading();
        // A null result hides the loader but saves nothing.
        if (info == null) return;
        repository.saveService(info);
    }

    private WindowInsetsCompat applyInsetsPadding(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Only the bottom inset is applied, e.g. a 48px navigation bar gives the content frame
        // 48px of bottom padding; returning the dispatched insets lets child views still receive
        // them.
        binding.contentFrame.setPadding(0, 0, 0, bars.bottom);
        return ViewCompat.onApplyWindowInsets(v, insets);
    }

    private void onBackClick(View view) {
        finish();
    }

    private static void onPrivacyClick(View view) {
        PrivacyUtils.INSTANCE.fetchLatestPolicy();
    }

}
