// Stand-in for the FingerprintIdentify library (no registry serves it): identifies through
// Android's FingerprintManager; with no sensor or no enrolled finger it reports itself disabled.
package opensource.wei.android.lib.fingerprintidentify;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import opensource.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

/**
 * Unlike the library, which also tries the Samsung and Meizu fingerprint SDKs, this stub uses only
 * Android's FingerprintManager, and init() does nothing. A start while the sensor is locked out
 * comes back as onFailed(true) through the error callback, not as onStartFailedByDeviceLocked,
 * which this stub never calls.
 */
@SuppressWarnings("deprecation")
public class FingerprintIdentify {
    private final FingerprintManager manager;
    private CancellationSignal signal;
    private BaseFingerprint.IdentifyListener listener;
    private int maxTimes;
    private int failedTimes;

    public FingerprintIdentify(Context context) {
        manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public static FingerprintIdentify create(Context context) {
        return new FingerprintIdentify(context);
    }

    public FingerprintIdentify init() {
        return this;
    }

    public boolean isHardwareEnable() {
        try {
            return manager != null && manager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean isRegisteredFingerprint() {
        try {
            return isHardwareEnable() && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean isFingerprintEnable() {
        return isRegisteredFingerprint();
    }

    public void startIdentify(int maxAvailableTimes, BaseFingerprint.IdentifyListener listener) {
        this.listener = listener;
        this.maxTimes = maxAvailableTimes;
        this.failedTimes = 0;
        authenticate();
    }

    public void resumeIdentify() {
        if (listener != null && signal == null && failedTimes < maxTimes) {
            authenticate();
        }
    }

    public void cancelIdentify() {
        if (signal != null) {
            signal.cancel();
            signal = null;
        }
    }

    private void authenticate() {
        if (!isFingerprintEnable()) {
            listener.onFailed(false);
            return;
        }
        signal = new CancellationSignal();
        manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                signal = null;
                listener.onSucceed();
            }

            @Override
            public void onAuthenticationFailed() {
                failedTimes++;
                if (failedTimes >= maxTimes) {
                    cancelIdentify();
                    listener.onFailed(false);
                } else {
                    listener.onNotMatch(maxTimes - failedTimes);
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                signal = null;
                if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    listener.onFailed(errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT);
                }
            }
        }, null);
    }
}
