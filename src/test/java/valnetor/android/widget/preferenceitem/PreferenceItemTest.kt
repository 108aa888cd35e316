package valnetor.android.widget.preferenceitem

import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceItemTest {

    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light
    )

    @Test
    fun showsTitleAndValue_clickWithSwitchToggles() {
        val item = PreferenceItem(context)
        item.setTitle("版本")
        item.setDescription("1.0.0")
        assertEquals("版本", item.findViewById<TextView>(R.id.pref_title)!!.text.toString())
        val value = item.findViewById<TextView>(R.id.pref_description)!!
        assertEquals("1.0.0", value.text.toString())
        assertEquals(View.VISIBLE, value.visibility)

        val changes = mutableListOf<Boolean>()
        item.setSwitchVisible(true)
        item.setOnSwitchChangedListener { changes += it }
        item.performClick()
        assertTrue(item.isSwitchChecked)
        assertEquals(listOf(true), changes)
    }

    @Test
    fun refusedPreChangeKeepsTheSwitch() {
        val item = PreferenceItem(context)
        item.setSwitchVisible(true)
        item.setOnSwitchPreChangeListener { _, callback -> callback.onResult(false) }
        item.findViewById<View>(R.id.pref_switch)!!.performClick()
        assertFalse(item.isSwitchChecked)
        assertTrue(item.isClickable)
    }
}
