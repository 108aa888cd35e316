/*
 * Callback that receives the View that was clicked.
 */
package com.alipay.deviceid.module.support;

import android.view.View;

public interface ViewClickListener {

    void onClick(View v);
}
