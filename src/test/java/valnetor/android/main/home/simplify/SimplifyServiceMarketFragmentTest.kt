package valnetor.android.main.home.simplify

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import valnetor.android.search.SearchActivity
import valnetor.android.widget.tablayout.TabLayout

@RunWith(RobolectricTestRunner::class)
class SimplifyServiceMarketFragmentTest {

    @Test
    fun showsTheServersCategoriesAndOpensSearch() {
        // The home floor has loaded the service groups by the time the market floor opens.
        ServiceConverge.getInstance().fetchServiceTypes()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val fragment = SimplifyServiceMarketFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val tabs = fragment.requireView().findViewById<TabLayout>(R.id.tab_categories)!!
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_services)!!
        for (i in 0 until 200) {
            if (tabs.tabCount > 0) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("no categories", tabs.tabCount > 0)
        // Each category is a title row followed by its services.
        assertTrue(list.adapter!!.itemCount > tabs.tabCount)

        fragment.requireView().findViewById<android.view.View>(R.id.tv_searchbar)!!.performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        controller.destroy() // no list layout pass of this page runs into the next test
    }
}
