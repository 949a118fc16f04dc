/*
 * Serializable team record in which only _id is required; every other field defaults to null when
 * absent.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class TeamDetail(
    val _id: String,
    val agentName: String? = null,
    val agentAvatar: String? = null,
    val slug: String? = null,
    val orgId: String? = null,
    val model: String? = null,
    val members: List<TeamDetailMember>? = null
) {
    val id: String get() = _id

    /**
     * Null or blank names, such as "  ", yield "Agent".
     */
    val displayName: String get() = agentName?.takeIf { it.isNotBlank() } ?: "Agent"
}
