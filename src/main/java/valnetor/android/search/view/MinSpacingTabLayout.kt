package valnetor.android.search.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.google.android.material.tabs.TabLayout

/**
 * TabLayout that sets TabLayout's private field "u" to 10 via reflection.
 */
class MinSpacingTabLayout : TabLayout {

    constructor(context: Context) : super(context) {
        applyMinTabSpacing()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyMinTabSpacing()
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyMinTabSpacing()
    }

    /**
     * Runs after each super constructor, so it overrides whatever TabLayout set for "u". Any
     * reflection failure, including a field that is not an int, is caught.
     */
    private fun applyMinTabSpacing() {
        try {
            val field = TabLayout::class.java.getDeclaredField("u")
            field.isAccessible = true
            field.set(this, 10)
        } catch (e: Exception) {
            // Field missing or inaccessible: keep the default spacing
        }
    }
}
