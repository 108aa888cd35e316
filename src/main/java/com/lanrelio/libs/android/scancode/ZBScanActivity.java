/*
 * Runs a QR scanning screen and returns the scanned text, or a resolved URL, to the caller. The
 * scanner view reports through the QRCodeView.Delegate callbacks. The network observer and the
 * lifecycle methods start scanning only while connected and otherwise show the error panel.
 * Decoded text goes to the scan service: if it returns LiveData, the answer's validity decides
 * whether a security prompt comes first, and otherwise the raw text is returned. Every accepted
 * path ends in returnResult.
 */
package com.lanrelio.libs.android.scancode;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.alipay.deviceid.module.support.NetworkData;
import com.alipay.deviceid.module.support.ScanServiceAccess;
import com.alipay.deviceid.module.support.StatusBarHelper;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.scancode.databinding.ActivityScanBinding;
import com.lanrelio.libs.android.support.permission.PermissionHelper;
import com.lanrelio.libs.android.support.GlobalConfigFacade;
import com.lanrelio.libs.android.support.device.VibratorUtil;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.utils.LogUtils;
import com.lanrelio.libs.android.support.ui.dialog.LegacyIOSDialog;
import com.lanrelio.libs.android.base.utils.media.ImageChooserBuilder;
import valnetor.android.permission.privacy.PermissionDialogs;
import valnetor.android.util.network.NetworkMonitor;

import org.jetbrains.annotations.Nullable;

