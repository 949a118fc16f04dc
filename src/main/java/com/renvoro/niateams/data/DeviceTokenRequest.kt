/*
 * Serializable payload that pairs a device token string with a platform name.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class DeviceTokenRequest(
    val token: String,
    val platform: String,
)
