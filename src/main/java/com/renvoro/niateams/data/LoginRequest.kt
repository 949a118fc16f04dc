/*
 * Serializable username and password, both required with no defaults.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    val username: String,
    val password: String
)
