package valnetor.android.sdk.wechat.opensdk.api;

/**
 * R文件的占位类
 *
 */
public final class R {
    private R() {
    }

}
