/*
 * Opens the permissions list and checks that it has five rows and what the camera row shows. After
 * the camera permission is granted through the shadow application and the activity goes through
 * stop and resume, that row must read as allowed while row 3 keeps its action word.
 */
package com.lanrelio.libs.android.main.mine

import android.Manifest
import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lanrelio.libs.android.main.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UsedSystemPermissionsActivityTest {

    /**
     * The list is measured and laid out at 1080 by 4000 px before each lookup, so view holders
     * exist. Without layout the lookup gives null and the cast throws.
     */
    private fun RecyclerView.row(position: Int): PermissionViewHolder {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position) as PermissionViewHolder
    }

    @Test
    fun listsTheAppsPermissionsAndShowsAGrantedOneAsAllowed() {
        val controller = Robolectric.buildActivity(UsedSystemPermissionsActivity::class.java).setup()
        val list = controller.get().requireViewById<RecyclerView>(R.id.rv_list)

        assertEquals(5, list.adapter!!.itemCount)
        assertEquals("请允许使用您的“相机“权限", list.row(0).binding.tvTitle.text.toString())
        assertEquals("去设置", list.row(0).binding.tvAction.text.toString())

        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        // The full stop and restart make the activity resume again after the grant.
        controller.pause().stop().restart().start().resume()

        assertEquals("已允许", list.row(0).binding.tvAction.text.toString())
        assertEquals("去设置", list.row(3).binding.tvAction.text.toString())
    }
}
