package com.renvoro.niateams.ui.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.placeCursorAtEnd
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.renvoro.niateams.data.BackendApi
import com.renvoro.niateams.data.UserSearchResult
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runTest
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ChatTest
import ui.web.ChatComposerState

/** The banners and the input bar: joining, retrying a failed session, sending (with mentions, session links, files). */
@RunWith(RobolectricTestRunner::class)
class ChatComposerTest : ChatTest() {
    /**
     * True when no node with this text is on screen.
     */
    private fun gone(text: String) = compose.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isEmpty()

    private fun type(text: String) {
        // The text field exists only after "切换到键盘" is tapped; the button is tapped only when no
        // field is shown, so later calls type into the field already there.
        if (compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty()) await(description = "切换到键盘").performClick()
        compose.onNode(hasSetTextAction()).performTextInput(text)
    }

    private fun lastMessage(id: String) = stored(id) { it.messages.last() }

    @Test
    fun aNonParticipantJoinsFromTheBanner() {
        open("bob", "s_review")
        await("加入会话后可以发送消息")
        await("加入会话").performClick()
        waitUntil("bob following") { stored("s_review") { s -> s.followers.any { it.userId == "u_bob" && it.following } } }
        compose.waitUntil(10_000) { gone("加入会话后可以发送消息") }
    }

    @Test
    fun aFailedSessionIsRetriedFromTheErrorBanner() {
        open("bob", "s_login")
        await("模型调用超时")
        await("重试").performClick()
        waitUntil("the error cleared") { stored("s_login") { it.lastError == null } }
        compose.waitUntil(10_000) { gone("模型调用超时") }
    }

    @Test
    fun aMessageIsSentAndEchoedIntoThePage() {
        open("alice", "s_report")
        type("今天的周报发了吗")
        await(description = "发送").performClick()
        waitUntil("the message") { lastMessage("s_report").content == "今天的周报发了吗" }
        val sent = lastMessage("s_report")
        // The optimistic echo is sent to the page by evaluateJavascript and carries the id the
        // server gave the message, its content and its session as JSON.
        compose.waitUntil(10_000) { shadowPage.lastEvaluatedJavascript?.contains("__niaOptimisticMessage") == true }
        val echo = shadowPage.lastEvaluatedJavascript
        assertTrue(echo.contains("\"id\":\"${sent._id}\"") && echo.contains("\"content\":\"今天的周报发了吗\"") && echo.contains("\"_sessionId\":\"s_report\""))
        // After sending, the input is emptied.
        compose.onNode(hasSetTextAction()).assertTextEquals("")
    }

    @Test
    fun aMentionIsPickedFromTheOrganisationsUsers() {
        open("alice", "s_report")
        type("请 @Bo")
        // Picking the suggestion replaces "@Bo" with the display name, which is why the content
        // starts with "请 @Bob".
        await("@bob").performClick()
        type("看一下")
        await(description = "发送").performClick()
        waitUntil("the message") { lastMessage("s_report").content.startsWith("请 @Bob") }
        waitUntil("bob mentioned") { stored("s_report") { s -> s.followers.first { it.userId == "u_bob" }.lastMentionedAt != null } }
    }

    @Test
    fun aSessionLinkIsPickedFromTheRecentSessionsAndSentAsItsAddress() {
        open("alice", "s_report")
        type("参考 #首页")
        // "#首页" matches the recent session 首页设计稿评审, which is s_review.
        await("首页设计稿评审").performClick()
        await(description = "发送").performClick()
        // A session link is sent as its chat-service address, not as its title.
        waitUntil("the message") { lastMessage("s_report").content.contains("https://chat-service.example/chat/s_review") }
    }

    @Test
    fun aFileFromTheAttachmentSheetIsUploadedAndSentWithTheMessage() {
        open("alice", "s_report")
        await(description = "附件").performClick()
        await("照片图库")
        await("选择文件").performClick()
        val activity = shadowOf(compose.activity)
        val picker = activity.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val file = File(ctx.cacheDir, "notes.txt").apply { writeText("本周要点") }
        // The picker's result is delivered by hand as a file URI under the cache directory.
        activity.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Sending waits until this content description reports the file as uploaded.
        await(description = "附件 notes.txt，已上传")
        type("附件见上")
        await(description = "发送").performClick()
        waitUntil("the message") { lastMessage("s_report").content == "附件见上" }
        val attachment = (lastMessage("s_report").attachments as JsonArray).single().jsonObject
        assertEquals("notes.txt", attachment["name"]!!.jsonPrimitive.content)
    }

    @Test
    fun aMentionSearchOvertakenByNewerInputLeavesTheLoadingToTheNewerOne() = runTest {
        signIn("alice")
        val composer = ChatComposerState(TextFieldState("@b"))
        val job = mutableStateOf<Job?>(null)
        val suggestions = mutableStateOf<List<UserSearchResult>>(emptyList())
        val loading = mutableStateOf(false)
        // Each call starts a search for the field's current text in org_main, keeping its job in
        // job.
        val search = { invokeWithScope(this, composer, job, mutableStateOf("org_main"), suggestions, loading, BackendApi.getInstance(ctx)) }
        search()
        // After 300 ms of virtual time the first search's job is in job, and it is kept before it
        // is overtaken.
        advanceTimeBy(300)
        val first = job.value!!
        // The text becomes "@bo", with the cursor at the end.
        composer.textFieldState.edit { append("o"); placeCursorAtEnd() }
        search()
        first.join()
        // When the overtaken search ends, loading is still true, because the newer search is still
        // running.
        assertTrue(loading.value)
        job.value!!.join()
        assertEquals(listOf("bob"), suggestions.value.map { it.username })
        // Only bob matches "bo", and loading is cleared by the search that set it last.
        assertFalse(loading.value)
    }
}
