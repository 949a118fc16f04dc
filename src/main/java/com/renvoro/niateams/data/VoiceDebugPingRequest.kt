/*
 * Holds a serializable debug ping for one message in a session, with its outcome and timings.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

/**
 * The last two fields default to null, so callers can leave them out.
 */
@Serializable
data class VoiceDebugPingRequest(
    val sessionId: String,
    val messageId: String,
    val client: String,
    val outcome: String,
    val elapsedMs: Long,
    val finalizeToFinalMs: Long? = null,
    val textLength: Int? = null,
)
