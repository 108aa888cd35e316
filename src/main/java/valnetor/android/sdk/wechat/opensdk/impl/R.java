package valnetor.android.sdk.wechat.opensdk.impl;

/**
 * 占位
 *
 */
public final class R {
    private R() {
    }
}