public final class ZBScanActivity extends BaseActivity<ActivityScanBinding>
        implements QRCodeView.Delegate {
    public static final String RESULT_KEY = "scan_result";

    private ScanViewModel viewModel;

    /**
     * True while a camera permission request is pending, and it also holds back the error dialog
     * during that time.
     */
    private boolean cameraPermissionRequested = false;
    /**
     * Makes the open-camera error dialog appear at most once per activity instance.
     */
    private boolean cameraErrorShown = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        super.onCreate(savedInstanceState);
        StatusBarHelper.setLightStatusBar(this, getToolbarId());

        viewModel = ViewModelProvidersHelper.of(this).get(ScanViewModel.class);

        BGAQRCodeUtil.setDebug(GlobalConfigFacade.isLogEnabled());
        binding.zbarView.setDelegate(this);

        binding.ivLightSwitch.setOnClickListener(this::toggleLight);
        binding.tvLightDesc.setOnClickListener(this::clickLightButton);

        binding.tvPhoto.setOnClickListener(this::openAlbum);

        binding.clError.setOnClickListener(this::resumeScanning);

        // 初始状态：灯光关闭
        setLightState(false);

        // Once the LiveData holds a value, observing also delivers the current state, which
        // decides whether scanning starts or the no-network panel shows.
        observeNetwork();

        viewModel.loadAppCode();
    }

    private void observeNetwork() {
        NetworkMonitor.liveNetwork.observe(this, this::onNetworkChanged);
    }

    /**
     * The argument is ignored, and the state is read from NetworkMonitor.isConnected(). When
     * offline, the no-network view shows and both no-data views are hidden, so only one message is
     * visible.
     */
    private void onNetworkChanged(NetworkData networkState) {
        if (NetworkMonitor.isConnected()) {
            binding.clError.setVisibility(View.GONE);
            binding.zbarView.startSpotAndShowRect();
        } else {
            binding.clError.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);
            binding.tvNoDataDesc.setVisibility(View.GONE);
            binding.tvNoNetWork.setVisibility(View.VISIBLE);
            binding.zbarView.stopSpotAndHiddenRect();
        }
    }

    /**
     * Tapping the error panel resumes scanning only when connected; offline the panel stays.
     */
    private void resumeScanning(View v) {
        if (NetworkMonitor.isConnected()) {
            binding.clError.setVisibility(View.GONE);
            binding.zbarView.startSpotAndShowRect();
        }
    }

    /**
     * 点击打开相册
     */
    private void openAlbum(View view) {
        ImageChooserBuilder
                .fromActivity(this)
                .pickFromAlbumWith(this::onImagePicked);
    }

    /**
     * Only the first picked image is decoded.
     */
    private void onImagePicked(Uri[] uris) {
        binding.zbarView.decodeQRCode(uris[0]);
    }

    /**
     * Forwards to the switch so that tapping the text and tapping the icon share one toggle path.
     */
    private void clickLightButton(View view) {
        binding.ivLightSwitch.performClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zb_activity_scan;
    }

    /**
     * 校验相机权限状态
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        // Asks once while no request is pending. The flag is cleared when permission is granted, so
        // a later call can ask again; denial closes the screen.
        if (!PermissionHelper.isGranted(Manifest.permission.CAMERA)
                && !cameraPermissionRequested) {
            cameraPermissionRequested = true;

            PermissionDialogs
                    .createCameraDialog()
                    .onGranted(this::resetPermissionRequested)
                    .onDenied(this::onPermissionDenied)
                    .request();
        }

        // After the block above, no request is pending here only when permission was already
        // granted, so only then can the dialog show. For example, with permission granted, the
        // first error shows the dialog, later errors do nothing, and dismissing it closes the
        // screen.
        if (!cameraErrorShown && !cameraPermissionRequested) {
            cameraErrorShown = true;
            // 提示一些友好文案
            new LegacyIOSDialog.Builder(this)
                    .setTitle("打开相机出错")
                    .setMessage("请检查设备，稍后重试")
                    .setNeutralButton("确定")
                    .setCancelable(false)
                    .show()
                    .setOnDismissListener(this::onErrorDismiss);
        }
    }

    private void onErrorDismiss(DialogInterface dialog) {
        finish();
    }

    private void resetPermissionRequested() {
        this.cameraPermissionRequested = false;
    }

    private void onPermissionDenied(String[] permissions) {
        finish();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.info("result -> " + result);

        // A 200 ms vibration marks each decode, including empty ones.
        VibratorUtil.oneShot(200);

        // An empty decode shows the no-data panel and stops scanning. The description line appears
        // only when online.
        if (TextUtils.isEmpty(result)) {
            binding.clError.setVisibility(View.VISIBLE);
            if (NetworkMonitor.isConnected()) {
                binding.tvNoDataDesc.setVisibility(View.VISIBLE);
            } else {
                binding.tvNoDataDesc.setVisibility(View.GONE);
            }
            binding.tvNoData.setVisibility(View.VISIBLE);
            binding.tvNoNetWork.setVisibility(View.GONE);
            binding.zbarView.stopSpotAndHiddenRect();
            return;
        }

        LiveData<ZBScanResultBean> liveData;
        liveData = ScanServiceAccess.getScanService().scanFromUrl(result);
        // When no LiveData comes back, the raw text is returned at once.
        if (liveData != null) {
            liveData.observe(this, it -> handleResult(result, it));
        } else {
            returnResult(result);
        }
    }

    /**
     * Returns the text directly when viewModel.isSafeUrl accepts it. Otherwise the prompt's
     * positive button still returns it, and dismissing the prompt resumes scanning when online.
     */
    private void checkTrustedResult(@NonNull String result) {
        if (!viewModel.isSafeUrl(result)) {
            SecurityPromptDialog.create(this)
                    .setDismissListener(this::onPromptDismiss)
                    .setPositiveListener((dialog, which) -> returnPromptResult(result, dialog, which))
                    .bindLifecycle(this);
        } else {
            returnResult(result);
        }
    }

    private void onPromptDismiss(DialogInterface dialog) {
        if (NetworkMonitor.isConnected()) {
            binding.zbarView.startSpotAndShowRect();
        }
    }

    private void returnPromptResult(String result, DialogInterface dialog, int which) {
        returnResult(result);
    }

    private void handleResult(String result, ZBScanResultBean zbScanResultBean) {
        if (zbScanResultBean == null) {
            returnResult(result);
            return;
        }

        // ZBScanResultBean marks a usable result with 0, so its target URL is returned without a
        // prompt. Any other value asks first, and confirming still returns the target URL rather
        // than the raw text.
        if (zbScanResultBean.getValid() == 0) {
            returnResult(zbScanResultBean.getTargetUrl());
        } else {
            SecurityPromptDialog.create(this)
                    .setDismissListener(this::retryScan)
                    .setPositiveListener((dialog, which) -> returnBeanResult(zbScanResultBean, dialog, which))
                    .bindLifecycle(this);
        }
    }

    private void returnBeanResult(ZBScanResultBean zbScanResultBean, DialogInterface dialog, int which) {
        returnResult(zbScanResultBean.getTargetUrl());
    }

    private void retryScan(DialogInterface dialog) {
        if (NetworkMonitor.isConnected()) {
            binding.zbarView.startSpotAndShowRect();
        }
    }

    @Override
    public void onScanQRCodeFailure() {
        // Only changes the tip text; scanning continues.
        binding.zbarView
                .setQRCodeTipText("未识别到有效内容，请检查网络情况或者换个角度重新扫描");
    }

    /**
     * The light controls appear whenever the camera reports dark surroundings. When it gets
     * brighter they hide only if the light is off, so an active flashlight keeps its switch
     * visible.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean open) {
        if (open) {
            binding.groupLightController.setVisibility(View.VISIBLE);
        } else {
            if (isLightSelected()) {
                // 非开灯，并且灯已经关闭
                binding.groupLightController.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera and scanning start only when online. Offline, the network observer shows the
        // error panel instead.
        if (NetworkMonitor.isConnected()) {
            binding.zbarView.startCamera();
            binding.zbarView.startSpotAndShowRect();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.zbarView.stopSpot();
        binding.zbarView.stopCamera();
        // Turns the flashlight off and resets the switch, so returning to the screen starts with
        // the light off.
        setLightState(false);
    }

    @Override
    protected void onDestroy() {
        binding.zbarView.onDestroy();
        super.onDestroy();
    }

    /**
     * Returns the opposite of the switch's selected state, which is the state a toggle should move
     * to. True means the light is currently off.
     */
    private boolean isLightSelected() {
        return !binding.ivLightSwitch.isSelected();
    }

    private void refreshLightState() {
        setLightState(isLightSelected());
    }

    /**
     * Each tap flips the light: selected false leads to setLightState(true), and selected true
     * leads to setLightState(false).
     */
    private void toggleLight(View view) {
        refreshLightState();
    }

    /**
     * The switch's selected flag is the single record of the light state, and the text, flashlight
     * and control group all follow it.
     */
    private void setLightState(boolean isOpen) {
        binding.ivLightSwitch.setSelected(isOpen);
        if (isOpen) {
            binding.tvLightDesc.setText("轻触关闭");
            binding.zbarView.openFlashlight();
            binding.groupLightController.setVisibility(View.VISIBLE);
        } else {
            binding.tvLightDesc.setText("轻触开启");
            binding.zbarView.closeFlashlight();
            binding.groupLightController.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the text back under RESULT_KEY with RESULT_OK and closes the screen.
     */
    private void returnResult(String result) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(RESULT_KEY, result);
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
