/*
 * Serializable credential change request with optional username, password and current password,
 * each defaulting to null.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCredentialsRequest(
    val username: String? = null,
    val password: String? = null,
    val currentPassword: String? = null
)
