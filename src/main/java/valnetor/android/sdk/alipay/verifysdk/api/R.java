package valnetor.android.sdk.alipay.verifysdk.api;

public final class R {

    private R() {}
}
