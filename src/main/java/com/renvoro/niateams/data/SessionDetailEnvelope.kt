/*
 * Describes a session's detail reply; messages stay as raw JSON elements, and a missing messages
 * key becomes an empty list.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class SessionDetailEnvelope(
    val restricted: Boolean? = null,
    val messages: List<JsonElement> = emptyList(),
    val userProfiles: Map<String, UserProfileInfo>? = null
)
