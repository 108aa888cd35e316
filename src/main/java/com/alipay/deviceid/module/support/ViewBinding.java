package com.alipay.deviceid.module.support;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Each layout binding implements this and narrows getRoot to its own root type.
 */
public interface ViewBinding {

	/**
	 * Returns the outermost {@link View} in the associated layout file.
	 */
	@NonNull
	View getRoot();
}
