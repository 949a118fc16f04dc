package com.renvoro.niateams.ui.web

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import app.webcache.NiaBridge
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ChatTest

/** What the chat page posts to the app: its links as LinkHandler routes them, and its requests. */
@RunWith(RobolectricTestRunner::class)
class ChatLinksTest : ChatTest() {
    private fun gone(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty()

    /**
     * A start can be recorded on either the activity's shadow or the application's, depending on
     * which context started it.
     */
    private fun startedActivity() = shadowOf(compose.activity).nextStartedActivity ?: shadowOf(ctx).nextStartedActivity

    @Test
    fun aSubagentLinkOpensTheSubagentScreenWhoseLinksOpenInTheBrowser() {
        open("alice", "s_report")
        post("niaLink", """{"type":"subagent","url":"https://chat-service.example/agents/runs/42"}""")
        await("子任务")
        val subagent = shadowOf(webViews().last())
        // The chat-service link is loaded on the web host, with the same path.
        assertEquals("https://web.example/agents/runs/42", subagent.lastLoadedUrl)
        (subagent.getJavascriptInterface("NiaAndroid") as NiaBridge).niaLink("https://docs.example/run-42")
        val browser = startedActivity()
        assertEquals(InAppBrowserActivity::class.java.name, browser.component?.className)
        assertEquals("https://docs.example/run-42", browser.getStringExtra("url"))

        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitUntil(10_000) { gone("子任务") }
        // Back closes only the subagent screen: one WebView is left and the chat was not left
        // (backs stays 0).
        assertEquals(1, webViews().size)
        assertEquals(0, backs)
    }

    @Test
    fun aSessionLinkOpensThatSession() {
        open("alice", "s_report")
        post("niaLink", """{"type":"session","url":"https://chathub.example/chat/s_review"}""")
        await("首页设计稿评审")
        // A chathub address opens that session's embed page on chat-service.
        assertEquals("https://chat-service.example/embed/chat/s_review", shadowPage.lastLoadedUrl)
    }

    @Test
    fun webLinksOpenInTheInAppBrowserAnExternalOneOnceConfirmed() {
        open("alice", "s_report")
        post("niaLink", """{"type":"link","url":"https://docs.example/guide"}""")
        // A plain link opens at once; "external-confirm" below waits for "打开".
        assertEquals("https://docs.example/guide", startedActivity().getStringExtra("url"))

        post("niaLink", """{"type":"external-confirm","url":"https://elsewhere.example/"}""")
        await("打开外部链接？")
        await("打开").performClick()
        val browser = startedActivity()
        assertEquals(InAppBrowserActivity::class.java.name, browser.component?.className)
        assertEquals("https://elsewhere.example/", browser.getStringExtra("url"))
    }

    @Test
    fun thePagesRequestsMentionANewSessionAndASignIn() {
        open("alice", "s_report")
        post("niaMention", """{"userId":"u_bob","displayName":"Bob","username":"bob"}""")
        await(description = "切换到键盘").performClick()
        compose.onNode(hasSetTextAction()).assert(hasText("@Bob", substring = true))
        post("niaNewSession", "{}")
        // The page's request reaches the host as one new-session call.
        assertEquals(1, newSessions)
        post("feishuOAuth", """{"url":"https://open.feishu.example/authorize?state=x"}""")
        // The sign-in URL is opened unchanged, including its query.
        assertEquals("https://open.feishu.example/authorize?state=x", startedActivity().getStringExtra("url"))
    }
}
