/*
 * Serializable payload wrapping one action string; the type itself restricts no values.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class FollowActionRequest(
    val action: String,
)
