/*
 * Serializable holder for a login reply that carries only a token string.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class LoginResponse(
    val token: String
)
