/*
 * Runs a page's upload request from start to finish under Robolectric. A hand-made
 * FileChooserParams asks for PDFs, the fragment opens on the activity, and the test waits for its
 * list to fill and clicks the first row. It then checks that the launched intent targets the one
 * registered files app with the PDF type, and sends a result back so the callback receives the
 * picked uri. The package manager must know the files app before the chooser opens, and the main
 * looper has to be idled both for the fragment to attach and for its list to fill.
 */
package valnetor.android.webcontainer.utils

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.webkit.WebChromeClient
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import valnetor.android.util.AppContext

/** A page's upload field: the chooser lists the apps that can answer it, and the picked file goes back to the page. */
@RunWith(RobolectricTestRunner::class)
class FileChooserDialogFragmentTest {

    @Test
    fun anUploadFieldGetsTheFilePickedInAFilesApp() {
        // AppContext keeps the JVM's first application: let it see this test's activity too.
        val recorder = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
        val app = RuntimeEnvironment.getApplication()
        // The recorder is registered only when AppContext holds a different application than this
        // test's.
        if (AppContext.application !== app) app.registerActivityLifecycleCallbacks(recorder)
        // setup() takes the activity through create, start and resume before the chooser is shown.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = screen.get()
        val files = ComponentName("com.example.files", "com.example.files.PickActivity")
        // The activity has to exist in the package manager before an intent filter can be attached
        // to it.
        shadowOf(activity.packageManager).addActivityIfNotPresent(files)
        // The filter takes ACTION_GET_CONTENT with the openable category and any type, so a
        // request for a PDF resolves to this one app.
        shadowOf(activity.packageManager).addIntentFilterForActivity(files, IntentFilter(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_OPENABLE)
            addDataType("*/*")
        })
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("application/pdf")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence = "上传材料"
            override fun getFilenameHint(): String? = null
            // createIntent returns an empty Intent, so the PDF type checked below can only come
            // from getAcceptTypes.
            override fun createIntent() = Intent()
        }
        var answer: Array<Uri>? = null

        FileChooserDialogFragment().showFileChooser(params) { answer = it } // what the container's chrome client does
        // Idling runs the pending fragment transaction, so the fragment is in the manager on the
        // next line.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if no chooser fragment or more than one was added.
        val chooser = activity.supportFragmentManager.fragments.filterIsInstance<FileChooserDialogFragment>().single()
        val list = chooser.requireView() as RecyclerView
        // The list fills later, so the loop polls for up to 10 seconds, idling the looper about
        // every 20 ms. If it never fills, the later !! throws.
        val deadline = System.currentTimeMillis() + 10_000
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Without an explicit measure and layout the RecyclerView creates no view holders, so
        // position 0 would have none to click.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 600)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // Clicking the row starts the chosen app for a result, and this reads back that intent.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(files, started.intent.component)
        assertEquals("application/pdf", started.intent.type)
        val picked = Uri.parse("content://com.example.files/document/1")
        // This plays the files app returning RESULT_OK with the picked uri as its data.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(picked))

        assertArrayEquals(arrayOf(picked), answer)
        screen.destroy()
    }
}
