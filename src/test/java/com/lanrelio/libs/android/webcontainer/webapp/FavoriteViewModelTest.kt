/*
 * Checks adding and removing a favourite web app for a signed-in user through FavoriteViewModel
 * against the server. setUp installs the test key store and signOut clears the token and removes
 * it. await observes a LiveData forever and idles the main looper until a value arrives or 20
 * seconds pass. The test checks the model's answers in order: not a favourite, added, a favourite,
 * removed, not a favourite.
 */
package com.lanrelio.libs.android.webcontainer.webapp

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import com.lanrelio.libs.android.account.TestKeyStore
import com.lanrelio.libs.android.account.repository.AccountRepository3
import com.lanrelio.libs.android.account.repository.local.AccountLocalStore
import com.lanrelio.libs.android.webcontainer.webapp.viewmodel.FavoriteViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The signed-in user's favourite web apps are kept by the server. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class FavoriteViewModelTest {

    @Before
    fun setUp() {
        // The key store is installed before the login that the test performs.
        TestKeyStore.install()
    }

    @After
    fun signOut() {
        runBlocking { AccountLocalStore.clearToken() }
        // The token is cleared before the key store is removed.
        TestKeyStore.uninstall()
    }

    private fun <T> LiveData<T>.await(): T? {
        // answer starts as the Unset marker, so a LiveData that emits null still counts as an
        // answer.
        var answer: Any? = Unset
        observeForever { answer = it }
        // The loop idles the main looper and sleeps 20 ms per pass, stopping once a value arrives
        // or about 20 seconds have passed.
        val deadline = System.currentTimeMillis() + 20_000
        while (answer === Unset && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        @Suppress("UNCHECKED_CAST")
        return answer as T?
    }

    /**
     * This private object is compared only by identity, so it can never equal a value the LiveData
     * emits.
     */
    private object Unset

    @Test
    fun aFavouriteIsAddedAndRemoved() {
        runBlocking { AccountRepository3.loginByPassword("13800000000", "123456") { it.proceed() } }
        val model = FavoriteViewModel(ApplicationProvider.getApplicationContext<Application>())

        assertEquals(false, model.isFavorite("app-1").await())
        // Adding answers a pair of true and an empty string.
        assertEquals(Pair(true, ""), model.addFavorite("app-1").await())
        assertEquals(true, model.isFavorite("app-1").await())
        assertEquals(true, model.removeFavorite("app-1").await())
        assertEquals(false, model.isFavorite("app-1").await())
    }
}
