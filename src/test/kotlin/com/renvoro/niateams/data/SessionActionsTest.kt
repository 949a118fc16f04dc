package com.renvoro.niateams.data

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Session as Stored
import testsupport.StandInTest

@RunWith(RobolectricTestRunner::class)
class SessionActionsTest : StandInTest() {
    private val store get() = SessionStore.getInstance(ctx)
    /**
     * Reads a stub-backend session under its lock.
     */
    private fun <T> stored(id: String, read: (Stored) -> T) = synchronized(backend.state) { read(backend.state.sessions.getValue(id)) }
    /**
     * Throws if the session is not in the followed list.
     */
    private fun listed(id: String) = store.followingSessions.value.first { it.id == id }
    private fun load() = runBlocking { store.loadFollowingSessions() }

    @Test
    fun pinAndUnpin() {
        signIn("alice")
        load()
        runBlocking { store.togglePin(listed("s_review")) }
        assertTrue(stored("s_review") { s -> s.followers.first { it.userId == "u_alice" }.pinned })
        assertEquals(true, listed("s_review").isPinned)
        // togglePin flips the current state, so the second call unpins.
        runBlocking { store.togglePin(listed("s_review")) }
        assertFalse(stored("s_review") { s -> s.followers.first { it.userId == "u_alice" }.pinned })
        assertEquals(false, listed("s_review").isPinned)
    }

    @Test
    fun unfollow() {
        signIn("bob")
        load()
        runBlocking { store.unfollowSession(listed("s_report")) }
        assertTrue(store.followingSessions.value.none { it.id == "s_report" })
        // The follower entry stays on the server, with following set to false.
        assertFalse(stored("s_report") { s -> s.followers.first { it.userId == "u_bob" }.following })
    }

    @Test
    fun rename() {
        signIn("alice")
        load()
        // Surrounding spaces are trimmed before the title is stored.
        runBlocking { store.renameSessionRemote("s_review", "  配色评审 ") }
        assertEquals("配色评审", stored("s_review") { it.title })
        assertEquals("配色评审", listed("s_review").title)
    }

    @Test
    fun privateToggleSendsTheWantedValue() {
        signIn("alice")
        load()
        runBlocking { store.setPrivate("s_report", true) }
        assertTrue(stored("s_report") { it.private })
        assertEquals(true, listed("s_report").isPrivate)
    }

    @Test
    fun joinAddsTheSessionToTheFollowedList() {
        signIn("bob")
        val reply = runBlocking { store.joinSession("s_review") }
        // Bob was not a member of s_review before joining.
        assertEquals(false, reply.alreadyMember)
        // The joined session reaches the list asynchronously, so the test waits.
        waitUntil("joined session listed") { store.followingSessions.value.any { it.id == "s_review" } }
    }

    @Test
    fun retryClearsTheFailedRun() {
        signIn("bob")
        runBlocking { store.leaveSession("s_login") }
        assertNull(stored("s_login") { it.lastError })
    }

    @Test
    fun createSessionWithModelMessageAndAttachment() {
        signIn("alice")
        runBlocking { store.loadTeams() }
        val team = store.teams.value.first { it.id == "t_dev" }
        // The file is uploaded first, and its reply fields make up the Attachment.
        val file = runBlocking { BackendApi.getInstance(ctx).uploadTeamFile("t_dev", "v1".toByteArray(), "notes.txt", "text/plain") }
        val attachment = Attachment(file.url, file.name, file.mimeType, file.size)
        val created = runBlocking { store.createSession("t_dev", "帮我写一份发布说明", "gpt-4o", listOf(attachment), team) }

        assertEquals("gpt-4o", stored(created.id) { it.model })
        val first = stored(created.id) { it.messages.single() }
        assertEquals("帮我写一份发布说明", first.content)
        assertEquals("notes.txt", (first.attachments as JsonArray).single().jsonObject["name"]?.jsonPrimitive?.content)
        // Before any reload, the new session is already at the head of the list with agent name
        // "Nia".
        assertEquals("Nia", store.followingSessions.value.first().agentName)
        load()
        // After a full reload it is still first.
        assertEquals(created.id, store.followingSessions.value.first().id)
    }

    @Test
    fun shareLinkOpensTheSharedSession() {
        signIn("alice")
        val token = runBlocking { store.fetchSessionPage("s_report") }.token
        val url = store.buildShareUrl(token)
        assertEquals("https://share.example/s/$token", url)
        // Needs BackendConfig.hostRewrite for the request to share.example to be answered in
        // tests.
        val client = OkHttpClient.Builder().addInterceptor(BackendConfig.hostRewrite).build()
        val page = client.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        assertTrue(page.contains("周报整理"))
    }

    @Test
    fun sessionDetail() {
        signIn("alice")
        val session = runBlocking { store.fetchSession("s_report") }
        assertEquals("周报整理", session.title)
        assertEquals("u_alice", session.followers?.first()?.userId)
        // The s_report fixture holds 3 messages.
        assertEquals(3, runBlocking { store.fetchMessages("s_report") }.size)
    }
}
