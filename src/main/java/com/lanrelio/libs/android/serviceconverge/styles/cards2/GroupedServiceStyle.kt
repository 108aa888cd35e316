/*
 * Wraps DualStyle so that its attach always receives exactly two child services, and forwards
 * every other ServiceConvergeStyle member to the same delegate.
 */
package com.lanrelio.libs.android.serviceconverge.styles.cards2

import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

/**
 * 基于 [DualStyle]，将前两个子分类命名为“部门服务”和“主题服务”，缺少时以空分类补齐
 */
class GroupedServiceStyle private constructor(private val delegate: DualStyle) : ServiceConvergeStyle by delegate {

    override fun attach(
        bridge: ItemListController,
        serviceType: ServiceType
    ) {
        // With one child the result is that child renamed 部门服务 plus an empty 主题服务; with no
        // children both are empty placeholders; children after the second are dropped.
        val first = serviceType.childTypes.getOrNull(0)
            ?.copy(name = "部门服务")
            ?: ServiceType("", "部门服务", "", "", "", emptyList(), emptyList())
        val second = serviceType.childTypes.getOrNull(1)
            ?.copy(name = "主题服务")
            ?: ServiceType("", "主题服务", "", "", "", emptyList(), emptyList())
        // Only the child list is replaced; copy keeps the parent's other fields.
        delegate.attach(bridge, serviceType.copy(childTypes = listOf(first, second)))
    }

    object GroupedServiceStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): GroupedServiceStyle = GroupedServiceStyle(DualStyle.Factory.create())
    }

}
