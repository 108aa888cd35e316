package com.alipay.deviceid.module.support

import androidx.fragment.app.Fragment

/**
 * The activity that hosts a [TabSelector]: it hands out the tabs' fragments.
 */
interface TabHost {

    val adapter: Adapter?

    /** Creates the fragment of each tab. */
    interface Adapter {
        val count: Int

        fun getItem(index: Int): Fragment?
    }
}
