/*
 * Tests SimplifyHomeFragment hosted in a bare FragmentActivity. The weather text and service cards
 * must appear after the asynchronous load. The list adapter must be present again after the view
 * is recreated through detach and attach. A refresh must stop the spinner only once its own fetch
 * answers. Waiting is done by loops that sleep and drain the main looper, and awaitAnswer is
 * shared by the refresh test.
 */
package valnetor.android.main.home.simplify

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanrelio.libs.android.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SimplifyHomeFragmentTest {

    @Test
    fun showsTheServersWeatherAndServiceCards() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SimplifyHomeFragment()
        // commitNow runs the transaction synchronously, so the view exists on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val weather = fragment.requireView().findViewById<TextView>(R.id.tv_weather_desc)!!
        val cards = fragment.requireView().findViewById<RecyclerView>(R.id.rv_service_list)!!
        // The list also holds the two padding rows around the cards.
        for (i in 0 until 200) {
            // More than 2 items means at least one card beyond the two padding rows.
            if (weather.text.isNotEmpty() && (cards.adapter?.itemCount ?: 0) > 2) break
            // Together with the loop bound, this waits at most 200 rounds of 50 ms, about 10
            // seconds.
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("晴 30°/22°", weather.text.toString())
        assertTrue((cards.adapter?.itemCount ?: 0) > 2)
    }

    @Test
    fun showsItsListAgainAfterItsViewIsMadeAgain() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SimplifyHomeFragment()
        val fragments = activity.supportFragmentManager
        fragments.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Detach destroys the fragment's view but keeps the fragment, and attach builds a new
        // view, so the adapter must be set again when the view is made.
        fragments.beginTransaction().detach(fragment).commitNow()
        fragments.beginTransaction().attach(fragment).commitNow()
        assertNotNull(fragment.requireView().findViewById<RecyclerView>(R.id.rv_service_list)!!.adapter)
    }

    @Test
    fun aRefreshEndsWhenItsOwnFetchAnswers() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SimplifyHomeFragment()
        val spinner = mutableListOf<Boolean>()
        // The callback always reports isRefreshing as true and records each setRefreshing value in
        // order.
        fragment setRefreshCallback object : SimplifyHomeFragment.RefreshCallback {
            override fun showMessage(text: CharSequence) {}
            override fun onAvatarClick() {}
            override fun setRefreshing(enable: Boolean) {
                spinner += enable
            }
            override val titleText: CharSequence get() = ""
            override val isRefreshing: Boolean get() = true
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        awaitAnswer(spinner) // the load that the first resume starts
        spinner.clear()
        fragment.refresh()
        // The list is still empty right after refresh, so the spinner is not touched
        // synchronously.
        assertEquals(emptyList<Boolean>(), spinner)
        awaitAnswer(spinner)
        // Exactly one false and no true: the refresh's own answer stops the spinner once, and the
        // refresh itself does not turn it on.
        assertEquals(listOf(false), spinner)
    }

    private fun awaitAnswer(spinner: List<Boolean>) {
        // Polls up to 200 rounds of 50 ms and returns silently on timeout, leaving the caller's
        // assertion to fail.
        for (i in 0 until 200) {
            if (spinner.isNotEmpty()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
