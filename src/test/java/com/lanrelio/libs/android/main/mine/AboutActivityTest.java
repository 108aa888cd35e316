/*
 * Checks the about screen. Tapping the version row must bring up an update dialog for the server's
 * newer version, and confirming it must start UpdateService with an APK URL. A finished-download
 * broadcast must then set UpdateService.installing and leave no receiver for ACTION_UPDATE. The
 * second test reads the fixed words of the rows and links.
 */
package com.lanrelio.libs.android.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanrelio.libs.android.base.utils.update.UpdateService;
import com.lanrelio.libs.android.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import valnetor.android.widget.iosdialog.IosDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void checkingForUpdatesOffersTheServersNewerVersionAndDownloadsIt() throws InterruptedException {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        shadowOf(about).clearStartedServices(); // the start's statistics timer
        about.findViewById(com.lanrelio.libs.android.main.R.id.piv_version).performClick();
        Dialog dialog = null;
        // Up to 100 rounds of 50 ms, about five seconds, for the version answer to turn into a
        // dialog.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertNotNull("no update offered", dialog);
        assertTrue(dialog.isShowing());
        // The title is checked with contains, so text around the version does not matter.
        assertTrue(((TextView) dialog.findViewById(valnetor.android.widget.iosdialog.R.id.iosdialog_tv_title)).getText().toString()
                .contains("升级到新版本: V1.0.0"));

        ((IosDialog) dialog).findViewById(valnetor.android.widget.iosdialog.R.id.iosdialog_btn_positive).performClick();
        // The start read here is the one the positive button made, because the starts from setup
        // were cleared above.
        Intent started = shadowOf(about).getNextStartedService();
        assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
        // apkUrl is static on UpdateService, and only its ending is fixed by this check.
        assertTrue(UpdateService.apkUrl.endsWith("files/app.apk"));

        // The finished download marks the install and lets the screen release its receiver.
        about.sendBroadcast(new Intent(UpdateService.ACTION_UPDATE).putExtra("what", UpdateService.MSG_FINISHED));
        // The broadcast is delivered on the main looper, so it is idled before the flags are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UpdateService.installing);
        // An empty list shows that nothing is registered for ACTION_UPDATE after the finished
        // message.
        assertTrue(shadowOf(about.getApplication()).getReceiversForIntent(new Intent(UpdateService.ACTION_UPDATE)).isEmpty());
    }

    /** The rows and links carry their words (the code sets none of them). */
    @Test
    public void theRowsAndLinksShowTheirWords() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Each row's title is found inside its row by the shared pref_title id, in the order
        // contact, feedback, version.
        List<String> rows = List.of(R.id.piv_contact_us, R.id.piv_feedback, R.id.piv_version).stream()
                .map(id -> ((TextView) about.findViewById(id).findViewById(R.id.pref_title)).getText().toString()).toList();
        assertEquals(List.of("联系我们", "意见反馈", "检查更新"), rows);
        assertEquals("《用户协议》", ((TextView) about.findViewById(R.id.tv_xieyi)).getText().toString());
        assertEquals("《隐私政策》", ((TextView) about.findViewById(R.id.tv_zhengze)).getText().toString());
    }
}
