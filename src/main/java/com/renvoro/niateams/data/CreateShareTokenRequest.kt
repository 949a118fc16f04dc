/*
 * Serializable request body carrying an optional expiry in seconds, null unless set.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class CreateShareTokenRequest(
    val expiresInSeconds: Int? = null,
)
