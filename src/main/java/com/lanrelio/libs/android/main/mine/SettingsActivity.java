/*
 * Settings screen for push notifications, privacy policy, cache clearing and logout, plus an
 * ActivityResultContract for launching it and reading whether it reported an update. onStart
 * refreshes the login-dependent views and recomputes the cache size; refreshCacheSize and
 * computeFileSize walk the cache directories and record every regular file in cacheFiles, which
 * the clear-cache dialog later deletes. The push switch asks PushManager to bind or unbind a token
 * and reports the outcome back to the switch. Logout shows a loader, syncs push data, waits on the
 * account login flag and then closes the screen.
 */
package com.lanrelio.libs.android.main.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowCompat;

import com.alipay.deviceid.module.support.MainActivitySettingsBinding;
import com.lanrelio.libs.android.account.facade.AccountPages;
import com.lanrelio.libs.android.account.facade.AccountService;
import com.lanrelio.libs.android.base.utils.LoadingProgressUtils;
import com.lanrelio.libs.android.jpush.PushManager;
import com.lanrelio.libs.android.main.R;

import valnetor.android.logger.Logger;
import valnetor.android.privacy.policy.PrivacyPolicySettingActivity;
import valnetor.android.theme.smyapptheme.WindowInsetsKt;
import valnetor.android.util.toast.ToastUtil;
import valnetor.android.widget.iosdialog.IosDialog;
import valnetor.android.widget.preferenceitem.PreferenceItem;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class SettingsActivity extends AppCompatActivity {

    /**
     * Outcome read back by the caller; updated is false unless the screen finished with RESULT_OK
     * and the extra set.
     */
    public static final class SettingsResult {
        public final boolean updated;

        SettingsResult(boolean updated) {
            this.updated = updated;
        }
    }

    public static final class SettingsResultContract
            extends ActivityResultContract<Void, SettingsResult> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Void input) {
            return new Intent(context, SettingsActivity.class);
        }

        @Override
        public SettingsResult parseResult(int resultCode, @Nullable Intent intent) {
            // A cancelled result, or RESULT_OK without an Intent, maps to updated false, so
            // callers never receive null.
            if (resultCode == RESULT_OK && intent != null) {
                boolean updated = intent.getBooleanExtra(EXTRA_UPDATED, false);
                return new SettingsResult(updated);
            }
            return new SettingsResult(false);
        }
    }

    private static final String TAG = "SettingsActivity";

    /**
     * Intent extra key under which parseResult reads the updated flag.
     */
    private static final String EXTRA_UPDATED = "airobot_updated";

    private MainActivitySettingsBinding binding;

    /**
     * Every regular file found by the last refreshCacheSize walk; directories are not recorded, so
     * clearing deletes files but leaves the folder tree.
     */
    private final List<File> cacheFiles = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout draws under the system bars; applyInsetsPadding adds bottom padding for the
        // navigation bar.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        binding = MainActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        WindowInsetsKt.setAppearanceLightSystemBars(getWindow(), binding.getRoot(), true);
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this::applyInsetsPadding);

        bindListeners();

        if (AccountService.locate().isLoggedIn()) {
            binding.tvLogout.setVisibility(View.VISIBLE);
        } else {
            binding.tvLogout.setVisibility(View.GONE);
        }

        // 调整条目字号
        try {
            ((TextView) binding.prefPush.findViewById(R.id.pref_title)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            ((TextView) binding.prefCache.findViewById(R.id.pref_title)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            ((TextView) binding.prefCache.findViewById(R.id.pref_description)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            ((TextView) binding.prefPrivacyPolicy.findViewById(R.id.pref_title)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Re-evaluated on every start, so returning from a login or account page updates the push
        // row and the logout button.
        if (AccountService.locate().isLoggedIn()) {
            binding.prefPush.setArrowIconVisible(false);
            binding.prefPush.setSwitchVisible(true);
            binding.tvLogout.setVisibility(View.VISIBLE);
            boolean enabled = PushManager.INSTANCE.isSwitchOn();
            // The switch mirrors the state stored by saveSwitch in the push callbacks.
            binding.prefPush.setSwitchCheckedImmediate(enabled);
        } else {
            binding.prefPush.setArrowIconVisible(true);
            binding.prefPush.setSwitchVisible(false);
            binding.tvLogout.setVisibility(View.GONE);
        }

        // Recomputed on each start so cacheFiles matches what is on disk when the clear dialog is
        // opened.
        refreshCacheSize();
    }

    private void bindListeners() {
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        binding.prefPush.setOnClickListener(SettingsActivity::onLogoutClick);
        // With the pre-change listener, the switch learns the result through the callback only
        // after the bind or unbind call completes.
        binding.prefPush.setOnSwitchPreChangeListener(this::onPushSwitchChanged);
        binding.prefPrivacyPolicy.setOnClickListener(this::onPrivacyPolicyClick);
        binding.prefCache.setOnClickListener(this::onClearCacheClick);
        binding.tvLogout.setOnClickListener(this::onLogoutButtonClick);
    }

    private void onLogoutButtonClick(View view) {
        showLogoutDialog();
    }

    private void onClearCacheClick(View view) {
        showClearCacheDialog();
    }

    private void onPrivacyPolicyClick(View view) {
        startActivity(new Intent(SettingsActivity.this, PrivacyPolicySettingActivity.class));
    }

    private static void onLogoutClick(View view) {
        AccountPages.locate().observeVisible();
    }

    private void onBackClick(View view) {
        finish();
    }

    private WindowInsetsCompat applyInsetsPadding(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        binding.llContent.setPadding(0, 0, 0, bars.bottom);
        return ViewCompat.onApplyWindowInsets(v, insets);
    }

    private void onPushSwitchChanged(boolean enabled, PreferenceItem.SwitchResultCallback callback) {
        // Bind and unbind answer asynchronously; the observer is tied to this activity and passes
        // the result and the switch callback to the matching handler.
        if (enabled) {
            PushManager pushManager = PushManager.INSTANCE;
            pushManager.bindToken()
                    .observe(this, success -> onPushSwitchOn(callback, success));
        } else {
            PushManager pushManager = PushManager.INSTANCE;
            pushManager.unbindToken()
                    .observe(this, success -> onPushSwitchOff(callback, success));
        }
    }

    private static void onPushSwitchOn(PreferenceItem.SwitchResultCallback callback, Boolean success) {
        // The switch state is saved and push toggled only on success, but the callback receives
        // the result either way, so a failure is reported back to the switch too.
        if (success) {
            PushManager pushManager = PushManager.INSTANCE;
            pushManager.saveSwitch(true);
            pushManager.enablePush();
        }
        callback.onResult(success);
    }

    private static void onPushSwitchOff(PreferenceItem.SwitchResultCallback callback, Boolean success) {
        if (success) {
            PushManager pushManager = PushManager.INSTANCE;
            pushManager.saveSwitch(false);
            pushManager.disablePush();
        }
        callback.onResult(success);
    }

    private void refreshCacheSize() {
        cacheFiles.clear();
        File cacheFile = this.getCacheDir();
        // getExternalCacheDirs can contain null entries for unavailable storage; computeFileSize
        // returns 0 for them.
        File[] cacheDirs = this.getExternalCacheDirs();
        double cacheSize = computeFileSize(cacheFile);
        for (File file : cacheDirs) {
            cacheSize += computeFileSize(file);
        }
        cacheSize += computeFileSize(this.getCodeCacheDir());
        Logger.debugWithTag(TAG, "cache size -> " + cacheSize);

        String size;
        int index = 0;
        // An empty or missing cache shows 0KB and skips unit conversion.
        if (cacheSize <= 0) {
            size = "0KB";
            binding.prefCache.setDescription(size);
        } else {
            String[] tags = new String[]{"B", "KB", "MB"};
            // At most two divisions by 1024, so units stop at MB: 3145728 bytes becomes 3072, then
            // 3.0, and shows 3.00MB; exactly 1024 bytes stays 1024.00B because the test is strict;
            // 2147483648 bytes shows 2048.00MB.
            if (cacheSize > 1024) {
                cacheSize = cacheSize / 1024;
                index = index + 1;
            }
            if (cacheSize > 1024) {
                cacheSize = cacheSize / 1024;
                index = index + 1;
            }
            // Going through String.valueOf before BigDecimal rounds the printed decimal, not the
            // exact binary double, to two places with HALF_UP.
            String str = new BigDecimal(String.valueOf(cacheSize)).setScale(2, RoundingMode.HALF_UP).toPlainString();
            size = str + tags[index];
            binding.prefCache.setDescription(size);
        }
    }

    private long computeFileSize(File file) {
        // Null, missing and unlistable paths count as 0, so one bad entry does not abort the
        // total.
        if (file == null || !file.exists()) {
            return 0;
        }
        // Each regular file is recorded as a side effect, which is what fills cacheFiles for the
        // clear dialog.
        if (file.isFile()) {
            cacheFiles.add(file);
            return file.length();
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null) {
                return 0;
            }
            long total = 0;
            for (File child : children) {
                total += computeFileSize(child);
            }
            return total;
        } else {
            return 0;
        }
    }

    private void showClearCacheDialog() {
        // cacheFiles is filled by refreshCacheSize in onStart, so an empty list means the last
        // walk found no files.
        if (cacheFiles.isEmpty()) {
            ToastUtil.showShort("缓存已经清理干净了哦");
            return;
        }
        new IosDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您确定要清除缓存数据吗？")
                .setNegativeButton("取消")
                .setPositiveButton("确定", this::onClearCacheConfirmed)
                .create()
                .show();
    }

    private Boolean onClearCacheConfirmed(IosDialog dialog, Integer which) {
        for (File file : cacheFiles) {
            file.delete();
        }
        // After each recorded file is deleted the list is emptied and the row shows 0B until the
        // next refreshCacheSize.
        cacheFiles.clear();
        binding.prefCache.setDescription("0B");
        return false;
    }

    private void showLogoutDialog() {
        new IosDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您确定要退出登录吗？")
                .setNegativeButton("取消")
                .setPositiveButton("确定", this::onLogoutConfirmed)
                .create()
                .show();
    }

    private Boolean onLogoutConfirmed(IosDialog dialog, Integer which) {
        // The loader stays up until onLogoutResult, which dismisses it and finishes the screen
        // whatever result arrives.
        LoadingProgressUtils.getInstance().show(this, "");
        PushManager pushManager = PushManager.INSTANCE;
        pushManager.syncData();
        AccountPages.locate().observeLoginFlag().observe(this, this::onLogoutResult);
        return false;
    }

    private void onLogoutResult(Boolean success) {
        LoadingProgressUtils.getInstance().dismiss(this);
        finish();
    }

}
