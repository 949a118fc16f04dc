/*
 * Serializable profile update request; each of its four nullable fields defaults to null when not
 * supplied.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class UpdateMeRequest(
    val name: String? = null,
    val avatarUrl: String? = null,
    val bio: String? = null,
    val department: String? = null
)
