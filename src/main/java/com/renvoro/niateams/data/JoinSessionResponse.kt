/*
 * Serializable result of joining a session, with each field defaulting to null when absent.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class JoinSessionResponse(
    val ok: Boolean? = null,
    val teamId: String? = null,
    val alreadyMember: Boolean? = null,
    val alreadyFollower: Boolean? = null
)
