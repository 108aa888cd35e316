/*
 * Hosts SimplifyQrcodeFragment in a themed AppCompatActivity and checks that it has three code
 * tabs with the expected titles. It also checks that selecting a tab moves the ViewPager2 and that
 * the selected page shows its source line. The pager is measured and laid out by hand because its
 * pages are bound only during a layout pass.
 */
package valnetor.android.main.home.simplify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.lanrelio.libs.android.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import valnetor.android.widget.tablayout.TabLayout;

@RunWith(RobolectricTestRunner.class)
public class SimplifyQrcodeFragmentTest {

    @Test
    public void eachCodeTabShowsItsCodePage() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so it applies when the activity and the fragment inflate
        // their views.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SimplifyQrcodeFragment()).commitNow();
        // Drains work posted while the fragment was added before the tabs are read.
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = host.findViewById(R.id.tab_layout);
        ViewPager2 pages = host.findViewById(R.id.vp_qrcode);
        assertEquals(3, tabs.getTabCount());
        assertEquals("公交码", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("健康码", String.valueOf(tabs.getTabAt(2).getText()));

        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages.getCurrentItem());
        // Measuring and laying out at 1080 × 1920 makes ViewPager2's inner RecyclerView bind the
        // current page; without this, the view holder lookup below finds nothing.
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1920);
        // Child 0 of ViewPager2 is its internal RecyclerView, and position 1 is the page that the
        // selected tab chose.
        TextView source = ((androidx.recyclerview.widget.RecyclerView) pages.getChildAt(0))
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_qrcode_source);
        assertEquals("数据来源：全国一体化政务服务平台", source.getText().toString());
        assertEquals(View.VISIBLE, source.getVisibility());
    }
}
