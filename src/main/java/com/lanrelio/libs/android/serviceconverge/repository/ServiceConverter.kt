/*
 * Converts between the network beans and the domain service models in both directions:
 * ServiceBean2 to ServiceBean always produces a bean, while ServiceBean to ServiceBean2 and
 * ServiceTypeBean to ServiceType return null when a required field is missing. The public
 * extension functions only delegate to the private builders. buildServiceTypeInfo recurses through
 * child types and reuses buildServiceInfo for each online service, so an invalid entry is dropped
 * instead of failing the whole tree.
 */
package com.lanrelio.libs.android.serviceconverge.repository

import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.facade.AngleType
import com.lanrelio.libs.android.serviceconverge.facade.ContentUri
import com.lanrelio.libs.android.serviceconverge.facade.UserType
import com.lanrelio.libs.android.serviceconverge.repository.apiservice.bean.ServiceBean
import com.lanrelio.libs.android.serviceconverge.repository.apiservice.bean.ServiceTypeBean

internal object ServiceConverter {

    /**
     * Empty strings become null in the bean, and the reverse builder turns null back into an empty
     * string, so these text fields round-trip.
     */
    fun ServiceBean2.toServiceBean(): ServiceBean = buildServiceBean(this)

    fun ServiceBean.toServiceInfo(): ServiceBean2? = buildServiceInfo(this)

    fun ServiceTypeBean.toServiceTypeInfo(): ServiceType? = buildServiceTypeInfo(this)

    // ── Private builders ──────────────────────────────────────────────────

    private fun buildServiceBean(service: ServiceBean2): ServiceBean {
        val innerUri = service.contentUri.uri.toString()
        // Angle types not listed here are written as code 5 with their description in angleValue,
        // and buildServiceInfo rebuilds them from that text with AngleType.of.
        val angleTypeCode = when (service.angleType) {
            AngleType.NORMAL -> 0
            AngleType.NEW -> 1
            AngleType.RECOMMEND -> 2
            AngleType.IN_BUILD -> 3
            else -> 5
        }
        val userTypeCode = when (service.userType) {
            UserType.GENERIC -> 0
            UserType.LEGAL_PERSON -> 1
            UserType.INDIVIDUAL -> 2
        }
        return ServiceBean().apply {
            code = service.code.ifEmpty { null }
            name = service.name.ifEmpty { null }
            icon = service.icon.ifEmpty { null }
            angleType = angleTypeCode
            angleValue = service.angleType.description
            actionUrl = innerUri.ifEmpty { null }
            authority = service.authority
            userType = userTypeCode
            company = service.company.ifEmpty { null }
            copywriting = service.copywriting.ifEmpty { null }
            description = service.description.ifEmpty { null }
            unitDescription = service.unitDescription.ifEmpty { null }
            // The flag is inverted into text: true is stored as "0" and false as "1", which
            // matches the == "0" check in buildServiceInfo.
            isWKWebView = if (service.isWKWebView) "0" else "1"
            secondAuthority = service.secondAuthority
            agreePrivacy = service.agreePrivacy
        }
    }

    /**
     * Returns null when code is null or empty, or when actionUrl is null; an empty actionUrl still
     * passes this check and reaches ContentUri.create.
     */
    private fun buildServiceInfo(service: ServiceBean): ServiceBean2? {
        // code 必须非空、非空串
        val code = service.code?.takeIf { it.isNotEmpty() } ?: return null
        // actionUrl 对应内部的 ContentUri，确保能解析
        val uriStr = service.actionUrl ?: return null
        val contentUri = ContentUri.create(uriStr)

        // Any code other than 1, 2, 3 or 5, for example 4 or 7, falls back to NORMAL; code 5 with
        // a null angleValue is looked up as an empty string.
        val angleType = when (service.angleType) {
            1 -> AngleType.NEW
            2 -> AngleType.RECOMMEND
            3 -> AngleType.IN_BUILD
            5 -> AngleType.of(service.angleValue ?: "")
            else -> AngleType.NORMAL
        }
        val userType = when (service.userType) {
            1 -> UserType.LEGAL_PERSON
            2 -> UserType.INDIVIDUAL
            else -> UserType.GENERIC
        }

        val target = ServiceBean2(
            code = code,
            name = service.name ?: "",
            icon = service.icon ?: "",
            angleType = angleType,
            contentUri = contentUri,
            authority = service.authority,
            userType = userType,
            company = service.company ?: "",
            copywriting = service.copywriting ?: "",
            description = service.description ?: "",
            unitDescription = service.unitDescription ?: "",
            isWKWebView = service.isWKWebView == "0",
            secondAuthority = service.secondAuthority,
            agreePrivacy = service.agreePrivacy,
        )
        return target
    }

    /**
     * A type without a non-empty code or style is dropped, together with all of its children and
     * services.
     */
    private fun buildServiceTypeInfo(serviceType: ServiceTypeBean): ServiceType? {
        val code = serviceType.code?.takeIf { it.isNotEmpty() } ?: return null
        val style = serviceType.style?.takeIf { it.isNotEmpty() } ?: return null
        // Children are sorted by sort before conversion, so the ones that survive stay in
        // ascending order after mapNotNull removes invalid children.
        val list = serviceType.childTypes?.sortedWith(ServiceTypeSortComparator)
        val children = list?.mapNotNull { buildServiceTypeInfo(it) } ?: emptyList()
        val services = serviceType.onlineServices?.mapNotNull { buildServiceInfo(it) } ?: emptyList()

        val target = ServiceType(
            code = code,
            name = serviceType.name ?: "",
            icon = serviceType.icon ?: "",
            style = style,
            description = serviceType.description ?: "",
            childTypes = children,
            onlineServices = services,
        )
        return target
    }
}
