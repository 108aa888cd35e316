/*
 * Stand-in for the BGA QR code scanner library (cn.bingoogolapple.qrcode; no registry serves it):
 * the scanning view. Codes are decoded with zxing. The camera is android.hardware.Camera where the
 * device has one (Robolectric has none that takes pictures): its preview frames (NV21) arrive in
 * onPreviewFrame while scanning is on; a picture from the album is decoded from its pixels. A frame
 * without a code keeps scanning and tells the delegate; its mean brightness tells dark from light.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.Collections;

public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();

        /** A frame held no code that could be read. */
        void onScanQRCodeFailure();
    }

    /** Mean luminance (0-255) below which the scene counts as dark. */
    private static final int DARK_LUMINANCE = 60;

    protected Delegate delegate;
    protected Camera camera;
    private boolean spotting;
    private Boolean dark;
    private final TextView tipView;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tipView = new TextView(context);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setQRCodeTipText(String tipText) {
        tipView.setText(tipText);
    }

    public void startCamera() {
        if (camera != null) return;
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null && delegate != null) delegate.onScanQRCodeOpenCameraError();
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    public void startSpotAndShowRect() {
        spotting = true;
        tipView.setVisibility(VISIBLE);
        if (camera != null) camera.setOneShotPreviewCallback(this);
    }

    public void stopSpot() {
        spotting = false;
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        tipView.setVisibility(GONE);
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!spotting || delegate == null) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        long sum = 0;
        for (int i = 0; i < size.width * size.height; i++) sum += data[i] & 0xff;
        boolean isDark = sum / Math.max(1, size.width * size.height) < DARK_LUMINANCE;
        if (dark == null || dark != isDark) {
            dark = isDark;
            delegate.onCameraAmbientBrightnessChanged(isDark);
        }
        String result = processData(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false));
        if (result != null) {
            stopSpot();
            delegate.onScanQRCodeSuccess(result);
        } else {
            delegate.onScanQRCodeFailure();
            if (spotting) camera.setOneShotPreviewCallback(this);
        }
    }

    /** Decodes the picture at the uri; the delegate gets its text, or null when it holds no code. */
    public void decodeQRCode(Uri uri) {
        Bitmap bitmap = null;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            if (BGAQRCodeUtil.isDebug()) Log.d("QRCodeView", "cannot read " + uri, e);
        }
        decodeQRCode(bitmap);
    }

    public void decodeQRCode(Bitmap bitmap) {
        String result = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            result = processData(new RGBLuminanceSource(width, height, pixels));
        }
        if (delegate != null) delegate.onScanQRCodeSuccess(result);
    }

    /** The code's text, or null. */
    protected String processData(LuminanceSource source) {
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
