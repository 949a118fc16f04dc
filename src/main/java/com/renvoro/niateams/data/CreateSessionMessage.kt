/*
 * Serializable message holding required text content and an optional attachment list that defaults
 * to null.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class CreateSessionMessage(
    val content: String,
    val attachments: List<Attachment>? = null
)
