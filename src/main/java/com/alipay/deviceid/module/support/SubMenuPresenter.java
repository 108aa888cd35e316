package com.alipay.deviceid.module.support;

import android.content.Context;

import androidx.annotation.RestrictTo;

/**
 * Restricted to the library group through RestrictTo.
 */
@RestrictTo({RestrictTo.a_2.LIBRARY_GROUP})
public class SubMenuPresenter extends androidx.appcompat.view.menu.p {
    public SubMenuPresenter(Context context, SubMenuSupportMenu subMenuSupportMenu, androidx.appcompat.view.menu.h item) {
        super(context, subMenuSupportMenu, item);
    }

    // Passes the same flag on after the superclass call.
    @Override
    public void N(boolean changed) {
        // The cast to menu.e throws if n0() returns another type.
        super.N(changed);
        ((androidx.appcompat.view.menu.e) n0()).N(changed);
    }
}
