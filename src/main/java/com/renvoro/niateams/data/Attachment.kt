/*
 * Serializable attachment metadata; durationMs may be absent and then decodes as null.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class Attachment(
    val url: String,
    val name: String,
    val mimeType: String,
    val size: Long,
    val durationMs: Long? = null,
)
