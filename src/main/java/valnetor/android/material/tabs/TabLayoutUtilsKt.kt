package valnetor.android.material.tabs

import valnetor.android.widget.tablayout.TabLayout

/**
 * Inline getter, so each call site reads tabPaddingEnd directly.
 */
val TabLayout.tabPaddingEnd: Int
    inline get() = this.tabPaddingEnd
