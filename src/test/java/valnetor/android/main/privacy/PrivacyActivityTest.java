/*
 * Checks PrivacyActivity's consent dialog. Agreeing and declining both finish with RESULT_OK,
 * PrivacyResultContract turns the result into true or false, and only agreeing is stored in
 * PrivacySettings. The answer helper resets consent, opens the activity, clicks one dialog button,
 * and parses the result.
 */
package valnetor.android.main.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.alipay.deviceid.module.support.PrivacySettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    private boolean answer(int buttonId) {
        // Clearing consent first means the dialog is expected to show no matter what an earlier
        // test stored.
        PrivacySettings.setAgreed(false);
        PrivacyActivity screen = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View button = dialog.findViewById(buttonId);
        button.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Parses the same code and intent the activity set, so the boolean reflects which button
        // was clicked.
        return new PrivacyActivity.PrivacyResultContract()
                .parseResult(shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void agreeingIsRememberedAndReported() {
        assertTrue(answer(com.lanrelio.libs.android.base.R.id.tv_agree));
        assertTrue(PrivacySettings.isAgreed());
        // Once consent is stored, the contract answers synchronously with true, so an
        // ActivityResultLauncher would return at once without opening the activity.
        assertTrue(new PrivacyActivity.PrivacyResultContract()
                .getSynchronousResult(Robolectric.buildActivity(Activity.class).get(), kotlin.Unit.INSTANCE)
                .getValue());
    }

    @Test
    public void decliningIsReportedAndNotRemembered() {
        assertFalse(answer(com.lanrelio.libs.android.base.R.id.tv_unagree));
        assertFalse(PrivacySettings.isAgreed());
    }
}
