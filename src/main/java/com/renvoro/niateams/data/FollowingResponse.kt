/*
 * Serializable wrapper for a list of Session values; a missing items field decodes as empty.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class FollowingResponse(
    val items: List<Session> = emptyList()
)
