/*
 * Serializable text and attachments; with no defaults, decoding requires both fields.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class PatchTranscriptRequest(
    val text: String,
    val attachments: List<Attachment>,
)
