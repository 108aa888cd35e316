/*
 * Tells data binding to set the android:popupBackground attribute on a Spinner through
 * setPopupBackgroundDrawable; the class itself has no members.
 */
package com.alipay.deviceid.module.support;

import android.widget.Spinner;

import androidx.annotation.RestrictTo;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

@BindingMethods({@BindingMethod(attribute = "android:popupBackground", method = "setPopupBackgroundDrawable", type = Spinner.class)})
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class SpinnerBindingMethods {
}
