/*
 * Hosts NewsListFragment for channel 2 in a bare AppCompatActivity and drives its
 * SmartRefreshLayout with autoLoadMore and autoRefresh. After each step it counts the RecyclerView
 * adapter's items. openChannel commits the fragment synchronously so its view exists at once.
 * awaitCount pumps the main looper until the wanted count shows. The second test wraps the shared
 * ApiServer's articles route so page 2 fails once, then puts the saved route back in finally so
 * later tests see the normal one.
 */
package com.lanrelio.libs.android.news.view

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanrelio.libs.android.news.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import server.ApiServer

/** A channel's list loads the server's articles page by page; a pull to refresh starts again at the first page. */
@RunWith(RobolectricTestRunner::class)
class NewsListFragmentTest {

    /**
     * Moves the looper clock 50 ms per round, for up to 300 rounds. It returns the last item count
     * seen rather than failing, so assertEquals prints what the list actually held.
     */
    private fun RecyclerView.awaitCount(count: Int): Int {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (adapter!!.itemCount == count) return count
            Thread.sleep(20)
        }
        return adapter!!.itemCount
    }

    /** Shows channel 2's news list in the host and answers its refresh layout and list. */
    private fun openChannel(host: AppCompatActivity): Pair<SmartRefreshLayout, RecyclerView> {
        val channel = NewsListFragment.newInstance("2")
        // commitNow runs the transaction before returning, so requireView below has a view; with a
        // plain commit it would throw.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, channel).commitNow()
        // The fragment's root view is expected to be the refresh layout itself; the cast throws if
        // it is not.
        val refresh = channel.requireView() as SmartRefreshLayout
        return refresh to refresh.findViewById<RecyclerView>(R.id.rv_news)!!
    }

    @Test
    fun articlesLoadPageByPageAndARefreshStartsOver() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val (refresh, list) = openChannel(host.get())
        // Page 1 fills 10 rows and one load more brings 12, so page 2 holds 2 articles; a refresh
        // must drop back to page 1's 10.
        assertEquals(10, list.awaitCount(10))

        refresh.autoLoadMore()
        assertEquals(12, list.awaitCount(12))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the footer's "no more" settles

        refresh.autoRefresh()
        assertEquals(10, list.awaitCount(10))
        host.destroy()
    }

    @Test
    fun aFailedLoadMoreAsksForTheSamePageAgain() {
        val server = ApiServer.shared()
        // The current handler is kept so the wrapper can delegate to it and finally can restore
        // it.
        val articles = server.route("news/articles")
        val failed = AtomicBoolean()
        server.route("news/articles") { call ->
            if (call.param("page") == "2" && failed.compareAndSet(false, true)) throw ApiServer.ApiError(500, "busy")
            articles.answer(call)
        }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        try {
            val (refresh, list) = openChannel(host.get())
            assertEquals(10, list.awaitCount(10))

            refresh.autoLoadMore()
            val end = System.currentTimeMillis() + 15_000
            // The second autoLoadMore is issued only after the failing call has happened and the
            // layout is back to RefreshState.None; the loop gives up after 15 s.
            while (!(failed.get() && refresh.state == RefreshState.None) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
            refresh.autoLoadMore()
            // 12 rows means the retried page 2 was appended to page 1's 10, the same total as a
            // load that never failed.
            assertEquals(12, list.awaitCount(12))
        } finally {
            server.route("news/articles", articles)
            host.destroy()
        }
    }
}
