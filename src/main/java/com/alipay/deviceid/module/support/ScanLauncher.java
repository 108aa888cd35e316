package com.alipay.deviceid.module.support;

import androidx.annotation.Nullable;

/**
 * Starts the code scanner for a result.
 */
public final class ScanLauncher {

    private ScanLauncher() {
    }

    /**
     * Answered once with the scanned text, or null when the scan gave none.
     */
    public interface Callback {
        void onScanResult(@Nullable String result);
    }
}
