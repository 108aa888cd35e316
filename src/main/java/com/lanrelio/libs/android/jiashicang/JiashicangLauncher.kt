/*
 * Starts JiashicangActivity with two values from CockpitLaunchParams, stored under the extra keys
 * the activity reads. It can start from any Context or from a Fragment.
 */
package com.lanrelio.libs.android.jiashicang

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.alipay.deviceid.module.support.CockpitLaunchParams

object JiashicangLauncher {

    @JvmStatic
    fun start(context: Context, params: CockpitLaunchParams) {
        val intent = Intent(context, JiashicangActivity::class.java)
        intent.putExtra(EXTRA_NAME, params.a)
        intent.putExtra(EXTRA_URL, params.b)
        // Required because context may not be an activity; starting from a non-activity context
        // without this flag can fail.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun startFromFragment(fragment: Fragment, params: CockpitLaunchParams) {
        // requireContext throws if the fragment is not attached. No new-task flag is added, since
        // the fragment starts the activity from its host.
        val context = fragment.requireContext()
        val intent = Intent(context, JiashicangActivity::class.java)
        intent.putExtra(EXTRA_NAME, params.a)
        intent.putExtra(EXTRA_URL, params.b)
        fragment.startActivity(intent)
    }

    /**
     * Internal, so only this module, including JiashicangActivity, uses these keys.
     */
    internal const val EXTRA_NAME = "name"

    internal const val EXTRA_URL = "url"
}
