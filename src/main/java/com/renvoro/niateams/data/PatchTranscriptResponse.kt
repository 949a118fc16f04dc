/*
 * Serializable result flags; only ok is required, applied defaults to false.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class PatchTranscriptResponse(
    val ok: Boolean,
    val applied: Boolean = false,
)
