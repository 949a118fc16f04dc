/*
 * Serializable list of Session items with an optional cursor string; missing fields default to
 * empty or null.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class MySessionsResponse(
    val items: List<Session> = emptyList(),
    val nextCursor: String? = null,
)
