package filepreview

import android.content.MutableContextWrapper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import androidx.compose.ui.test.performClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Session
import testsupport.AppTest

/** The file preview, opened by a file link of the chat's page: the file's page with the NiaAndroid bridge. */
@RunWith(RobolectricTestRunner::class)
class FilePreviewTest : AppTest("alice") {
    /**
     * Every WebView under root, depth first. Callers use single(), so the screen must show exactly
     * one page.
     */
    private fun webViews(root: View = compose.activity.window.decorView): List<WebView> = when (root) {
        is WebView -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { webViews(root.getChildAt(it)) }
        else -> listOf()
    }

    /** The shown page posts a link to the app's bridge. */
    private fun postLink(url: String, type: String = "file") {
        // Called through reflection because the bridge's class is not referenced here. niaLink
        // takes the link as JSON.
        val bridge = shadowOf(webViews().single()).getJavascriptInterface("NiaAndroid")
        bridge.javaClass.getMethod("niaLink", String::class.java).invoke(bridge, """{"type":"$type","url":"$url"}""")
    }

    @Test
    fun aFileLinkOfTheChatOpensTheFilePageWhoseFileLinksOpenTheirFiles() {
        await(tag = "list-item-session-s_report").performClick()
        // The chat is loading, so its page and bridge exist before the link is posted.
        await("加载中…")
        postLink("https://app.example/f/t_dev/docs/plan.md")
        await("plan.md")
        assertEquals("https://app.example/f/t_dev/docs/plan.md", shadowOf(webViews().single()).lastLoadedUrl)

        // A 24-hex team id instead of t_dev: such a file link must open the file page too.
        val team = "0123456789abcdef01234567"
        postLink("https://app.example/f/$team/docs/a.md")
        await("a.md")
        assertEquals("https://app.example/f/$team/docs/a.md", shadowOf(webViews().single()).lastLoadedUrl)

        // A session link of the file's page opens that session's chat.
        val id = "0123456789abcdef89abcdef"
        synchronized(backend.state) { backend.state.sessions[id] = Session(id, "t_dev", "排期讨论", createdBy = "u_alice", createdAt = "2025-06-06T00:00:00Z", updatedAt = "2025-06-06T00:00:00Z") }
        postLink("https://app.example/chat/$id", type = "session")
        await("排期讨论")
        await("加载中…")
    }

    @Test
    fun anotherFileGivenToTheOpenScreenLoadsInANewPageAndTheOldOneGoesBack() {
        // Kept as state, so assigning path recomposes the already-open screen.
        var path by mutableStateOf("docs/plan.md")
        compose.runOnUiThread { compose.activity.setContent { FilePreviewScreen("t_dev", path, null, {}, { _, _ -> }, {}) } }
        await("plan.md")
        val first = webViews().single()
        path = "docs/a.md"
        await("a.md")
        val shown = webViews().single()
        assertEquals("https://app.example/f/t_dev/docs/a.md", shadowOf(shown).lastLoadedUrl)
        // The new page is bound to the activity.
        assertSame(compose.activity, (shown.context as MutableContextWrapper).baseContext)
        // The replaced page is rebased onto the application context, so it no longer holds the
        // activity.
        assertSame(compose.activity.applicationContext, (first.context as MutableContextWrapper).baseContext)
    }
}
