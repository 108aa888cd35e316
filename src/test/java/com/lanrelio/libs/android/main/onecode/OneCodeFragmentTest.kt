package com.lanrelio.libs.android.main.onecode

import android.os.Looper
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.lanrelio.libs.android.main.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The QR-code tab shows its code cards; a tab picks its card, also one asked for before the page shows. */
@RunWith(RobolectricTestRunner::class)
class OneCodeFragmentTest {

    @Test
    fun codeTabShowsTheAskedCardAndSwitchesOnItsTabs() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = OneCodeFragment()
        tab.selectTab(2)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val page = tab.requireView()
        val pager = page.requireViewById<ViewPager2>(R.id.vp_code_cards)

        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(R.id.rb_code_card_3, page.requireViewById<RadioGroup>(R.id.rg_code_cards_tab_group).checkedRadioButtonId)
        assertEquals(2, pager.currentItem)

        page.requireViewById<android.view.View>(R.id.rb_code_card_4).performClick()
        assertEquals(3, pager.currentItem)
    }
}
