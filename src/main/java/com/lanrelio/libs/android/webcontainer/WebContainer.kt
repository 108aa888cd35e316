/*
 * Base for a view that hosts web content in a parent and can switch to an error view; subclasses
 * supply the views and error display.
 */
package com.lanrelio.libs.android.webcontainer

import android.view.View
import android.view.ViewGroup

abstract class WebContainer(protected val parent: ViewGroup) {
    data class Error(val failingUrl: String, val errorCode: Int, val description: String?)

    private var failed = false

    fun isFailed() = failed
    fun markFailed() {
        failed = true
    }

    /**
     * Clears the failed flag before showing, so isFailed() reads false until markFailed() is
     * called again.
     */
    fun handleError(error: Error) {
        failed = false
        showError(error)
    }

    abstract fun getContentView(): View
    abstract fun getErrorView(): View
    protected abstract fun showError(item: Error)

    /**
     * The companion implements a function type, so WebContainer(parent) builds a NetworkSlowView.
     */
    companion object : (ViewGroup) -> WebContainer {
        override fun invoke(parent: ViewGroup): WebContainer = NetworkSlowView(parent)
    }
}
