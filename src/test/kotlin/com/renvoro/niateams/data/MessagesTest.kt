package com.renvoro.niateams.data

import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandInTest

@RunWith(RobolectricTestRunner::class)
class MessagesTest : StandInTest() {
    private val api get() = BackendApi.getInstance(ctx)
    /**
     * Copied under the lock so the list can be read after the lock is released.
     */
    private fun messages(sessionId: String) = synchronized(backend.state) { backend.state.sessions.getValue(sessionId).messages.toList() }

    @Test
    fun mentionSearchFindsUsers() {
        signIn("alice")
        // The query "bo" with limit 8 must match Bob alone.
        val found = runBlocking { api.searchUsers("bo", null, 8) }
        assertEquals(listOf("u_bob"), found.map { it.userId })
        assertEquals("Bob", found.single().displayName)
    }

    @Test
    fun transcriptPatchReplacesTheMessageText() {
        signIn("alice")
        val sent = runBlocking { api.sendMessage("s_review", "语音转写初稿") }
        val reply = runBlocking { api.patchTranscript("s_review", sent.messageId, "语音转写终稿", emptyList()) }
        assertTrue(reply.applied)
        assertEquals("语音转写终稿", messages("s_review").single { it._id == sent.messageId }.content)
    }

    @Test
    fun sendingTwiceWithOneClientIdPostsOnce() {
        signIn("bob")
        val before = messages("s_login").size
        val first = runBlocking { api.sendMessage("s_login", "再试一次", clientId = "c-1", metadata = mapOf("source" to "voice")) }
        // The second send has no metadata. The same clientId still returns the first messageId.
        val again = runBlocking { api.sendMessage("s_login", "再试一次", clientId = "c-1") }
        assertEquals(first.messageId, again.messageId)
        assertEquals(before + 1, messages("s_login").size)
    }

    @Test
    fun retryRepeatsServerErrorsButNotClientErrors() {
        var calls = 0
        val result = runBlocking {
            // delay and logger are no-ops, so retries run at once. Two 503s and then success make
            // 3 calls.
            sendWithRetry({ if (++calls < 3) throw BackendApi.ApiException(503, null) else "ok" }, delay = {}, logger = { _, _ -> })
        }
        assertEquals("ok", result)
        assertEquals(3, calls)

        calls = 0
        // A 409 is not retried: there is one call, and it surfaces as an IOException.
        assertThrows(IOException::class.java) {
            runBlocking { sendWithRetry<String>({ calls++; throw BackendApi.ApiException(409, null) }, delay = {}, logger = { _, _ -> }) }
        }
        assertEquals(1, calls)
    }
}
