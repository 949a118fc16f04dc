package com.renvoro.niateams.ui.web

import android.app.Application
import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.SecureStore
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.keystore.AndroidKeyStoreStandIn

/** The page's links as LinkHandler routes them: web pages into the in-app browser (with its menu), files to downloads. */
@RunWith(RobolectricTestRunner::class)
class InAppBrowserTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Routes through the LinkHandler singleton with the Application, the same context the checks
     * below read started activities from.
     */
    private fun route(payload: String) = LinkHandler.INSTANCE.handlePayload(app, payload)

    /**
     * Depth-first search that returns the first WebView under root, or null when there is none.
     */
    private fun webViewOf(root: View): WebView? = when (root) {
        is WebView -> root
        is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { webViewOf(root.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aWebLinkOpensInTheInAppBrowserWhoseMenuRefreshesCopiesAndOpensOutside() {
        val url = "https://docs.example/guide?id=7"
        assertEquals(LinkHandler.LinkAction.Handled.INSTANCE, route("""{"type":"link","url":"$url"}"""))
        // nextStartedActivity consumes the intent, so the later read only sees what the menu
        // starts.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(InAppBrowserActivity::class.java.name, opened.component?.className)

        ActivityScenario.launch<InAppBrowserActivity>(opened).use { scenario ->
            lateinit var page: WebView
            // Lets composition add the browser's WebView before it is looked up.
            compose.waitForIdle()
            scenario.onActivity { page = webViewOf(it.window.decorView)!! }
            assertEquals(url, shadowOf(page).lastLoadedUrl)

            // The menu is opened again before each item, because choosing an item closes it.
            compose.onNodeWithContentDescription("更多").performClick()
            compose.onNodeWithText("刷新").performClick()
            assertEquals(1, shadowOf(page).reloadInvocations)

            compose.onNodeWithContentDescription("更多").performClick()
            compose.onNodeWithText("复制链接").performClick()
            val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())

            compose.onNodeWithContentDescription("更多").performClick()
            compose.onNodeWithText("在系统浏览器打开").performClick()
            val outside = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, outside.action)
            assertEquals(url, outside.dataString)
        }
    }

    @Test
    fun aDownloadLinkIsFetchedByTheDownloadManagerWithTheSignedInTokenForTheBackendOnly() {
        AndroidKeyStoreStandIn.install()
        SecureStore.prefs = null
        SecureStore.save(app, "auth-token", "tok-123")
        assertEquals(LinkHandler.LinkAction.Handled.INSTANCE,
            route("""{"type":"download","url":"https://backend.example/f/report.pdf"}"""))
        val dm = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertEquals(1, dm.requestCount)
        val request = shadowOf(dm.getRequest(0))
        assertEquals("https://backend.example/f/report.pdf", request.uri.toString())
        assertEquals("report.pdf", request.title)
        // Requests to the backend's host carry the signed-in token as a Bearer header.
        assertEquals("Bearer tok-123", request.requestHeaders.first { it.first == "Authorization" }.second)
        // A page's link to another host is fetched without the sign-in.
        route("""{"type":"download","url":"https://files.example/f/report.pdf"}""")
        // Only User-Agent is sent: no Authorization header goes to another host.
        assertEquals(listOf("User-Agent"), shadowOf(dm.getRequest(1)).requestHeaders.map { it.first })
    }
}
