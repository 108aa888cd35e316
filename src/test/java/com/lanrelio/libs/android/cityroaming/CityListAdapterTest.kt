/*
 * Checks the city list adapter inside a Robolectric activity. One area with two cities is
 * submitted, and the main looper is drained so the RecyclerView lays out its rows. A city's text
 * view is then clicked, and the pick callback must receive exactly that CityData. The area's name
 * must also be shown in the list.
 */
package com.lanrelio.libs.android.cityroaming

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.CityArea
import com.lanrelio.libs.android.cityroaming.dataclass.CityData
import com.lanrelio.libs.android.cityroaming.listadapter.CityListAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class CityListAdapterTest {

    /**
     * Depth-first search that returns the first TextView whose text equals the given string,
     * visiting each ViewGroup's children in index order. It returns null when nothing matches, so
     * a missing view fails at the !! of the caller.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun pickingACityChipHandsOnThatCity() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The theme is set before the adapter inflates any row, so the rows are inflated under
        // this AppCompat theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        var picked: CityData? = null
        val dalian = CityData("大连", "210200", "", "https://x/210200", true)
        val shenyang = CityData("沈阳", "210100", "", "https://x/210100", true)
        // The callback stores the clicked city in picked, which is the value the first assertion
        // reads.
        val adapter = CityListAdapter.create(CityPicker.LayoutMode.COLUMN, activity.layoutInflater) { picked = it }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)
        adapter.submitItems(listOf(CityArea("辽宁省", listOf(dalian, shenyang))))
        // Drains the main looper so that whatever submitItems posted runs and the list lays out
        // its rows before find walks the view tree.
        shadowOf(Looper.getMainLooper()).idle()

        find(list, "沈阳")!!.performClick()

        assertEquals(shenyang, picked)
        // the area's name heads its row
        assertEquals(true, find(list, "辽宁省") != null)
    }
}
