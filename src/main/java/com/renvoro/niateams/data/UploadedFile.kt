/*
 * Serializable value pairing a file's URL with its name, MIME type and Long size.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class UploadedFile(
    val url: String,
    val name: String,
    val mimeType: String,
    val size: Long,
)
