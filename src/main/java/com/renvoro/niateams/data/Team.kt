/*
 * Holds a serializable team record whose optional fields default to null or an empty member list,
 * and derives an id alias, a display name and a cursor-access flag.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class Team(
    val _id: String,
    val orgId: String? = null,
    val agentName: String? = null,
    val agentAvatar: String? = null,
    val description: String? = null,
    val model: String? = null,
    val memberCount: Int? = null,
    val slug: String? = null,
    val members: List<TeamMemberRef> = emptyList(),
    val cursorToken: String? = null,
    val cursorLoggedIn: Boolean? = null,
) {
    val id get() = _id
    /**
     * Uses the fixed label when agentName is null, empty or only whitespace.
     */
    val displayName get() = agentName?.takeIf { it.isNotBlank() } ?: "团队"
    /**
     * True if cursorToken is non-blank, cursorLoggedIn is true (null counts as false), or model
     * starts with "cursor:".
     */
    val hasCursorAccess get() = !cursorToken.isNullOrBlank() || cursorLoggedIn == true || model?.startsWith("cursor:") == true
}
