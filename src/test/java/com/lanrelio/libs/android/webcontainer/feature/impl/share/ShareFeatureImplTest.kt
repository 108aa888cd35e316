/*
 * Checks that a link share from a page opens the share panel. The recorder is registered, the
 * share keys are set and an activity is built, in that order, before
 * ShareFeatureImpl.shareWithOption runs with option 0. After idling, the application's latest
 * popup window must be showing, and the result callback must not have run.
 */
package com.lanrelio.libs.android.webcontainer.feature.impl.share

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.lanrelio.libs.android.ShareModuleConfig
import com.lanrelio.libs.android.webcontainer.feature.ShareFeature
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A page's share call (the bridge's `share`) opens the share panel over the page. */
@RunWith(RobolectricTestRunner::class)
class ShareFeatureImplTest {

    @Test
    fun aPageShareOpensTheSharePanel() {
        // AppContext keeps the JVM's first application: let it see this test's activity too.
        val recorder = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
        // Registration comes before the activity is built, so AppContext records the screen the
        // panel is shown over.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(recorder)
        ShareModuleConfig.edit {
            setConfigInfo(ShareModuleConfig.ConfigInfo("umkey", "qq1", "qqkey", "wxsecret", "wx1", "wbsecret", "wbkey", "https://r.example/"))
        }
        // The activity is not kept; it is only set up so there is a current screen.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<Any>()

        val config = ShareFeature.ShareConfig(ShareFeature.ShareType.LINK, "城市服务", "办事不用跑", "", "https://apps.example/page")
        // Every value handed to the callback is collected; an empty list later shows that opening
        // the panel alone answers nothing.
        ShareFeatureImpl.shareWithOption(config, 0) { results += it }
        ShadowLooper.idleMainLooper()

        // The panel is read from the application's shadow as the latest popup window, not through
        // the activity.
        val panel = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertNotNull(panel)
        assertTrue(panel.isShowing)
        assertTrue(results.isEmpty())
    }
}
