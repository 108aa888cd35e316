/*
 * Converts hand-built ServiceTypeBean and ServiceBean objects with ServiceConverter's extension
 * functions and checks what survives. The first test expects child groups ordered by sort, with
 * the style-less group dropped. It also expects only services with both a non-empty code and a URL
 * to be kept. The second test expects a custom angle to map through AngleType.of and a service to
 * round-trip unchanged through toServiceBean.
 */
package com.lanrelio.libs.android.serviceconverge.repository

import com.lanrelio.libs.android.serviceconverge.facade.AngleType
import com.lanrelio.libs.android.serviceconverge.repository.ServiceConverter.toServiceBean
import com.lanrelio.libs.android.serviceconverge.repository.ServiceConverter.toServiceInfo
import com.lanrelio.libs.android.serviceconverge.repository.ServiceConverter.toServiceTypeInfo
import com.lanrelio.libs.android.serviceconverge.repository.apiservice.bean.ServiceBean
import com.lanrelio.libs.android.serviceconverge.repository.apiservice.bean.ServiceTypeBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceConverterTest {

    /**
     * authority is set to 1 so the test can see it copied into the converted service.
     */
    private fun service(code: String?, url: String?) = ServiceBean().apply {
        this.code = code; name = "n$code"; actionUrl = url; authority = 1
    }

    private fun group(code: String, style: String?, sort: Int) = ServiceTypeBean().apply {
        this.code = code; this.style = style; this.sort = sort; name = "g$code"
    }

    @Test
    fun groupsKeepSortedChildrenAndDropIncompleteEntries() {
        val root = group("root", "B01", 0).apply {
            // sort values 2 and 1 must come out as early, then late; nostyle has an empty style
            // and is expected to be left out.
            childTypes = listOf(group("late", "C02", 2), group("early", "C03", 1), group("nostyle", "", 0))
            // Only s1 is complete: the second entry has an empty code and the third a null URL,
            // and both are expected to be dropped.
            onlineServices = listOf(service("s1", "https://a.example/x"), service("", "https://b"), service("s3", null))
        }
        val type = root.toServiceTypeInfo()!!
        assertEquals("B01", type.style)
        assertEquals(listOf("early", "late"), type.childTypes.map { it.code })
        assertEquals(listOf("s1"), type.onlineServices.map { it.code })
        assertEquals(1, type.onlineServices[0].authority)
    }

    @Test
    fun customAngleSurvivesRoundTrip() {
        // angleType 5 carries the text value; the converted angle must equal AngleType.of on that
        // same text.
        val info = service("s1", "smyportal://native/page").apply { angleType = 5; angleValue = "热门" }.toServiceInfo()!!
        assertEquals(AngleType.of("热门"), info.angleType)
        assertEquals(info, info.toServiceBean().toServiceInfo())
    }
}
