/*
 * Drives LoginModeSettingsActivity's Compose screen through its semantics tree. It checks that the
 * default mode starts selected, that tapping another mode moves the selection, and that the back
 * node finishes the activity. Nodes are found by visible text or content description and clicked
 * through their OnClick semantics action rather than by touch input.
 */
package valnetor.android.main.compose.mine

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginModeSettingsActivityTest {

    @Test
    fun aTappedModeIsChosenAndBackCloses() {
        val controller = Robolectric.buildActivity(LoginModeSettingsActivity::class.java).setup()
        val screen = controller.get()
        // Two levels below android.R.id.content, the casts expect the Compose root that implements
        // ViewRootForTest; a different view nesting makes this line throw a ClassCastException.
        val root = (screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // single() fails if no node, or more than one node, carries the label. The merged tree
        // (true) folds child text into its clickable parent, so the node found also holds OnClick.
        fun node(label: String): SemanticsNode = root.semanticsOwner.getAllSemanticsNodes(true).single { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true ||
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true
        }
        // Advances the main looper's clock by 500 ms so recomposition and animation frames run
        // before the next check.
        fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        frames()
        assertEquals(true, node("本机号码一键登录").config[SemanticsProperties.Selected])
        assertEquals(false, node("刷脸登录").config[SemanticsProperties.Selected])

        // Invokes the click handler directly; config[...] throws if the node has no OnClick entry.
        node("刷脸登录").config[SemanticsActions.OnClick].action!!()
        frames()
        assertEquals(false, node("本机号码一键登录").config[SemanticsProperties.Selected])
        assertEquals(true, node("刷脸登录").config[SemanticsProperties.Selected])

        node("back").config[SemanticsActions.OnClick].action!!()
        assertTrue(screen.isFinishing)
        // Drives the activity to destroyed once the assertions are done.
        controller.destroy()
    }
}
