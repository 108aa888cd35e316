/*
 * A page of a ViewPager2 host (built on ViewPager2LazyFragment) that shows the services screen as
 * child fragments inside its own FrameLayout. It shows AllServiceFragment or Callback according to
 * ServiceConvergeConfig.appCode, both under one tag, and stacks EditorFragment on the child back
 * stack. It also tracks page visibility: onVisible and onInvisible pass a user-visible hint to the
 * children and re-evaluate a back callback registered on the activity. That callback is enabled
 * only while the page is visible and a child back stack entry exists. It is recomputed on
 * visibility changes, on child back stack changes and after the editor is closed.
 */
package com.lanrelio.libs.android.main.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import valnetor.android.fragment.ViewPager2LazyFragment
import com.lanrelio.libs.android.main.services.allservice.AllServiceFragment
import com.lanrelio.libs.android.main.services.allservice.Callback
import com.lanrelio.libs.android.main.services.editor.EditorFragment
import com.lanrelio.libs.android.serviceconverge.ServiceConvergeConfig

class ServicesFragment : ViewPager2LazyFragment(), Callback.Listener, AllServiceFragment.Callback,
    EditorFragment.Callback {
    private var allServiceFragment: Fragment? = null
    private var editorFragment: Fragment? = null
    private var currentServiceCode = ""
    /**
     * Starts disabled, and handles this page's activity back presses only while updateBackCallback
     * has it enabled.
     */
    private val backCallback: BackPressedCallback = BackPressedCallback()
    /**
     * Fires after each child back stack change completes, so the enabled state follows the real
     * entry count.
     */
    private val backStackListener =
        FragmentManager.OnBackStackChangedListener { syncBackCallback(this@ServicesFragment) }
    private val detachListener = FragmentDetachListener()

    private fun showServiceFragment() {
        var fragment = childFragmentManager.findFragmentByTag(TAG_ALL_SERVICE)
        this.currentServiceCode = ServiceConvergeConfig.appCode
        if (this.currentServiceCode == "000004") {
            if (allServiceFragment !is AllServiceFragment) {
                allServiceFragment = null
            }

            if (fragment !is AllServiceFragment) {
                var transaction = childFragmentManager.beginTransaction()
                if (fragment is DialogFragment) {
                    // ignore
                } else if (fragment != null) {
                    transaction.remove(fragment)
                }

                // Arguments come from this fragment's own bundle; a null bundle forwards null
                // values to the new child.
                val str =
                    if (getArguments() != null) getArguments()!!
                        .getString(EXTRA_INIT_TAB_CODE) else null
                val str1 =
                    if (getArguments() != null)
                        getArguments()!!.getString(EXTRA_ANCHOR_TYPE_NAME) else null

                val arguments = Bundle()
                arguments.putString(EXTRA_INIT_TAB_CODE, str)
                arguments.putString(EXTRA_ANCHOR_TYPE_NAME, str1)

                fragment = AllServiceFragment()
                fragment.setArguments(arguments)

                // The field is not set in this branch; onAttachFragment sets it when the new child
                // attaches.
                transaction.replace(CONTAINER_ID, fragment, TAG_ALL_SERVICE)
                transaction.commit()
            } else {
                allServiceFragment = fragment
            }
        } else {
            if (allServiceFragment !is Callback) {
                allServiceFragment = null
            }

            if (fragment !is Callback) {
                var transaction = childFragmentManager.beginTransaction()

                if (fragment is DialogFragment) {
                    // ignore
                } else if (fragment != null) {
                    transaction.remove(fragment)
                }

                val str1 =
                    if (getArguments() != null) {
                        getArguments()!!.getString(EXTRA_ANCHOR_TYPE_NAME)
                    } else null

                val arguments = Bundle()
                arguments.putString(EXTRA_ANCHOR_TYPE_NAME, str1)

                fragment = Callback()
                fragment.setArguments(arguments)

                transaction.replace(CONTAINER_ID, fragment, TAG_ALL_SERVICE)
                transaction.commit()
            } else {
                allServiceFragment = fragment
            }
        }
    }

    override fun dismissEditor() {
        this.removeEditorFragment()
    }

    override fun onInvisible() {
        super.onInvisible()
        // Re-evaluated here so the back callback follows page visibility.
        this.updateBackCallback(this.backCallback)
        this.setChildrenVisibility(false)
    }

    override fun onVisible() {
        super.onVisible()
        this.updateBackCallback(this.backCallback)
        this.setChildrenVisibility(true)

        // Example: the page was shown with code "000004", then hidden while the code changed, and
        // is now shown again, so the editor is popped and Callback replaces AllServiceFragment.
        if (this.currentServiceCode != ServiceConvergeConfig.appCode) {
            this.dismissEditor()
            this.showServiceFragment()
        }
    }


    override fun isSwipeEnabled(): Boolean = false

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is Callback) {
            // Each child gets the current visibility and this fragment as its callback target as
            // soon as it attaches, and that includes children the manager restores.
            childFragment.setUserVisibleHint(this.visible)
            childFragment.setCallbackImpl(this)
            allServiceFragment = childFragment
        } else if (childFragment is AllServiceFragment) {
            childFragment.setUserVisibleHint(this.visible)
            childFragment.setCallbackImpl(this)
            allServiceFragment = childFragment
        } else if (childFragment is EditorFragment) {
            childFragment.setUserVisibleHint(this.visible)
            childFragment.setCallbackImpl(this)
            editorFragment = childFragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both listeners are registered once per fragment instance and removed in onDestroy, so
        // they outlive any single view.
        childFragmentManager.addOnBackStackChangedListener(backStackListener)
        childFragmentManager.registerFragmentLifecycleCallbacks(this.detachListener, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        ccontainer: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is built in code and given CONTAINER_ID so that child transactions can
        // target it.
        val frameLayout = FrameLayout(inflater.context)

        frameLayout.setId(CONTAINER_ID)
        frameLayout.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        return frameLayout
    }

    override fun onDestroy() {
        super.onDestroy()

        this.childFragmentManager.removeOnBackStackChangedListener(this.backStackListener)
        this.childFragmentManager.unregisterFragmentLifecycleCallbacks(detachListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unregisters the back callback added in onViewCreated; it was added without a lifecycle
        // owner, so nothing else removes it.
        this.backCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = getActivity()
        // With no activity, no callback is registered.
        activity?.onBackPressedDispatcher?.addCallback(this.backCallback)

        // Runs after the view exists because the child transactions need the CONTAINER_ID view.
        this.showServiceFragment()
    }


    override fun openEditor() {
        this.showEditorFragment()
    }

    override fun onEditorBack() {
        this.removeEditorFragment()
    }

    private inner class BackPressedCallback : OnBackPressedCallback(false) {
        /**
         * The dispatcher calls this only while the callback is enabled, that is, while the editor
         * entry is on the child back stack and the page is visible.
         */
        override fun handleOnBackPressed() {
            (this@ServicesFragment).closeEditorOnBack()
        }
    }

    private inner class FragmentDetachListener : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            (this@ServicesFragment).clearDetachedFragment(f)
        }
    }

    // Back handling is only active while visible and the editor is on the back stack
    private fun updateBackCallback(backCallback: OnBackPressedCallback) {
        // Example: with the page visible and the editor open, the count is 1 and the callback is
        // enabled; once the pop completes, the count is 0 and it is disabled.
        backCallback.isEnabled = this.visible && childFragmentManager.backStackEntryCount > 0
    }

    private fun closeEditorOnBack() {
        // The pop is asynchronous, so the count read here still includes the entry; the back stack
        // listener disables the callback once the pop completes.
        this.removeEditorFragment()
        this.updateBackCallback(this.backCallback)
    }

    private fun clearDetachedFragment(f: Fragment) {
        if (f == allServiceFragment) {
            allServiceFragment = null
        } else if (f == editorFragment) {
            editorFragment = null
        }
    }

    private fun removeEditorFragment() {
        // Pops TAG_EDITOR and any entries above it, which undoes the hide of the services
        // fragment; if no entry has that name, nothing is popped.
        childFragmentManager.popBackStack(
            TAG_EDITOR,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        editorFragment = null
    }

    private fun showEditorFragment() {
        val fragment = childFragmentManager.findFragmentByTag(TAG_EDITOR)
        // An existing EditorFragment is only recorded here; a new one is recorded when it
        // attaches.
        if (fragment !is EditorFragment) {
            val transaction = childFragmentManager.beginTransaction()

            if (fragment is DialogFragment) {
                // ignore
            } else if (fragment != null) {
                transaction.remove(fragment)
            }

            if (allServiceFragment != null) {
                // Hiding keeps the services fragment and its state alive under the editor.
                transaction.hide(allServiceFragment!!)
            }

            transaction.add(CONTAINER_ID, EditorFragment(), TAG_EDITOR)
            // The entry takes the tag's name so removeEditorFragment can pop it by name, and its
            // presence is what enables the back callback.
            transaction.addToBackStack(TAG_EDITOR)
            transaction.commit()
        } else {
            editorFragment = fragment
        }
    }

    /**
     * Passes this page's visibility to the current children as their user-visible hint.
     */
    private fun setChildrenVisibility(visible: Boolean) {
        if (allServiceFragment != null) {
            allServiceFragment!!.setUserVisibleHint(visible)
        }

        if (editorFragment != null) {
            editorFragment!!.setUserVisibleHint(visible)
        }
    }

    companion object {
        const val EXTRA_INIT_TAB_CODE: String = "initTabCode"
        const val EXTRA_ANCHOR_TYPE_NAME: String = "anchorTypeName"

        private const val TAG_ALL_SERVICE = "TAG_AllServiceFragment"
        private const val TAG_EDITOR = "TAG_EditUserServicesFragment"

        /**
         * Generated once when the companion is initialized, so every ServicesFragment instance
         * uses the same container id.
         */
        @IdRes
        private val CONTAINER_ID: Int = View.generateViewId()

        /**
         * Static bridge called by the back stack listener field.
         */
        private fun syncBackCallback(fragment: ServicesFragment) {
            fragment.updateBackCallback(fragment.backCallback)
        }
    }
}
