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

        assertEquals(listOf("大连", "辽宁省", "山东省"), areas.map { it.a })
        assertFalse(areas[0].b[0].isSupportRoaming)
        assertEquals(listOf("210200", "210100"), areas[1].b.map { it.adCode })
    }
}
