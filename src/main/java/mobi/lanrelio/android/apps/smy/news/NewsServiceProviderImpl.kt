/*
 * Opens news articles in the in-app web browser for the news library, and is registered under a
 * router path so it can be looked up at runtime. openNewsArticle builds a browser request from the
 * article's fields and launches it from the current top activity. The other overrides pass
 * straight to the interface defaults.
 */
package mobi.lanrelio.android.apps.smy.news

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import com.alipay.deviceid.module.support.WebBrowserDefaults
import com.lanrelio.libs.android.news.NewsServiceProvider
import valnetor.android.util.AppContext
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/news/newsService")
class NewsServiceProviderImpl : NewsServiceProvider {

    override fun getVersion(): Int = super.getVersion()

    override fun openNewsArticle(newsArticle: NewsServiceProvider.NewsArticleData) {
        val activity = AppContext.getTopActivity()
        // A null top activity also fails this check, so the article is quietly not opened.
        if (activity !is ComponentActivity) return
        WebBrowserDefaults.browser()
                .setTitle(newsArticle.title)
                .setUrl(newsArticle.link)
                .setGroup(newsArticle.images.firstOrNull() ?: "")
                .setCookie("categoryId=${newsArticle.categoryId}&articleId=${newsArticle.articleId}")
                .setShowMenu(false)
                .launchBrowser(activity)
    }

    @Deprecated(message = "Use openNewsArticle instead.")
    override fun openNewsArticleLegacy(
        categoryId: String,
        articleId: String,
        title: String,
        link: String,
        label: String,
        isOutsideLink: Boolean
    ) = super.openNewsArticleLegacy(categoryId, articleId, title, link, label, isOutsideLink)

    override fun initApplication(application: Application) = super.initApplication(application)
    override fun init(context: Context) = super.init(context)

}
