/*
 * Runs a full-screen camera screen that takes a photo, passes it to PicturePreviewActivity and
 * returns the path that screen reports to its own caller. initView finds the CameraView, and
 * initListener wires the buttons and a CameraListener. onCreate shows or hides an ID-card frame
 * overlay whose background follows device rotation. A capture tap sets the capturing flag, which
 * blocks repeat taps until onPictureTaken or onCameraError clears it. onPictureTaken hands the
 * JPEG bytes to the preview screen through a static setter and starts it for a result; on
 * RESULT_OK with data, onActivityResult copies the path into this screen's result and finishes.
 */
package com.lanrelio.certification.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.size.Size;
import com.lanrelio.certification.R;
import com.lanrelio.certification.databinding.CameraBinding;
import com.lanrelio.libs.android.base.ui.BaseActivity;

import java.io.File;

import org.jetbrains.annotations.Nullable;

/**
 * 描述： 拍照界面
 **/
public class CameraActivity extends BaseActivity<CameraBinding> {
    /**
     * Assigned in initView. initListener and every capture call dereference it, so initView has to
     * have run first.
     */
    private CameraView cameraView;
    /**
     * Request code for the preview screen; onActivityResult ignores results that carry any other
     * code.
     */
    public static final int REQUEST_PICTURE_PREVIEW = 1;
    private boolean capturing;
    /**
     * pictureSize and captureStartTime are set in capturePicture and cleared after each handoff in
     * onPictureTaken, so a later shot never sees stale values.
     */
    private Size pictureSize;
    private long captureStartTime;
    //是否是蒙层
    private boolean mantle;
    private AppCompatImageView picBox;
    OrientationEventListener orientationListener;
    // The shot the preview reads: its holder keeps only a weak reference, so this screen holds it.
    private byte[] shot;

    @Override
    protected int getLayoutId() {
        return R.layout.cf_activity_camera;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // setLogLevel is static on CameraLogger, so verbose logging applies to every CameraView in
        // the process, not just this screen.
        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE);
    }

    @Override
    protected void initListener() {
        picBox = findViewById(R.id.iv_pic_box);

        findViewById(R.id.cf_capturePhoto).setOnClickListener(v -> onCaptureClick(v));
        findViewById(R.id.cf_toggleCamera).setOnClickListener(v -> onToggleCameraClick(v));
        findViewById(R.id.cf_iv_back).setOnClickListener(v -> onBackClick(v));

        // Tying the view to this activity's lifecycle lets CameraView open and close the camera
        // along with the screen.
        cameraView.setLifecycleOwner(this);
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                CameraActivity.this.onPictureTaken(result.getData());
            }

            @Override
            public void onCameraError(@NonNull CameraException exception) {
                // Clearing the flag here keeps the capture button usable after a failed shot;
                // otherwise capturePicture would ignore every later tap.
                capturing = false;
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                super.onVideoTaken(result);
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        cameraView = findViewById(R.id.cf_camera);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled preview, or one returning no data, leaves this screen open for another shot.
        if (REQUEST_PICTURE_PREVIEW == requestCode && RESULT_OK == resultCode && data != null) {
            String path = data.getStringExtra("path");
            Intent intent = new Intent();
            // The preview reports the file under the key path, and this screen hands it on under
            // imagePath.
            intent.putExtra("imagePath", path);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to be called before any content view is set, so both window
        // calls run ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // 设置全屏
        super.onCreate(savedInstanceState);
        // picBox is assigned only in initListener, so these lines depend on super.onCreate having
        // already run it. isMantle defaults to false, which hides the frame.
        mantle = getIntent().getBooleanExtra("isMantle", false);
        if (mantle) {
            picBox.setVisibility(View.VISIBLE);
        } else {
            picBox.setVisibility(View.GONE);
        }
        orientationListener = new OrientationEventListener(this,
                SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                int rotationSpace = 0;
                // Each target angle accepts angles strictly within ten degrees of it, so 95
                // becomes 90. Angles between the bands, such as 45, return early and keep whatever
                // background was last set.
                if ((orientation > 350 || orientation < 10)) {
                    rotationSpace = 0;
                } else if (orientation > 80 && orientation < 100) {
                    rotationSpace = 90;
                } else if (orientation > 170 && orientation < 190) {
                    rotationSpace = 180;
                } else if (orientation > 260 && orientation < 280) {
                    rotationSpace = 270;
                } else {
                    return;
                }
                // 0 and 180 both fall to the last branch and share the default frame; only 90 and
                // 270 change it.
                if (rotationSpace == 90) {
                    //旋转了垂直向下
                    picBox.setBackgroundResource(R.drawable.cf_idcard_pic_box_bottom_bg);
                } else if (rotationSpace == 270) {
                    //旋转了垂直向上
                    picBox.setBackgroundResource(R.drawable.cf_idcard_pic_box_left_bottom_bg);
                } else {
                    //垂直无旋转
                    picBox.setBackgroundResource(R.drawable.cf_idcard_pic_box_bg);
                }
            }
        };
        // Without an orientation sensor the listener stays disabled and the frame keeps its
        // initial background.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disabling stops the sensor callbacks, which would otherwise keep reaching picBox after
        // the screen is gone.
        orientationListener.disable();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // With an empty grantResults array the loop never runs and allGranted stays true, so the
        // camera is opened anyway if it is closed.
        boolean allGranted = true;
        for (int result : grantResults) {
            allGranted = allGranted && result == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted && !cameraView.isOpened()) {
            cameraView.open();
        }
    }

    /**
     * 拍摄点击事件
     */
    private void onCaptureClick(View v) {
        capturePicture();
    }

    /**
     * 切换相机
     */
    private void onToggleCameraClick(View v) {
        toggleCamera();
    }

    /**
     * 返回
     */
    private void onBackClick(View v) {
        finish();
    }

    private void capturePicture() {
        // Ignores taps while a shot is pending. The flag is cleared in onPictureTaken or onCameraError.
        if (capturing) {
            return;
        }
        capturing = true;
        captureStartTime = System.currentTimeMillis();
        // Reading the size before takePicture records the size in effect for this shot.
        // onPictureTaken reads it again if it is still null.
        pictureSize = cameraView.getPictureSize();
        cameraView.takePicture();
    }

    /**
     * 将拍好的图片交给预览界面
     */
    private void onPictureTaken(byte[] jpeg) {
        // Cleared first, so a new capture can start as soon as the preview returns.
        capturing = false;
        long callbackTime = System.currentTimeMillis();
        // A zero start time, as after a callback that no tap started, is replaced by a value 300
        // ms before now.
        if (captureStartTime == 0) {
            captureStartTime = callbackTime - 300;
        }
        if (pictureSize == null) {
            pictureSize = cameraView.getPictureSize();
        }
        shot = jpeg;
        // The bytes pass through a static setter instead of the Intent, while width and height go
        // as extras; shot keeps the array referenced on this side.
        PicturePreviewActivity.setPendingImageBytes(shot);
        Intent intent = new Intent(this, PicturePreviewActivity.class);
        intent.putExtra("nativeWidth", pictureSize.getWidth());
        intent.putExtra("nativeHeight", pictureSize.getHeight());
        startActivityForResult(intent, REQUEST_PICTURE_PREVIEW);
        captureStartTime = 0;
        pictureSize = null;
    }

    /**
     * 切换相机：读取当前朝向，前后置都不做处理
     */
    private void toggleCamera() {
        // A facing switch is refused while a shot is pending.
        if (capturing) {
            return;
        }
        switch (cameraView.getFacing()) {
            case BACK:
                break;

            case FRONT:
                break;
        }
    }
}
