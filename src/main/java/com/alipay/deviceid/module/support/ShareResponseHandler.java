/*
 * Callback that receives a Context and a BaseResp from the opensdk library.
 */
package com.alipay.deviceid.module.support;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface ShareResponseHandler {
    void onResponse(Context context, BaseResp baseResp);
}
