/*
 * Stand-in for Android-PickerView's OnOptionsSelectChangeListener (on no registry reached here):
 * the options under the wheel while the user turns it.
 */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
