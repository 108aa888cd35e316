/*
 * Full-screen activity whose screen is built only from fragments placed in android.R.id.content.
 * When ServiceConvergeConfig.appCode equals one literal code it shows AllServiceFragment, and for
 * any other code it shows Callback; both go under the same tag. EditorFragment is stacked on top
 * as a back-stack entry that hides the services fragment. A back press, dismissEditor and
 * onEditorBack all leave the editor by popping that entry, and onStart rebuilds the screen when
 * appCode has changed.
 */
package com.lanrelio.libs.android.main.services

import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanrelio.libs.android.base.ui.BaseActivity
import com.lanrelio.libs.android.main.services.allservice.AllServiceFragment
import com.lanrelio.libs.android.main.services.allservice.Callback
import com.lanrelio.libs.android.main.services.editor.EditorFragment
import com.lanrelio.libs.android.serviceconverge.ServiceConvergeConfig

class MoreServiceActivity : BaseActivity<ViewDataBinding>(), Callback.Listener,
    AllServiceFragment.Callback,
    EditorFragment.Callback {
    /**
     * Holds the current services fragment, either AllServiceFragment or Callback;
     * showEditorFragment hides it under the editor.
     */
    private var allServiceFragment: Fragment? = null
    private var editorFragment: Fragment? = null
    /**
     * The appCode seen by the last showServiceFragment; onStart compares it with the live value to
     * decide whether to rebuild.
     */
    private var currentServiceCode = ""
    private val detachListener = FragmentDetachListener()

    private fun showServiceFragment() {
        var fragment = supportFragmentManager.findFragmentByTag(TAG_ALL_SERVICE)
        currentServiceCode = ServiceConvergeConfig.appCode

        // Example: with appCode "000004" the screen is an AllServiceFragment given both intent
        // extras, which are forwarded as null when absent; any other code gets a Callback fragment
        // given only the anchor type name.
        if (currentServiceCode == "000004") {
            if (allServiceFragment !is AllServiceFragment) {
                allServiceFragment = null
            }

            if (fragment !is AllServiceFragment) {
                var transaction = supportFragmentManager.beginTransaction()
                // A DialogFragment under the tag is left in place; any other fragment of the wrong
                // type is removed in the same transaction that adds the new one.
                if (fragment is DialogFragment) {
                    // ignore
                } else if (fragment != null) {
                    transaction.remove(fragment)
                }

                val str = intent?.getStringExtra(EXTRA_INIT_TAB_CODE)
                val str1 = intent?.getStringExtra(EXTRA_ANCHOR_TYPE_NAME)

                val arguments = Bundle()
                arguments.putString(EXTRA_INIT_TAB_CODE, str)
                arguments.putString(EXTRA_ANCHOR_TYPE_NAME, str1)

                fragment = AllServiceFragment()
                fragment.setArguments(arguments)

                transaction.replace(android.R.id.content, fragment, TAG_ALL_SERVICE)
                transaction.commit()
                // Set now rather than waiting for onAttachFragment, so an openEditor call made
                // right after this can already hide it.
                allServiceFragment = fragment
            } else {
                allServiceFragment = fragment
            }
        } else {
            if (allServiceFragment !is Callback) {
                allServiceFragment = null
            }

            if (fragment !is Callback) {
                val transaction = supportFragmentManager.beginTransaction()

                if (fragment is DialogFragment) {
                    // ignore
                } else if (fragment != null) {
                    transaction.remove(fragment)
                }

                val str = intent?.getStringExtra(EXTRA_ANCHOR_TYPE_NAME)

                val arguments = Bundle()
                arguments.putString(EXTRA_ANCHOR_TYPE_NAME, str)

                fragment = Callback()
                fragment.setArguments(arguments)

                transaction.replace(android.R.id.content, fragment, TAG_ALL_SERVICE)
                transaction.commit()
                allServiceFragment = fragment
            } else {
                allServiceFragment = fragment
            }
        }
    }

    /**
     * Called from FragmentDetachListener; only the matching field is cleared, so the detach of an
     * unrelated fragment changes nothing.
     */
    private fun clearDetachedFragment(f: Fragment) {
        if (f == allServiceFragment) {
            allServiceFragment = null
        } else if (f == editorFragment) {
            editorFragment = null
        }
    }

    private fun removeEditorFragment() {
        // Pops the TAG_EDITOR entry and any entries above it, which undoes the hide from
        // showEditorFragment so the services fragment shows again; if no entry has that name,
        // nothing is popped.
        supportFragmentManager.popBackStack(
            TAG_EDITOR,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        // Cleared at once because the pop runs asynchronously.
        editorFragment = null
    }

    private fun showEditorFragment() {
        val fragment = supportFragmentManager.findFragmentByTag(TAG_EDITOR)
        // An existing EditorFragment is reused; otherwise a new one is added, and onAttachFragment
        // sets the field when it attaches.
        if (fragment !is EditorFragment) {
            val transaction = supportFragmentManager.beginTransaction()

            if (fragment is DialogFragment) {
                // ignore
            } else if (fragment != null) {
                transaction.remove(fragment)
            }

            if (allServiceFragment != null) {
                transaction.hide(allServiceFragment!!)
            }

            transaction.add(
                android.R.id.content,
                EditorFragment(), TAG_EDITOR
            )
            transaction.addToBackStack(TAG_EDITOR)
            transaction.commit()
        } else {
            editorFragment = fragment
        }
    }

    override fun dismissEditor() {
        this.removeEditorFragment()
    }

    override fun isSwipeEnabled(): Boolean = true

    override fun getLayoutId(): Int = -1
    override fun getToolbarId(): Int = -1

    /**
     * Records each fragment as it attaches, which is how editorFragment gets set after
     * showEditorFragment adds a new one.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is Callback) {
            allServiceFragment = fragment
        } else if (fragment is AllServiceFragment) {
            allServiceFragment = fragment
        } else if (fragment is EditorFragment) {
            editorFragment = fragment
        }
    }

    override fun onBackPressed() {
        // Back stack entries here come from showEditorFragment, so a non-empty stack means the
        // editor is open, and back closes it instead of the activity.
        if (supportFragmentManager.backStackEntryCount > 0) {
            this.removeEditorFragment()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false)

        // Registered before the first transaction so that any detach it causes is tracked; false
        // limits tracking to fragments directly in this manager.
        supportFragmentManager.registerFragmentLifecycleCallbacks(this.detachListener, false)
        this.showServiceFragment()

        val intent = if (getIntent() != null) getIntent() else Intent()
        // The editor is requested after the services transaction, so it is stacked on top of the
        // services fragment and hides it.
        if (intent.getBooleanExtra(EXTRA_OPEN_EDITOR, false)) {
            this.openEditor()
        }
    }

    override fun onStart() {
        super.onStart()
        // Example: the activity was entered with appCode "000004" and returns to the foreground
        // after the code changed, so the editor is popped and a Callback fragment replaces
        // AllServiceFragment under the same tag.
        if (this.currentServiceCode != ServiceConvergeConfig.appCode) {
            this.dismissEditor()
            this.showServiceFragment()
        }
    }


    override fun openEditor() {
        this.showEditorFragment()
    }

    override fun onEditorBack() {
        this.removeEditorFragment()
    }

    private inner class FragmentDetachListener : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            (this@MoreServiceActivity).clearDetachedFragment(f)
        }
    }

    companion object {
        const val EXTRA_INIT_TAB_CODE: String = "initTabCode"
        const val EXTRA_ANCHOR_TYPE_NAME: String = "anchorTypeName"
        const val EXTRA_OPEN_EDITOR: String = "openEditor"

        private const val TAG_ALL_SERVICE = "TAG_AllServiceFragment"
        private const val TAG_EDITOR = "TAG_EditUserServicesFragment"
    }
}
