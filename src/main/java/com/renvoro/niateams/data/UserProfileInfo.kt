/*
 * Serializable holder for an optional name, avatar URL and bio.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class UserProfileInfo(
    val name: String? = null,
    val avatarUrl: String? = null,
    val bio: String? = null
)
