package valnetor.android.sdk.alipay.alipaysdk.impl;

public final class R {

    private R() {}
}
