/*
 * Stand-in for the BGA QR code scanner library (cn.bingoogolapple.qrcode; no registry serves it):
 * its debug-log switch.
 */
package cn.bingoogolapple.qrcode.core;

public final class BGAQRCodeUtil {
    private static boolean debug;

    private BGAQRCodeUtil() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }
}
