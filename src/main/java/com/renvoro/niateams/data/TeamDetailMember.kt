/*
 * Serializable pairing of a user id with a role string, both required.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class TeamDetailMember(
    val userId: String,
    val role: String
)
