package start

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.renvoro.niateams.data.AuthManager
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.AppTest

/**
 * The start command's run (tools/start.sh; not one of the tests): the app starts under Robolectric against the
 * backend stand-in, logs in through its form when -Dstart.user / -Dstart.password are set, and writes what the screen
 * shows (after tapping the text -Dstart.tap, when set): its text to target/start/screen.txt and its picture to target/start/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class StartRun : AppTest() {
    @Test
    fun start() {
        // Without start.user, no login is done and the screen is taken as the app starts.
        val user = System.getProperty("start.user").orEmpty()
        if (user.isNotEmpty()) {
            compose.onNodeWithTag("input-login-username").performTextInput(user)
            compose.onNodeWithTag("input-login-password").performTextInput(System.getProperty("start.password").orEmpty())
            compose.onNodeWithTag("btn-login").performClick()
            // The main tabs once the list has loaded, or the login form with its error.
            val auth = AuthManager.getInstance(compose.activity)
            // Waits for either outcome. waitUntil fails the run after 10 s if neither shows.
            compose.waitUntil(10_000) {
                auth.errorMessageFlow.value != null ||
                    compose.onAllNodes(hasTestTag("list-sessions") or hasText("还没有关注的会话")).fetchSemanticsNodes().isNotEmpty()
            }
        }
        // -Dstart.tap: a text to tap before the screen is taken, e.g. 我 for the profile tab.
        System.getProperty("start.tap").orEmpty().takeIf { it.isNotEmpty() }?.let { compose.onNodeWithText(it).performClick() }
        compose.waitForIdle()
        val out = File("target/start").apply { mkdirs() }
        // The unmerged tree lists each text node separately, instead of a button's texts merged
        // into one node.
        val text = compose.onRoot(useUnmergedTree = true).fetchSemanticsNode().texts().joinToString("\n")
        File(out, "screen.txt").writeText(text + "\n")
        val view = compose.activity.window.decorView
        // The decor view's size at w360dp-h780dp-xhdpi (2 px per dp) is 720 × 1560 px.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Quality 100 is ignored for PNG, which is lossless.
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The texts of this node and the nodes in it, in the order they are laid out; an icon shows as [its description]. */
    private fun SemanticsNode.texts(): List<String> {
        // A field's typed text comes first, then plain text, then the description; only the first
        // present counts.
        val own = config.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it.text) }
            ?: config.getOrNull(SemanticsProperties.Text)?.map { it.text }
            ?: config.getOrNull(SemanticsProperties.ContentDescription)?.map { "[$it]" }
            ?: emptyList()
        // A node's own texts come before its children's.
        return own + children.flatMap { it.texts() }
    }
}
