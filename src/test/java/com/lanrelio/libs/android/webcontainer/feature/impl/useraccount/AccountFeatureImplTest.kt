/*
 * Checks the page request to certify the user. A new user is signed up and in, and the test waits
 * until AccountService reports that mobile. Activities are then recorded and a screen is built.
 * resetCertification runs in MainScope against a proxy WebContainer3 whose every call answers
 * null. The test waits for a start on the screen, then checks that the call returned and that
 * UserAuthMethodActivity was started.
 */
package com.lanrelio.libs.android.webcontainer.feature.impl.useraccount

import androidx.fragment.app.FragmentActivity
import com.lanrelio.certification.activity.UserAuthMethodActivity
import com.lanrelio.libs.android.account.TestAccounts
import com.lanrelio.libs.android.account.TestAccounts.idleUntil
import com.lanrelio.libs.android.account.TestAccounts.recordActivities
import com.lanrelio.libs.android.account.TestAccounts.signUpAndIn
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.webcontainer.WebContainer3
import java.lang.reflect.Proxy
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A page asks to certify the signed-in user (the JS API userIdentityAuth): the certification flow starts anew. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class AccountFeatureImplTest {

    /**
     * TestAccounts serves as the rule that wraps each test.
     */
    @get:Rule
    val accounts = TestAccounts

    @Test
    fun aPagesCertificationRequestLeadsAnUncertifiedUserToTheWays() {
        // A distinct mobile number is signed up, so the user starts uncertified.
        signUpAndIn("13900000831")
        idleUntil { AccountService.locate().observeUser().value?.mobile == "13900000831" } // not an earlier test's user
        // Activities are recorded only after sign-in, before the screen is built, so the new
        // screen is seen.
        recordActivities()
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val page = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebContainer3::class.java)) { _, _, _ -> null } as WebContainer3

        var answered = false
        // answered turns true only after resetCertification returns on the main thread.
        MainScope().launch { AccountFeatureImpl(page).resetCertification(); answered = true }
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below still
        // reads it.
        idleUntil { shadowOf(screen.get()).peekNextStartedActivity() != null }

        assertTrue(answered) // the page is told to confirm the result later
        assertEquals(UserAuthMethodActivity::class.java.name, shadowOf(screen.get()).nextStartedActivity.component?.className)
        // The screen is destroyed so it does not stay recorded for later tests.
        screen.destroy()
    }
}
