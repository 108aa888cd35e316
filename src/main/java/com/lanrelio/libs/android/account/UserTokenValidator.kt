/*
 * Watches every FragmentActivity the app creates and, each time one starts, asks AccountService
 * whether the login token has expired. register adds ValidatorCallbacks to the Application, and
 * those callbacks attach a LifecycleObserver to each FragmentActivity. That observer's onStart
 * calls validate, and the shared checkPending flag lets only one check run at a time.
 */
package com.lanrelio.libs.android.account

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alipay.deviceid.module.support.Activatable
import valnetor.android.util.defaultinterface.ActivityLifecycleListener
import com.lanrelio.libs.android.account.facade.AccountPages
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.libs.android.support.ui.toast.ToastCompat

object UserTokenValidator {

    private val application: Application
        get() = AppFacade.getApplication()

    /** 注册静默校验机制 */
    fun register() {
        application.registerActivityLifecycleCallbacks(ValidatorCallbacks())
    }

    private var checkPending: Boolean = false

    private fun validate(owner: LifecycleOwner, activity: Activatable?) {
        // An activity that does not implement Activatable gives null here and is always checked;
        // an Activatable one is checked only while active.
        val bState = activity == null || activity.isActive()
        if (!bState) return
        if (AccountService.locate().isLoggedOut()) {
            return
        }
        if (checkPending) {
            return
        }
        // Stays true until the observer below receives a value, so activity starts that happen
        // meanwhile skip the check.
        checkPending = true
        AccountService.locate().observeTokenExpired().observeForever {
            // Only an explicit false shows the expired-login toast and requests the login flag;
            // null or true only clear checkPending.
            if (it == false) {
                ToastCompat.showLong2("登录已过期，请重新登录")
                AccountPages.locate().observeLoginFlag(true)
            }
            checkPending = false
        }
    }

    private class ValidatorCallbacks : ActivityLifecycleListener {

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            if (activity !is FragmentActivity) return
            val activatable = activity as? Activatable
            activity.lifecycle.addObserver(LifecycleObserver((activatable)))
        }

    }

    /**
     * FragmentActivity 安全校验观察者
     */
    private class LifecycleObserver(private val activity: Activatable?) : DefaultLifecycleObserver {

        override fun onStart(owner: LifecycleOwner) {
            validate(owner, activity)
        }

    }

}
