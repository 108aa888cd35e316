/*
 * Checks PreferenceItem under Robolectric. It covers the title and description views, toggling a
 * visible switch with a click, and a pre-change listener that refuses through its callback. It
 * also checks running an android:onClick handler that the attributes name.
 */
package valnetor.android.widget.preferenceitem

import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceItemTest {

    /**
     * Every item is built on the application wrapped in a MaterialComponents light theme.
     */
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
        // A click on the whole item turns the visible switch from unchecked to checked, and the
        // changed listener gets true once.
        item.performClick()
        assertTrue(item.isSwitchChecked)
        assertEquals(listOf(true), changes)
    }

    @Test
    fun refusedPreChangeKeepsTheSwitch() {
        val item = PreferenceItem(context)
        item.setSwitchVisible(true)
        // The pre-change listener refuses by passing false to its callback, so the switch stays
        // unchecked and the item stays clickable.
        item.setOnSwitchPreChangeListener { _, callback -> callback.onResult(false) }
        item.findViewById<View>(R.id.pref_switch)!!.performClick()
        assertFalse(item.isSwitchChecked)
        assertTrue(item.isClickable)
    }

    @Test
    fun refusedChangeToTheCurrentStateKeepsTheSwitch() {
        val item = PreferenceItem(context)
        val changes = mutableListOf<Boolean>()
        item.setOnSwitchChangedListener { changes += it }
        item.setOnSwitchPreChangeListener { _, callback -> callback.onResult(false) }
        // Setting the state the switch already has, with a refusing pre-change listener, leaves it
        // unchecked, yet the changed listener still receives false once.
        item.setSwitchChecked(false)
        assertFalse(item.isSwitchChecked)
        assertEquals(listOf(false), changes)
    }

    /**
     * android:onClick looks its handler up by name on the view's context, so onTap must be public
     * and take a single View.
     */
    class TapContext : ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light
    ) {
        var taps = 0

        fun onTap(view: View) {
            taps++
        }
    }

    @Test
    fun runsTheClickHandlerTheLayoutDeclares() {
        val host = TapContext()
        // The attribute set names onTap as the item's android:onClick handler.
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.onClick, "onTap").build()
        PreferenceItem(host, attrs).performClick()
        // One click has to run the named handler exactly once.
        assertEquals(1, host.taps)
    }
}
