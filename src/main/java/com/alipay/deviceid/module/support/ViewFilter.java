/*
 * Predicate pair reporting whether a view is rejected or accepted.
 */
package com.alipay.deviceid.module.support;

import android.view.View;

public interface ViewFilter
{
    boolean isRejected( View view );


    boolean isAccepted( View view );


}
