/*
 * Orders service type beans by their sort value in ascending order; ServiceConverter uses it to
 * arrange child types before converting them.
 */
package com.lanrelio.libs.android.serviceconverge.repository

import com.lanrelio.libs.android.serviceconverge.repository.apiservice.bean.ServiceTypeBean

/**
 * 服务分类排序比较器。
 * 按照 [ServiceTypeBean.sort] 升序排列。
 */
internal object ServiceTypeSortComparator : Comparator<ServiceTypeBean> {
    override fun compare(o1: ServiceTypeBean, o2: ServiceTypeBean): Int {
        return o1.sort.compareTo(o2.sort)
    }
}
