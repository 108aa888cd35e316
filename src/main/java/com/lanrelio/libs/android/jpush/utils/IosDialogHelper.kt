/*
 * Builds an IosDialog.Builder for the given activity, for use only inside this module.
 */
package com.lanrelio.libs.android.jpush.utils

import android.app.Activity
import valnetor.android.widget.iosdialog.IosDialog

/**
 * 创建IosDialog Builder
 */
internal object IosDialogHelper {

    fun createBuilder(activity: Activity): IosDialog.Builder {
        return IosDialog.Builder(activity)
    }
}
