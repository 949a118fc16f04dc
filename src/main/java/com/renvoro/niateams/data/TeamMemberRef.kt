/*
 * Serializable member reference whose four nullable fields fall back to null when missing.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class TeamMemberRef(
    val userId: String? = null,
    val role: String? = null,
    val name: String? = null,
    val avatarUrl: String? = null
)
