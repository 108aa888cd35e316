package mobi.lanrelio.android.apps.smy.serviceconverge

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.message.ui.MessageTypeActivity
import com.lanrelio.libs.android.serviceconverge.facade.AngleType
import com.lanrelio.libs.android.serviceconverge.facade.ContentUri
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import com.lanrelio.libs.android.serviceconverge.facade.UserType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A service card naming a native page ("smyportal://...") opens it through the app's navigator. */
@RunWith(RobolectricTestRunner::class)
class ServiceNavigatorTest {

    @Test
    fun theMessageServiceOpensTheMessageCentre() {
        // AppContext keeps the JVM's first application: let it see this test's activity too.
        val recorder = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(recorder)
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val service = ServiceBean2("m1", "我的消息", "", AngleType.NORMAL, ContentUri.create("smyportal://message"), 0,
            UserType.GENERIC, "", "", "", "")
        ServiceConverge.getInstance().saveService(service)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MessageTypeActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }
}
