/*
 * Robolectric tests that drive the privacy screens and check what a user would see. The screens
 * covered are the settings list with its switch, removing one app's authorization, and the
 * explanation of a system permission. Each screen loads its data asynchronously, so every check
 * goes through await, which runs the main looper until a condition holds. RecyclerView rows exist
 * only after a measure and layout pass, so each test lays its list out at a fixed 1080×1920 before
 * it looks rows up with row. Robolectric never launches the activities a screen starts, so each
 * test takes the started Intent from the activity's shadow and builds the next screen from it.
 */
package valnetor.android.privacy.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import valnetor.android.privacy.policy.ui.AccountAuthorizationManagerActivity;
import valnetor.android.privacy.policy.ui.AuthVisitActivity;
import valnetor.android.privacy.policy.ui.RemoveAuthorizationActivity;
import valnetor.android.privacy.policy.ui.SystemAuthManagerActivity;

/** Privacy settings against the stand-in server: the list shows, and a switch goes to the server. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicySettingActivityTest {

    /**
     * Checks the condition, runs the pending main-looper tasks and sleeps 25 ms, for at most 200
     * rounds (about five seconds of sleep). This gives background work time to post its results.
     * The condition is checked once more after the loop, so a result that lands in the last round
     * still passes, and a condition that never holds fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Searches only the children the RecyclerView has already laid out, so the list must be
     * measured and laid out first. A missing title throws an AssertionError that names it instead
     * of returning null.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.tv_title)).getText())) return row;
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Under Robolectric a RecyclerView creates and binds no children until it is measured and laid
     * out, so getChildCount stays 0 without this pass.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals the
     * given string, or null if there is none.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Reads which drawable resource the switch's background was created from, through
     * Robolectric's drawable shadow. This is how the tests tell the on state from the off state
     * without reading pixels.
     */
    private static int switchImage(View row) {
        return shadowOf(row.findViewById(R.id.switchview).getBackground()).getCreatedFromResId();
    }

    @Test
    public void listsSettingsAndSwitchesRecommendationOff() throws Exception {
        PrivacyPolicySettingActivity activity =
                Robolectric.buildActivity(PrivacyPolicySettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Waits for both counts to reach 5: the adapter count shows the data arrived, and the
        // child count shows the rows were laid out and can be found by title.
        await(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() == 5);
        assertEquals("隐私设置", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        View recommend = row(list, "个性化推荐");
        assertEquals(R.mipmap.privacy_ui_ic_switch_on, switchImage(recommend));
        // The click sends the change to the server. The list is laid out again on every round so
        // the rebound row shows the new state, and the row is looked up afresh each time instead
        // of reusing the old view.
        recommend.performClick();
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return switchImage(row(list, "个性化推荐")) == R.mipmap.privacy_ui_ic_switch_off;
        });
    }

    @Test
    public void removesAnAppsAuthorization() throws Exception {
        ActivityController<AccountAuthorizationManagerActivity> controller =
                Robolectric.buildActivity(AccountAuthorizationManagerActivity.class).setup();
        AccountAuthorizationManagerActivity manager = controller.get();
        RecyclerView list = manager.findViewById(R.id.rv_list);
        await(() -> {
            layOut(list);
            return list.getChildCount() == 1;
        });
        // The manager must show exactly one app. Clicking it starts the removal screen, and the
        // Intent it started is what the next screen is built from.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(manager).getNextStartedActivity();

        RemoveAuthorizationActivity remove =
                Robolectric.buildActivity(RemoveAuthorizationActivity.class, open).setup().get();
        TextView name = remove.findViewById(R.id.tv_remove_title);
        await(() -> "公交出行".contentEquals(name.getText()));
        remove.findViewById(R.id.btn_remove_auth).performClick();
        // The remove button opens a confirmation dialog, and its "确定" text view is clicked to
        // confirm.
        Dialog confirm = ShadowDialog.getLatestDialog();
        withText(confirm.getWindow().getDecorView(), "确定").performClick();
        await(remove::isFinishing);

        // Takes the manager through pause and resume, then waits for its no-data view, which shows
        // once the removed app is gone from the list.
        controller.pause().resume();
        await(() -> manager.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void explainsASystemPermission() throws Exception {
        SystemAuthManagerActivity manager =
                Robolectric.buildActivity(SystemAuthManagerActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.rv_list);
        await(() -> {
            layOut(list);
            return list.getChildCount() == 2;
        });
        View camera = row(list, "相机");
        // The camera row's description says access is not allowed, and clicking the row opens
        // AuthVisitActivity with that permission's title and purpose.
        assertEquals("未允许访问", ((TextView) camera.findViewById(R.id.tv_desc)).getText().toString());
        camera.performClick();

        AuthVisitActivity visit = Robolectric.buildActivity(AuthVisitActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        assertEquals("相机", ((TextView) visit.findViewById(R.id.tv_remove_title)).getText().toString());
        assertEquals("用于扫码与实名认证拍照", ((TextView) visit.findViewById(R.id.tv_desc)).getText().toString());
    }
}
