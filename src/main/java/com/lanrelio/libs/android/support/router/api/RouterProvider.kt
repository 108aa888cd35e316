package com.lanrelio.libs.android.support.router.api

import com.alibaba.android.arouter.launcher.ARouter

/** Finds the application's [Router] through ARouter. */
object RouterProvider {
    @JvmStatic
    fun get(): Router? = ARouter.getInstance().navigation(Router::class.java)
}
