/*
 * Empty class carrying only the data binding BindingBuildInfo annotation.
 */
package com.alipay.deviceid.module.support;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class BuildInfoMarker {
}
