/*
 * Serializable internal request body holding one required, non-null deviceId string.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
internal data class DeviceBridgeRevokeRequest(
    val deviceId: String,
)
