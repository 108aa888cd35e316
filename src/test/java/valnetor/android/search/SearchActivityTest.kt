/*
 * Robolectric tests for the search screen: a typed query shows the server's results, the search
 * history keeps each query once and can be cleared, and RoundCornerTransform keeps its own radius.
 * Searches are started the way the keyboard's search key starts them, through onEditorAction.
 * Results arrive asynchronously, so awaitShown polls the main looper and lays out the result list
 * until the expected text appears. texts flattens a view tree into its TextView strings, and both
 * the result and history checks compare against that.
 */
package valnetor.android.search

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import valnetor.android.search.util.RoundCornerTransform

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    /**
     * Depth-first and in child order; views that are neither TextViews nor ViewGroups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls for up to 10 seconds. Each round idles the main looper and, while the result list is
     * on screen, lays it out 1080 wide and at most 4000 tall so its rows bind. It returns the
     * first snapshot that contains the text. On timeout it returns the last snapshot, which may be
     * empty, so the caller's assertion message shows what was on screen.
     */
    private fun awaitShown(activity: SearchActivity, text: String): List<String> {
        val deadline = System.currentTimeMillis() + 10_000
        var shown = emptyList<String>()
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val list = activity.findViewById<RecyclerView>(R.id.rcy_result)
            if (list != null && list.isShown) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
                list.layout(0, 0, 1080, 4000)
                shown = texts(list)
                if (shown.any { it.contains(text) }) return shown
            }
            Thread.sleep(20)
        }
        return shown
    }

    @Test
    fun typedQueryShowsTheServersResults() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val box = activity.findViewById<EditText>(R.id.et_search)!!
        box.setText("社保")
        // Triggers the same action as the keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val shown = awaitShown(activity, "社保查询")
        assertTrue(shown.toString(), shown.contains("社保查询"))
        // The query is still in the box after the results appear.
        assertEquals("社保", box.text.toString())
    }

    /**
     * Waits for a result containing the query itself. The return value is ignored, so a search
     * that shows nothing just costs the 10-second wait.
     */
    private fun search(activity: SearchActivity, query: String) {
        val box = activity.findViewById<EditText>(R.id.et_search)!!
        box.setText(query)
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        awaitShown(activity, query)
    }

    /**
     * Returns an empty list when the history section is hidden. Otherwise it drops empty texts and
     * the "⌄" label, which leaves only the history entries.
     */
    private fun history(activity: SearchActivity): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        val section = activity.findViewById<View>(R.id.cl_history)!!
        return if (section.isShown) texts(activity.findViewById(R.id.rcy_history)!!).filter { it.isNotEmpty() && it != "⌄" } else emptyList()
    }

    @Test
    fun historyKeepsARepeatedSearchOnceAndIsClearedOnDemand() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search(activity, "公积金")
        search(activity, "社保")
        search(activity, "公积金")
        // Backing out of the results is what puts the history section back on screen; history sees
        // an empty list while it is hidden.
        activity.onBackPressed()
        // A repeated search keeps one entry.
        val kept = history(activity)
        assertEquals(kept.toString(), 2, kept.size)
        assertEquals(setOf("公积金", "社保"), kept.toSet())

        // The delete icon reveals the delete-all option, which asks for confirmation in a dialog.
        activity.findViewById<View>(R.id.iv_delete_history)!!.performClick()
        activity.findViewById<View>(R.id.tv_del_all)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Same depth-first search for a TextView with the given text as in the privacy tests,
        // returning null if there is none.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == "确定") v else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(dialog.window!!.decorView)!!.performClick()
        val deadline = System.currentTimeMillis() + 5_000
        // Polls for up to 5 seconds, idling the main looper through history on each check. The
        // final assertEquals then reports any entries that remain.
        while (history(activity).isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(emptyList<String>(), history(activity))
    }

    /**
     * NATIVE graphics mode makes Robolectric actually draw into bitmaps, so the pixel alpha values
     * below are real.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRoundCornerTransformKeepsItsRadiusWhenAnotherIsMade() {
        val small = RoundCornerTransform(4)
        // A second instance with a much larger radius is made before the first one is used. The
        // pixel checks fail if the first instance picks up the 40 dp radius.
        RoundCornerTransform(40)
        val source = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val rounded = small.transform(ApplicationProvider.getApplicationContext(), BitmapResource.obtain(source, BitmapPoolAdapter())!!, 100, 100).get()
        // A pixel inside a corner drawn with 4 dp, outside one drawn with 40 dp.
        val inside = (3 * Resources.getSystem().displayMetrics.density).toInt()
        // The outermost corner pixel is transparent for any positive radius.
        assertEquals(0, Color.alpha(rounded.getPixel(0, 0)))
        // At a density of 1, inside is 3, so the pixel checked is (3,3). With a 4 dp corner the
        // arc centre is at (4,4), about 1.4 px away, so the pixel stays opaque. With a 40 dp
        // corner the centre is at (40,40), about 52 px away, beyond the radius, so the pixel would
        // be cut.
        assertEquals(255, Color.alpha(rounded.getPixel(inside, inside)))
    }
}
