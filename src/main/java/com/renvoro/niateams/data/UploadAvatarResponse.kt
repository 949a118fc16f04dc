/*
 * Serializable response whose only field is the avatar URL string.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class UploadAvatarResponse(
    val avatarUrl: String
)
