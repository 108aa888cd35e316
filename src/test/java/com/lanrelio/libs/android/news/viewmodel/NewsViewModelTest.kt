/*
 * Drives NewsViewModel against the server named by the smy.server system property. NewsConfig is
 * pointed at that server before the view model is built. page then loads one page through
 * loadArticles and reads articlesData. The second test checks that setUrls with a null development
 * URL makes getUrl answer the production one.
 */
package com.lanrelio.libs.android.news.viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lanrelio.libs.android.news.NewsConfig
import com.lanrelio.libs.android.news.repository.bean.NewsArticleResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewsViewModelTest {

    private fun NewsViewModel.page(category: String, page: Int): NewsArticleResult? {
        articlesData.q(null)
        loadArticles(category, page)
        var result: NewsArticleResult? = null
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // page 1 shows the cached page first, then the server's
            result = articlesData.value
            // On page 1 a value with total 0 is skipped and polling goes on. On later pages any
            // non-null value ends the loop, so an empty page 2 is accepted.
            if (result != null && (result!!.total > 0 || page > 1)) return result
            Thread.sleep(20)
        }
        return result
    }

    @Test
    fun articlesComeInPagesFromTheServer() {
        val server = System.getProperty("smy.server")!!
        NewsConfig.getInstance().setUrls(server, server).setChannelIds("city", "city")
        val viewModel = NewsViewModel(ApplicationProvider.getApplicationContext())

        val first = viewModel.page("1", 1)!!
        assertEquals(3, first.total)
        assertEquals(listOf("城市服务平台上线新功能", "冬季供暖开始", "地铁新线路试运营"), first.data.map { it.title })
        // All 3 articles fit on page 1, so page 2 comes back with no data.
        assertEquals(0, viewModel.page("1", 2)!!.data.size)
    }

    @Test
    fun withNoDevelopmentUrlTheProductionUrlServesBoth() {
        val server = System.getProperty("smy.server")!!
        assertEquals(server, NewsConfig.getInstance().setUrls(server, null).getUrl())
    }
}
