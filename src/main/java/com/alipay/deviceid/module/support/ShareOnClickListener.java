package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.apiservice.bean.ShareConfig;
import com.lanrelio.libs.android.apiservice.bean.ShareKindEnum;

/**
 * Told which platform of the share panel was tapped, with the content being shared.
 */
public interface ShareOnClickListener {
    void onShareClick(ShareKindEnum kind, ShareConfig config);
}
