/*
 * Hosts OneCodeFragment in a bare AppCompatActivity. The first test asks for card index 2 before
 * the fragment is attached and checks that the pager and radio group open there, then that tapping
 * the fourth radio button moves the pager to index 3. The second test taps the scan icon and
 * answers the scanner's for-result start with a text result. It then builds the ScanResultActivity
 * that was launched and reads the text it shows.
 */
package com.lanrelio.libs.android.main.onecode

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.main.home.ScanResultActivity
import com.lanrelio.libs.android.scancode.ZBScanActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The QR-code tab shows its code cards; a tab picks its card, also one asked for before the page shows. */
@RunWith(RobolectricTestRunner::class)
class OneCodeFragmentTest {

    @Test
    fun codeTabShowsTheAskedCardAndSwitchesOnItsTabs() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = OneCodeFragment()
        // selectTab runs before the fragment has a view, so the choice must be kept until the
        // pager exists. Index 2 is the third card, rb_code_card_3.
        tab.selectTab(2)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val page = tab.requireView()
        val pager = page.requireViewById<ViewPager2>(R.id.vp_code_cards)

        // The four cards are indexes 0 to 3, while the radio ids count from 1, so rb_code_card_4
        // maps to index 3.
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(R.id.rb_code_card_3, page.requireViewById<RadioGroup>(R.id.rg_code_cards_tab_group).checkedRadioButtonId)
        assertEquals(2, pager.currentItem)

        page.requireViewById<android.view.View>(R.id.rb_code_card_4).performClick()
        // The pager moves within the click itself, with no idle needed.
        assertEquals(3, pager.currentItem)
    }

    /** The scan button's code, when it is no link, shows on the scan result page. */
    @Test
    fun scannedTextShowsOnTheScanResultPage() {
        // the scan opens over the top activity, which AppContext records from the first app of the sandbox on
        val recorder = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
        // The recorder is registered before the activity is built, so its creation is recorded.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(recorder)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, OneCodeFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        activity.requireViewById<android.view.View>(R.id.iv_toolbar_scan_code).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ZBScanActivity::class.java.name, scan.intent.component?.className)
        // RESULT_OK with a scan_result extra is handed back for the scanner's start, as the
        // scanner itself would return it.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("scan_result", "TICKET-0042"))
        shadowOf(Looper.getMainLooper()).idle()

        // The text reaches the result page through the started intent, which is reused to build
        // that activity.
        val shown = shadowOf(activity).nextStartedActivity
        assertEquals(ScanResultActivity::class.java.name, shown.component?.className)
        val page = Robolectric.buildActivity(ScanResultActivity::class.java, shown).setup().get()
        assertEquals("TICKET-0042", page.requireViewById<TextView>(R.id.tv_scan_result).text.toString())
    }
}
