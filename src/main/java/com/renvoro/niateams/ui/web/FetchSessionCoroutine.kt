package com.renvoro.niateams.ui.web

import app.transcript.TranscriptCache
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that marks the cache's transcript complete with none, so its waiters stop waiting.
 */
class FetchSessionCoroutine(
    val transcriptCache: TranscriptCache,
    val sessionId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        transcriptCache.complete(null)
    }
}
