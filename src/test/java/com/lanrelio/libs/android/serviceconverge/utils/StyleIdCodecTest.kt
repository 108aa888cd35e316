package com.lanrelio.libs.android.serviceconverge.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class StyleIdCodecTest {

    /** The converge adapter turns each group's style code into a view type and back. */
    @Test
    fun styleCodesSurviveTheViewTypeRoundTrip() {
        for (code in listOf("A01", "B19", "Bb4", "Bba", "Bx2", "C06", "CD1", "Dd2", "Ee1", "GP0", "H01", "N08", "Tt1", "J04")) {
            assertEquals(code, formatStyleId(parseStyleId(code)))
        }
    }
}
