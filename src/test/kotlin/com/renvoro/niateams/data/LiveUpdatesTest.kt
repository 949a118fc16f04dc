package com.renvoro.niateams.data

import android.os.Looper
import app.SecureStore
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.backend.obj
import testsupport.StandInTest

@RunWith(RobolectricTestRunner::class)
class LiveUpdatesTest : StandInTest() {
    /**
     * These are getters, so each use finds the current singleton rather than one captured when the
     * test was built.
     */
    private val store get() = SessionStore.getInstance(ctx)
    private val socket get() = WebSocketClient.getInstance(ctx)
    private fun listed(id: String) = store.followingSessions.value.first { it.id == id }

    private fun connectAs(username: String) {
        signIn(username)
        runBlocking { store.loadFollowingSessions() }
        socket.connect()
        waitUntil("auth_ok") { socket.connected.value }
    }

    /**
     * Sends the pairs as one JSON object to that session's live subscribers.
     */
    private fun emit(sessionId: String, vararg event: Pair<String, Any?>) = backend.emit(sessionId, obj(*event))

    @After
    fun closeSocket() = socket.disconnect()

    @Test
    fun runEventsSetTheListCaption() {
        connectAs("alice")
        emit("s_review", "type" to "turn_start")
        waitUntil("running") { listed("s_review").running == true }
        emit("s_review", "type" to "thinking_start")
        waitUntil("thinking caption") { listed("s_review").runningPreview == "思考中…" }
        emit("s_review", "type" to "text_delta", "delta" to "第一行\n第二行")
        // A multi-line delta captions only its first line.
        waitUntil("text caption") { listed("s_review").runningPreview == "第一行" }
        emit("s_review", "type" to "tool_call_start", "name" to "bash", "description" to "ls -la")
        // A tool caption is "name: description".
        waitUntil("tool caption") { listed("s_review").runningPreview == "bash: ls -la" }
        // A delta tagged with subagentToolCallId arrives just before turn_end, and the caption
        // must still end up null.
        emit("s_review", "type" to "text_delta", "delta" to "子任务", "subagentToolCallId" to "sub-1")
        emit("s_review", "type" to "turn_end")
        waitUntil("caption cleared") { listed("s_review").runningPreview == null }
    }

    @Test
    fun updatesLandInTheOrderSent() {
        connectAs("alice")
        // About 600,000 characters, so the first update is far larger than the second. The small
        // one must not overtake it.
        val longMessage = "日志第一行\n".repeat(100_000)
        emit("s_notes", "type" to "session_update", "title" to "旧标题", "lastMessage" to longMessage)
        emit("s_notes", "type" to "session_update", "title" to "新标题", "private" to false)
        waitUntil("both updates") { listed("s_notes").lastMessagePreview == longMessage && listed("s_notes").isPrivate == false }
        // Both updates set the title, and the later one wins.
        assertEquals("新标题", listed("s_notes").title)
    }

    @Test
    fun errorAndSessionUpdateLandInTheirFields() {
        connectAs("alice")
        emit("s_notes", "type" to "turn_start")
        waitUntil("running") { listed("s_notes").running == true }
        // An error ends the run: running goes false and lastErrorText takes the message.
        emit("s_notes", "type" to "error", "turnId" to "turn_9", "code" to "rate_limited", "message" to "请求过于频繁",
            "detail" to "稍后再试", "timestamp" to 1.75e12)
        waitUntil("error") { listed("s_notes")._currentError != null }
        val error = listed("s_notes")._currentError!!
        assertEquals(listOf("turn_9", "rate_limited", "请求过于频繁", "稍后再试"), listOf(error.turnId, error.code, error.message, error.detail))
        assertEquals("请求过于频繁", listed("s_notes").lastErrorText)
        assertEquals(false, listed("s_notes").running)

        // The preview joins lastMessageUser and lastMessage with ": ". A JSON null for lastError
        // clears _currentError.
        emit("s_notes", "type" to "session_update", "title" to "排期", "lastMessage" to "周一见", "lastMessageUser" to "Bob",
            "running" to true, "private" to false, "lastError" to kotlinx.serialization.json.JsonNull)
        waitUntil("update") { listed("s_notes").title == "排期" }
        val s = listed("s_notes")
        assertEquals("Bob: 周一见", s.lastMessagePreview)
        assertEquals(true, s.running)
        assertEquals(false, s.isPrivate)
        assertNull(s._currentError)
    }

    @Test
    fun messagesMentionsCardsAndNewSessions() {
        connectAs("alice")
        synchronized(backend.state) {
            backend.state.post(backend.state.sessions.getValue("s_report"), backend.state.users.getValue("u_bob"), "@Alice 请看测试部分", null, null, null)
        }
        // A mention stamps lastMentionedAt on Alice's follower entry in the listed session.
        waitUntil("mention") { listed("s_report").followers!!.first { it.userId == "u_alice" }.lastMentionedAt != null }
        assertEquals("Bob: @Alice 请看测试部分", listed("s_report").lastMessagePreview)

        backend.setPendingCards("s_report", 5)
        waitUntil("card count") { store.pendingCardCounts.value["s_report"] == 5 }

        // Created over REST, the session must still reach the list through live updates, with no
        // reload.
        val created = runBlocking { BackendApi.getInstance(ctx).createSession("t_dev", "另开一个会话", null, null) }
        waitUntil("new session listed") { store.followingSessions.value.any { it.id == created.id } }
    }

    @Test
    fun givesUpAfterThreeAuthErrors() {
        signIn("alice")
        // Overwritten after sign-in, so the socket's auth is rejected.
        SecureStore.save(ctx, "auth-token", "expired-token")
        socket.connect()
        waitUntil("auth failed") { socket.authFailed.value }
        assertFalse(socket.connected.value)
        afterTheSocketFails()
        assertFalse(store.panelExpanded.value)
    }

    @Test
    fun thePanelStaysClosedAfterADisconnect() {
        connectAs("alice")
        socket.disconnect()
        afterTheSocketFails()
        assertFalse(store.panelExpanded.value)
    }

    /** Waits for the dropped socket's failure callback, then runs the main looper past the panel's one-second delay. */
    private fun afterTheSocketFails() {
        // The failure is seen only through the "WebSocket" log tag.
        waitUntil("the socket's failure") { ShadowLog.getLogsForTag("WebSocket").any { it.msg.startsWith("onFailure") } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }
}
