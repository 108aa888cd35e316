package com.lanrelio.libs.android.webcontainer

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.n83

/**
 * 网络出错时展示的 UI
 */
private class NetworkSlowView(parent: ViewGroup) : WebContainer(parent) {
  /**
   * Inflated on first access, shared by content and error views.
   */
  private val binding by lazy { n83.c(LayoutInflater.from(parent.context)) }

  override val contentView: View
    get() = binding.root

  override val errorView: View
    get() = binding.root

  @SuppressLint("SetTextI18n")
  override fun showError(error: WebContainer.WebError) {
    // The error code follows in parentheses, e.g. code 504 ends as "(504)".
    binding.c.text = String.format("网速不够快，刷新一下试试(%d)", error.code)
  }
}
