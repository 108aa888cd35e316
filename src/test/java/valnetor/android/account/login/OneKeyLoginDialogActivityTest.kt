/*
 * Builds OneKeyLoginDialogActivity with a "level" extra and checks what each level shows. With 0
 * the Alipay block shows and face login is gone. An Alipay tap before the agreement only shows a
 * toast, and "other ways" starts NewLoginActivity and finishes the sheet. With 2, after switching
 * to a typed number, the face login button is enabled only for an eleven-digit number with the
 * agreement checked.
 */
package valnetor.android.account.login

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.lanrelio.libs.android.account.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The quick-login sheet a service's login asks for: Alipay login waits for the agreement, "other ways" opens the login screen. */
@RunWith(RobolectricTestRunner::class)
class OneKeyLoginDialogActivityTest {

    @Test
    fun alipayLoginWaitsForTheAgreementAndOtherWaysOpenTheLoginScreen() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), OneKeyLoginDialogActivity::class.java).putExtra("level", 0)
        val controller = Robolectric.buildActivity(OneKeyLoginDialogActivity::class.java, intent).setup()
        val sheet = controller.get()
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.ll_alipay_login)!!.visibility)
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.ll_face_login)!!.visibility)

        sheet.findViewById<View>(R.id.btn_alipay_login)!!.performClick()
        // No agreement has been checked yet, so the tap yields the agreement toast instead of a
        // login.
        assertEquals("请先阅读并同意用户及隐私协议!", ShadowToast.getTextOfLatestToast())

        sheet.findViewById<View>(R.id.tv_alipay_other_login)!!.performClick()
        // Idling runs the start and finish that the tap queued.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NewLoginActivity::class.java.name, shadowOf(sheet).nextStartedActivity.component?.className)
        assertTrue(sheet.isFinishing)
        controller.destroy()
    }

    @Test
    fun faceLoginByATypedNumberNeedsElevenDigitsAndTheAgreement() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), OneKeyLoginDialogActivity::class.java).putExtra("level", 2)
        val controller = Robolectric.buildActivity(OneKeyLoginDialogActivity::class.java, intent).setup()
        val sheet = controller.get()
        sheet.findViewById<View>(R.id.tv_change_mobile)!!.performClick()
        val login = sheet.findViewById<View>(R.id.btn_face_input_login)!!
        // Ten digits: the button stays disabled even once the agreement is checked on the next
        // line.
        sheet.findViewById<EditText>(R.id.et_phone)!!.setText("1380000000")
        sheet.findViewById<View>(R.id.iv_agreement_check)!!.performClick()
        assertFalse(login.isEnabled)
        // Only the digit count changed, now eleven, and that alone enables the button.
        sheet.findViewById<EditText>(R.id.et_phone)!!.setText("13800000000")
        assertTrue(login.isEnabled)
        controller.destroy()
    }
}
