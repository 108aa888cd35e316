/*
 * Error page for a web container: it inflates an ErrorPageBinding lazily, returns its root as both
 * the content view and the error view, and writes the error code into the description text.
 */
package com.lanrelio.libs.android.webcontainer

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.ErrorPageBinding

/**
 * 网络出错时展示的 UI
 */
internal class NetworkSlowView(parent: ViewGroup) : WebContainer(parent) {
  /**
   * Inflated on first access without a parent, so both view getters return the same root instance.
   */
  private val binding by lazy { ErrorPageBinding.inflate(LayoutInflater.from(parent.context)) }

  override fun getContentView(): View = binding.root

  override fun getErrorView(): View = binding.root

  @SuppressLint("SetTextI18n")
  override fun showError(error: WebContainer.Error) {
    // For example, error code -2 is shown as the fixed message followed by (-2).
    binding.errorDescription.text = String.format("网速不够快，刷新一下试试(%d)", error.errorCode)
  }
}
