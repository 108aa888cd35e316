package valnetor.android.material.tabs

/**
 * Inline getter, so each call site reads g directly.
 */
val TabLayout.tabPaddingEnd: Int
    inline get() = g
