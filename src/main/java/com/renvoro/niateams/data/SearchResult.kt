package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

/**
 * Only _id lacks a default, so decoding fails when it is absent; other fields fall back to empty
 * or null.
 */
@Serializable
data class SearchResult(
    val _id: String,
    val title: String = "",
    val teamId: String = "",
    val updatedAt: String? = null,
    val snippet: String? = null,
    val agentName: String? = null,
    val agentAvatar: String? = null
) {
    // Alias for _id; has no backing field, so it is not serialized
    val id: String
        get() = _id
}
