/*
 * Serializable request with an optional title, model and message, each defaulting to null when not
 * given.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class CreateSessionRequest(
    val title: String? = null,
    val model: String? = null,
    val message: CreateSessionMessage? = null
)
