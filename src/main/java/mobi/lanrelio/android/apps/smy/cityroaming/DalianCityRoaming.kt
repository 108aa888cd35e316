/*
 * Wraps CityDataSource.DEFAULT so that both the full city list and the saved-city list start with
 * a fixed Dalian area, while the delegate's own entries follow in their original order. The Dalian
 * area is built once, on first use, with a logo URL that depends on the environment.
 */
package mobi.lanrelio.android.apps.smy.cityroaming

import com.alipay.deviceid.module.support.CityArea
import com.alipay.deviceid.module.support.RoamingCity
import com.lanrelio.libs.android.cityroaming.CityDataSource
import com.lanrelio.libs.android.cityroaming.dataclass.CityData
import com.lanrelio.libs.android.support.GlobalConfigFacade

/**
 * 在默认城市列表的最前面固定插入大连市。
 */
class DalianCityRoaming : CityDataSource() {
  private val delegate: CityDataSource = CityDataSource.DEFAULT
  /**
   * Lazy, so one area instance is created on first load and the same instance is inserted on every
   * later call.
   */
  private val defaultCity by lazy {
    val dalian = getDalianCity()
    val logo = if (GlobalConfigFacade.isDevelopEnv) {
      // The server base can be overridden by the smy.server system property, and the image path is
      // appended to whichever base is used.
      System.getProperty("smy.server", "https://testapps.roaming.example/") + "image/service-converge/files/2020/12/28/930790268c3d4c2990815af871a766e1.png"
    } else {
      System.getProperty("smy.server", "https://apps.roaming.example/") + "image/service-converge/files/2020/12/28/c619bb5800e143b0847b3e40cc99998a.png"
    }
    CityArea(
        dalian.province,
        listOf(
            CityData(
                dalian.name,
                dalian.adCode,
                logo,
                "",
                false
            )
        )
    )
  }

  override suspend fun loadCities(): MutableList<CityArea>? {
    // A null list from the delegate becomes a list holding only Dalian, so this method never
    // returns null despite its nullable type.
    val cityList = delegate.loadCities()?.toMutableList() ?: ArrayList(1)
    cityList.add(0, defaultCity)
    return cityList
  }

  override suspend fun loadSavedCities(): MutableList<CityArea> {
    val cities = delegate.loadSavedCities()!!.toMutableList()
    cities.add(0, defaultCity)
    return cities
  }

  companion object {
    private val dalianCity = RoamingCity("大连", "大连", "210200")

    @JvmStatic
    fun getDalianCity(): RoamingCity {
      return dalianCity
    }
  }
}
