package com.lanrelio.libs.android.webcontainer.feature.impl.identityverification

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanrelio.libs.android.account.TestAccounts
import com.lanrelio.libs.android.account.TestAccounts.idleUntil
import com.lanrelio.libs.android.webcontainer.WebContainer3
import com.lanrelio.libs.android.webcontainer.feature.WebResult
import java.lang.reflect.Proxy
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A page asks for the signed-in user's face check: the app's face service (CertificationConfig.faceService)
 * gets a certify id from the server, the user agrees, and the face SDK's answer reaches the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class IdentityVerificationFeatureImplTest {

    @get:Rule
    val accounts = TestAccounts

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theFaceChecksAnswerReachesThePage() {
        TestAccounts.signIn()
        TestAccounts.recordActivities()
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val page = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebContainer3::class.java)) { _, _, _ -> null } as WebContainer3

        var outcome: WebResult.Outcome? = null
        MainScope().launch { outcome = IdentityVerificationFeatureImpl(page).execute() }
        val prompt = { (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.window?.decorView?.let { find(it, "确定") } }
        idleUntil { prompt() != null }
        prompt()!!.performClick() // agrees to the face check
        idleUntil { outcome != null }

        // No face can be checked here: the face SDK's stand-in never passes one.
        assertEquals(WebResult.Failure("刷脸失败"), outcome)
        screen.destroy()
    }
}
