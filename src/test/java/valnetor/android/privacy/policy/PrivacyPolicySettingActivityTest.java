package valnetor.android.privacy.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Privacy settings against the stand-in server: the list shows, and a switch goes to the server. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicySettingActivityTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.tv_title)).getText())) return row;
        }
        throw new AssertionError("no row " + title);
    }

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
        await(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() == 5);
        assertEquals("隐私设置", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        View recommend = row(list, "个性化推荐");
        assertEquals(R.mipmap.privacy_ui_ic_switch_on, switchImage(recommend));
        recommend.performClick();
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return switchImage(row(list, "个性化推荐")) == R.mipmap.privacy_ui_ic_switch_off;
        });
    }
}
