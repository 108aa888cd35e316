/*
 * Tests SearchViewModel under Robolectric. The first test covers the default-search load, which is
 * delivered through LiveData and also stored in DefaultSearchCache. The second covers search
 * history kept per user key: saved, listed newest first, deleted by content and cleared. The first
 * test polls the main looper because the load completes asynchronously, and the second runs inside
 * runBlocking.
 */
package valnetor.android.library.search

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import valnetor.android.library.search.repository.bean.DefaultSearchBean
import valnetor.android.library.search.util.DefaultSearchCache
import valnetor.android.library.search.repository.bean.SearchHistoryBean
import valnetor.android.library.search.viewmodel.SearchViewModel

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Test
    fun hotWordsComeFromTheServerAndAreCachedForLater() {
        val viewModel = SearchViewModel(ApplicationProvider.getApplicationContext())
        var bean: DefaultSearchBean? = null
        // observeForever needs no lifecycle owner, and the observer stays registered for the rest
        // of the test.
        viewModel.getDefaultSearch("FILE_THING", "210200").observeForever { bean = it }
        val end = System.currentTimeMillis() + 15_000
        // Waits up to 15 seconds; each round drains main-looper tasks, where LiveData delivers,
        // then sleeps 20 ms.
        while (bean == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("社保查询", bean!!.hotSearches[0].content)
        // The same first entry must also be readable from the cache, so the load stores what it
        // delivers.
        assertEquals("社保查询", DefaultSearchCache.getDefaultSearchResult()!!.hotSearches[0].content)
    }

    @Test
    fun historyIsKeptNewestFirstPerUserAndClearedOnDemand() = runBlocking {
        val viewModel = SearchViewModel(ApplicationProvider.getApplicationContext())
        // Starts from an empty history so the expected lists depend only on what this test saves.
        viewModel.clearHistory()
        for (query in listOf("社保", "公积金")) {
            viewModel.saveHistory(SearchHistoryBean().apply { content = query; typeCode = viewModel.getUserKey() })
        }
        // This entry is saved under another user key, and the assertion below expects it to be
        // left out of this user's history.
        viewModel.saveHistory(SearchHistoryBean().apply { content = "其他用户"; typeCode = "someone-else" })
        // The queries were saved as 社保 and then 公积金, and the expected list reverses that order,
        // newest first.
        assertEquals(listOf("公积金", "社保"), viewModel.loadHistory().map { it.content })

        viewModel.deleteHistoryItem("公积金")
        assertEquals(listOf("社保"), viewModel.loadHistory().map { it.content })

        viewModel.clearHistory()
        assertTrue(viewModel.loadHistory().isEmpty())
    }
}
