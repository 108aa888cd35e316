/*
 * Shows one WebContainerFragment at a time in a container view of a given FragmentManager. The
 * container id defaults to a layout resource and can be changed with withContainerId before use.
 * openHomepage reuses the fragment already present when its homepage argument matches, and
 * otherwise replaces it; removeFragment removes whatever web container fragment is there.
 */
package com.lanrelio.libs.android.webcontainer

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import valnetor.android.webcontainer.R

class WebContainerLauncher private constructor(private val fragmentManager: FragmentManager) {
  val currentFragment: WebContainerFragment?
    get() {
      // A fragment of any other type in the container gives null.
      val fragment = fragmentManager.findFragmentById(containerId)

      return fragment as? WebContainerFragment
    }

  @IdRes
  private var containerId: Int = R.id.webcontainer_parent_layout

  fun openHomepage(homepageUrl: String): WebContainerFragment {
    val current = currentFragment
    val originalHomepageUrl = current?.arguments?.getString("WebContainerFragment:HomepageUrl")

    // For example, opening the same url twice returns the first fragment, while a different url or
    // an empty container leads to a new fragment.
    if (current != null && homepageUrl == originalHomepageUrl) {
      return current //已经打开过这个了
    }

    val parameters = Bundle().also { parameter -> parameter.putString("WebContainerFragment:HomepageUrl", homepageUrl) }

    val fragment = WebContainerFragment().also { frag -> frag.arguments = parameters }

    // commit only schedules the transaction, so currentFragment may not find the returned fragment
    // right after this call.
    fragmentManager.beginTransaction().apply {
      replace(containerId, fragment)
    }.commit()

    return fragment
  }

  fun removeFragment() {
    val current = currentFragment ?: return

    fragmentManager.beginTransaction().apply {
      remove(current)
    }.commit()
  }

  fun withContainerId(@IdRes id: Int): WebContainerLauncher {
    containerId = id
    return this
  }

  companion object {
    /**
     * Uses the child manager, so the container id must be a view in this fragment's own layout.
     */
    @JvmStatic
    fun fromFragment(fragment: Fragment) = WebContainerLauncher(fragment.childFragmentManager)

    @JvmStatic
    fun fromActivity(activity: FragmentActivity) = WebContainerLauncher(activity.supportFragmentManager)

    @JvmStatic
    fun fromManager(fragmentManager: FragmentManager) = WebContainerLauncher(fragmentManager)
  }
}
