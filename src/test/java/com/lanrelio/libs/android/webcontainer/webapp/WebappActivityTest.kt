package com.lanrelio.libs.android.webcontainer.webapp

import android.app.Application
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alipay.deviceid.module.support.EasyRouter
import com.lanrelio.libs.android.api.webapp.WebappLauncher
import com.lanrelio.libs.android.base.view.EToolbar
import com.lanrelio.libs.android.webcontainer.webapp.dataclass.Webapp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import valnetor.android.webcontainer.R as WebR

/** A service tap launches a web app: its page shows in the container, its menu acts on it. */
@RunWith(RobolectricTestRunner::class)
class WebappActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val url = System.getProperty("smy.server") + "web/index.html"

    private fun launch(): WebappActivity {
        EasyRouter.getService(WebappLauncher::class.java)!!
            .setName(url).setVersion("市民服务").setSource("app-1").setEntry("市政府")
            .launch(app)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(WebappActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aLaunchedWebappShowsItsPage() {
        val activity = launch()

        val webView = activity.findViewById<WebView>(WebR.id.webcontainerview)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertEquals("市民服务", activity.findViewById<EToolbar>(R.id.toolbar)!!.title.toString())
    }

    @Test
    fun theMenuOpensTheAboutPageOfTheWebapp() {
        val activity = launch()

        activity.findViewById<android.view.View>(R.id.iv_more_menu)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.supportFragmentManager.findFragmentByTag("WebappMenu") as WebappMenuDialogFragment
        val view = menu.requireView()
        assertEquals("市民服务", view.findViewById<TextView>(R.id.tv_webapp_name)!!.text.toString())
        val items = view.findViewById<RecyclerView>(R.id.rv_menus)!!
        items.measure(0, 0)
        items.layout(0, 0, 1080, 1000)
        // The last of the eight items is 关于.
        items.findViewHolderForAdapterPosition(7)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val about = shadowOf(activity).nextStartedActivity
        assertEquals(AboutWebappActivity::class.java.name, about.component?.className)
        assertEquals(url, about.getParcelableExtra<Webapp>(WebappActivity.EXTRA_WEBAPP)!!.homeUrl)
    }
}
