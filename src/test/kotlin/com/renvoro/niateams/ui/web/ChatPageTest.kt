package com.renvoro.niateams.ui.web

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import androidx.compose.ui.test.performClick
import app.SecureStore
import app.webcache.WebViewPool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ChatTest

/** The chat page: its WebView, the bridge and the token, the pool's warm view, the loading, timeout and failure overlays. */
@RunWith(RobolectricTestRunner::class)
class ChatPageTest : ChatTest() {
    private fun gone(text: String) = compose.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isEmpty()

    @Test
    fun aSessionOpensItsChatPageWithTheBridgeAndTheSignedInToken() {
        open("alice", "s_report")
        await("周报整理")
        await("加载中…")
        assertEquals("https://chat-service.example/embed/chat/s_report", shadowPage.lastLoadedUrl)
        assertTrue(shadowPage.getJavascriptInterface("NiaAndroid") is app.webcache.NiaBridge)
        // Without document-start scripts (as here), the page gets the token as it starts.
        shadowPage.webViewClient.onPageStarted(page, shadowPage.lastLoadedUrl, null)
        val token = SecureStore.read(ctx, "auth-token")!!
        // The injected value is the stored "auth-token", written as a quoted string.
        assertTrue(shadowPage.lastEvaluatedJavascript.contains("localStorage.setItem('token', \"$token\")"))
        post("niaReady")
        // "niaReady" from the page removes the loading overlay.
        assertTrue(gone("加载中…"))
        // Once a chat is shown, the pool warms a WebView for the next one.
        compose.mainClock.advanceTimeBy(2_000)
        mainThreadIdle()
        assertTrue(WebViewPool.hasWarmWebView)
    }

    @Test
    fun theWarmWebViewIsHandedOverAndNavigatedToTheSession() {
        signIn("alice")
        WebViewPool.prewarm(ctx)
        // The warmed view is private to the pool and is read by reflection to reach its bridge.
        val warm = WebViewPool::class.java.getDeclaredField("warmedWebView").apply { isAccessible = true }.get(WebViewPool) as android.webkit.WebView
        (shadowOf(warm).getJavascriptInterface("NiaAndroid") as app.webcache.NiaBridge).niaBridgeReady("")
        waitUntil("the warm view ready") { WebViewPool.isReady }
        open("alice", "s_report")
        // The handed-over view keeps its preload URL; the session is reached through a script call
        // instead of a new load.
        assertEquals("https://app.example/embed/preload", shadowPage.lastLoadedUrl)
        waitUntil("the navigation") { shadowPage.lastEvaluatedJavascript?.contains("__niaNativeNavigate(\"s_report\")") == true }
        post("niaReady")
        assertTrue(gone("加载中…"))
    }

    @Test
    fun aSlowPageTimesOutAndAFailedOneFailsBothReloadOnRetry() {
        open("alice", "s_report")
        // 16 s of main-clock time with no "niaReady" brings up the timeout overlay.
        compose.mainClock.advanceTimeBy(16_000)
        await("加载超时").assertExists()
        await("重试").performClick()
        // Retry reloads the page once; the count adds up, so it is 2 after the second retry.
        assertEquals(1, shadowPage.reloadInvocations)
        await("加载中…")

        val request = object : WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse("https://chat-service.example/embed/chat/s_report")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = mapOf<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        // A main-frame host-lookup error brings up the failure overlay.
        shadowPage.webViewClient.onReceivedError(page, request, error)
        await("加载失败")
        await("重试").performClick()
        assertEquals(2, shadowPage.reloadInvocations)
        await("加载中…")
    }
}
