/*
 * Loads the saved roaming areas and expects 大连 first, with its first city not roaming, then 辽宁省
 * and 山东省, the first of these listing the ad codes 210200 and 210100 in that order.
 */
package mobi.lanrelio.android.apps.smy.cityroaming

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DalianCityRoamingTest {

    @Test
    fun dalianComesFirstThenTheServersRoamingCities() = runBlocking {
        val areas = DalianCityRoaming().loadSavedCities()

        assertEquals(listOf("大连", "辽宁省", "山东省"), areas.map { it.name })
        assertFalse(areas[0].cities[0].isSupportRoaming)
        assertEquals(listOf("210200", "210100"), areas[1].cities.map { it.adCode })
    }
}
