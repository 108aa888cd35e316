/*
 * Deprecated interface that adds nothing, so implementers need to satisfy only BannerDataSource.
 */
package com.alipay.deviceid.module.support;

import valnetor.android.widget.loopbanner.BannerDataSource;

@Deprecated
public interface DeprecatedLoopBanner extends BannerDataSource {

}
