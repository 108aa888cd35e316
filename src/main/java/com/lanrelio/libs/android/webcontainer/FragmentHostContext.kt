/*
 * Exposes a WebContainerFragment as a HostContext, with the fragment's parent manager as its
 * manager; activity and context use the require* calls, so reading them before the fragment is
 * attached throws.
 */
package com.lanrelio.libs.android.webcontainer

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

internal class FragmentHostContext(private val webContainerFragment: WebContainerFragment) : HostContext {
  override val fragment: Fragment
    get() = webContainerFragment

  override val activity
    get() = webContainerFragment.requireActivity()

  override val context
    get() = webContainerFragment.requireContext()

  /**
   * Uses the interface default, which for this non-null fragment returns its view lifecycle.
   */
  override fun getLifecycle(): Lifecycle = super.getLifecycle()

  override val fragmentManager
    get() = webContainerFragment.parentFragmentManager
}
