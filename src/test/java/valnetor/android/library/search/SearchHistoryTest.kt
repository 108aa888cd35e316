package valnetor.android.library.search

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import valnetor.android.library.search.repository.bean.SearchHistoryBean
import valnetor.android.library.search.viewmodel.SearchViewModel

@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {

    @Test
    fun historyIsKeptNewestFirstPerUserAndClearedOnDemand() = runBlocking {
        val viewModel = SearchViewModel(ApplicationProvider.getApplicationContext())
        viewModel.clearHistory()
        for (query in listOf("社保", "公积金")) {
            viewModel.saveHistory(SearchHistoryBean().apply { content = query; typeCode = viewModel.getUserKey() })
        }
        viewModel.saveHistory(SearchHistoryBean().apply { content = "其他用户"; typeCode = "someone-else" })
        assertEquals(listOf("公积金", "社保"), viewModel.loadHistory().map { it.content })

        viewModel.deleteHistoryItem("公积金")
        assertEquals(listOf("社保"), viewModel.loadHistory().map { it.content })

        viewModel.clearHistory()
        assertTrue(viewModel.loadHistory().isEmpty())
    }
}
