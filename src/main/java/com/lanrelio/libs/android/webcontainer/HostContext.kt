/*
 * Describes where a web container is hosted, either an activity or a fragment, and derives the
 * lifecycle from that choice: a null fragment means the activity's lifecycle, and otherwise the
 * fragment's view lifecycle.
 */
package com.lanrelio.libs.android.webcontainer

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

interface HostContext : LifecycleOwner {
  /**
   * Fragment，null表示[Activity]
   */
  val fragment: Fragment?

  /**
   * 隶属的[Activity]
   */
  val activity: FragmentActivity

  /**
   * 上下文
   */
  val context: Context

  /**
   * 根据上下文类型区分
   * 若为[Fragment]，返回父级[FragmentManager]
   * 若为[Activity]，返回[FragmentManager]
   */
  val fragmentManager: FragmentManager?

  override fun getLifecycle(): Lifecycle =
    when (val current = fragment) {
      // viewLifecycleOwner throws when the fragment has no view, before onCreateView or after
      // onDestroyView; the else branch rethrows that as a bare IllegalStateException, so a
      // fragment host has a lifecycle only while its view exists.
      null -> activity.lifecycle
      else -> runCatching { current.viewLifecycleOwner.lifecycle }.getOrElse { throw IllegalStateException() }
    }
}
