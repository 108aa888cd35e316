/*
 * Stand-in for Android-PickerView's OnOptionsSelectListener (the library is on no registry that
 * this build reaches): the options the user confirmed, with the view that confirmed them.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
