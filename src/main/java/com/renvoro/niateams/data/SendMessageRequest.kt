/*
 * Serializable payload holding message content, plus an optional client message id, attachments
 * and string metadata that each default to null.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class SendMessageRequest(
    val content: String,
    val clientMessageId: String? = null,
    val attachments: List<Attachment>? = null,
    val metadata: Map<String, String>? = null
)
