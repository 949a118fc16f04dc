/*
 * Describes a message as the server returns it after sending; profile fields and attachments left
 * out of the JSON become null.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class SendMessageResponse(
    val messageId: String,
    val userId: String,
    val userName: String? = null,
    val avatarUrl: String? = null,
    val bio: String? = null,
    val content: String,
    val attachments: List<Attachment>? = null,
    val timestamp: Long
)
