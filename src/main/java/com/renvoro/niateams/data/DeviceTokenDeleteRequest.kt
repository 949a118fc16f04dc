/*
 * Serializable request body wrapping a single required, non-null token string.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class DeviceTokenDeleteRequest(
    val token: String,
)
