/*
 * Robolectric tests for SearchResultAdapter3's view holders. Each holder is created through
 * onCreateViewHolder with the view type decodeStyleId gives for a style code, so the tests also
 * check which holder class a style code maps to. The weather test binds one DataInfoBean with a
 * single next hour and checks which slots show. The balance test binds one holder twice, first
 * with data and then with none, to check that a reused row is reset.
 */
package valnetor.android.search.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import valnetor.android.library.search.repository.bean.DataInfoBean
import valnetor.android.library.search.repository.bean.SearchResultBean
import valnetor.android.search.R
import valnetor.android.search.adapter.SearchResultAdapter3
import valnetor.android.search.util.decodeStyleId

@RunWith(RobolectricTestRunner::class)
class WeatherViewHolderTest {

    @Test
    fun resultWithNoStyleCodeGetsAnEmptyRow() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val adapter = SearchResultAdapter3(context, LayoutInflater.from(context))
        // A result with no style code gets view type 0.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), decodeStyleId(""))
        // The exact class is compared, so a subclass of the placeholder would fail too.
        assertEquals(SearchResultAdapter3.PlaceholderViewHolder::class.java, holder.javaClass)
    }

    @Test
    fun weatherResultShowsTheDayAndOnlyTheNextHoursItHas() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val adapter = SearchResultAdapter3(context, LayoutInflater.from(context))
        // The cast fails with a ClassCastException if the weather style maps to another holder.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), decodeStyleId(SearchResultAdapter3.STYLE_C03)) as WeatherViewHolder

        // Only the first next hour is filled in, so the second-hour slot has nothing to show.
        holder.bind(DataInfoBean().apply {
            city = "大连"
            currentTemperature = "12°"
            currentWeather = "晴"
            nextHour = "14:00"
            nextTemperature = "13°"
            isDay = true
        })

        val view = holder.itemView
        assertEquals("大连", view.requireViewById<TextView>(R.id.tv_city).text.toString())
        assertEquals("12°", view.requireViewById<TextView>(R.id.tv_current_temperature).text.toString())
        assertEquals("13°", view.requireViewById<TextView>(R.id.tv_next_temperature).text.toString())
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.cl_next_weather).visibility)
        // The hour after has no data, so its slot is hidden.
        assertEquals(View.GONE, view.requireViewById<View>(R.id.cl_next_two_weather).visibility)
    }

    @Test
    fun balanceRowWithNoDataShowsAnEmptyHiddenRow() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val adapter = SearchResultAdapter3(context, LayoutInflater.from(context))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), decodeStyleId(SearchResultAdapter3.STYLE_C01)) as BalanceViewHolder
        val view = holder.itemView
        holder.bind(SearchResultBean().apply { dataInfo = listOf(DataInfoBean().apply { title = "公积金余额"; balance = "1000.00" }) })
        // Changes the row's state through the eye view before the rebind, so the next bind has to
        // reset it rather than keep what the first result left.
        view.requireViewById<View>(R.id.view_eyes).performClick()

        // The recycled row is bound to a result that has no data.
        holder.bind(SearchResultBean().apply { dataInfo = emptyList() })
        // With an empty dataInfo list the title is empty text and the amount section is gone, not
        // left showing the earlier 1000.00.
        assertEquals("", view.requireViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.GONE, view.requireViewById<View>(R.id.ll_money).visibility)
    }
}
