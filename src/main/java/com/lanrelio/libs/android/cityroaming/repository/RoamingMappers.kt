/*
 * Converts between server or storage beans and the app's models, dropping entries that lack
 * required text. A null string and an empty string are treated the same, through the `?: ""` and
 * takeIf checks. Optional text such as images and descriptions defaults to "". Integer type codes
 * become enum values, and unknown codes fall back to a default.
 */
package com.lanrelio.libs.android.cityroaming.repository

import com.alipay.deviceid.module.support.CityArea
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.cityroaming.dataclass.CityData
import com.lanrelio.libs.android.cityroaming.repository.apiservice.bean.CityInfoBean
import com.lanrelio.libs.android.cityroaming.repository.apiservice.bean.CityOfProvinceBean
import com.lanrelio.libs.android.cityroaming.repository.apiservice.bean.RoamingServiceBean
import com.lanrelio.libs.android.serviceconverge.facade.AngleType
import com.lanrelio.libs.android.serviceconverge.facade.ContentUri
import com.lanrelio.libs.android.serviceconverge.facade.UserType

internal object RoamingMappers {
    fun convertCityList(data: List<CityOfProvinceBean>?): List<CityArea>? {
        // A province is kept only if it has a label and at least one valid city. For example, if
        // one of its two cities has no actionUrl, the CityArea holds one city. If both lack it,
        // the list becomes null and mapNotNull drops the province.
        return data?.mapNotNull { item ->
            ((item.label ?: "").takeIf { it.isNotEmpty() })?.let { CityArea(it, item.children?.let { list ->
                list.mapNotNull { city ->// 获取各市的资料
                    val cityName = (city.label ?: "").takeIf { it.isNotEmpty() }
                    val cityCode = (city.value ?: "").takeIf { it.isNotEmpty() }
                    val cityAction = (city.actionUrl ?: "").takeIf { it.isNotEmpty() }
                    // A missing img becomes "", and the last argument is always true.
                    if (cityName != null && cityCode != null && cityAction != null) CityData(cityName, cityCode, city.img ?: "", cityAction, true) else null
                }.let { if (it.isEmpty()) null else it }
            } ?: return@let null) }
        }
    }

    /**
     * Applies the same rules as the city entries above, and a null input gives null.
     */
    fun convertCityInfoBean(data: CityInfoBean?): CityData? {
        return data?.let {
            val cityName = (it.label ?: "").takeIf { it.isNotEmpty() }
            val cityCode = (it.value ?: "").takeIf { it.isNotEmpty() }
            val cityAction = (it.actionUrl ?: "").takeIf { it.isNotEmpty() }
            if (cityName != null && cityCode != null && cityAction != null) CityData(cityName, cityCode, it.img ?: "", cityAction, true) else null
        }
    }

    /**
     * The fifth CityData value is not stored. Reading the bean back through convertCityInfoBean
     * sets it to true again.
     */
    fun invertCityInfoBean(data: CityData): CityInfoBean {
        return CityInfoBean().apply {
            label = data.name
            value = data.adCode
            img = data.imageUrl
            actionUrl = data.webPage
        }
    }

    /**
     * Null when code or actionUrl is null, because return@let null leaves the outer let.
     */
    fun convertRoamingService(data: RoamingServiceBean): ServiceBean2? {
        return data.code?.let { code ->
            val uri = data.actionUrl?.let { ContentUri.create(it) } ?: return@let null
            // Any other value, including null or 4, maps to NORMAL.
            val angleType = when (data.angleType) {
                1 -> AngleType.NEW
                2 -> AngleType.RECOMMEND
                3 -> AngleType.IN_BUILD
                else -> AngleType.NORMAL
            }
            // Any value other than 1 or 2, including null, maps to GENERIC.
            val userType = when (data.userType) {
                1 -> UserType.LEGAL_PERSON
                2 -> UserType.INDIVIDUAL
                else -> UserType.GENERIC
            }
            // Missing text fields become "", while authority and secondAuthority are passed
            // through unchanged.
            ServiceBean2(
                code,
                data.name ?: "",
                data.icon ?: "",
                angleType,
                uri,
                data.authority,
                userType,
                data.company ?: "",
                data.copywriting ?: "",
                data.description ?: "",
                data.unitDescription ?: "",
                secondAuthority = data.secondAuthority
            )
        }
    }
}
