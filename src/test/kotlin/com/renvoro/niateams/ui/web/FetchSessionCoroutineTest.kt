package com.renvoro.niateams.ui.web

import app.transcript.TranscriptCache
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertNull
import org.junit.Test

class FetchSessionCoroutineTest {
    @Test
    fun completingReleasesTheWaitersWithNoTranscriptNotTheSessionId() = runBlocking {
        val cache = TranscriptCache()
        val waiter = async { cache.awaitResult(5_000) }
        // Lets the waiter start awaiting first, so the completion below releases a real waiter
        // instead of coming before any.
        yield()
        FetchSessionCoroutine(cache, "s_report").invoke(this)
        assertNull(waiter.await())
    }
}
