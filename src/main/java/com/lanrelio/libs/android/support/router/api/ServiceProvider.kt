package com.lanrelio.libs.android.support.router.api

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * A service that the router finds by its @Route path or its interface. The application hands each
 * one the Application once at start ([initApplication]); the router calls [init] when it first
 * makes it.
 */
interface ServiceProvider : IProvider {
    fun initApplication(application: Application) {}

    override fun init(context: Context) {}
}
