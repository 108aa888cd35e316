// Stand-in for the FingerprintIdentify library's BaseFingerprint (no registry serves that library):
// only the listener that the lock screens implement.
package opensource.wei.android.lib.fingerprintidentify.base;

public abstract class BaseFingerprint {

    public interface IdentifyListener {
        void onFailed(boolean isDeviceLocked);

        void onStartFailedByDeviceLocked();

        void onSucceed();

        void onNotMatch(int availableTimes);
    }
}
