/*
 * Serializable response pairing a success flag with a list of DeviceBridgeLog entries.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class DeviceBridgeLogsResponse(
    val ok: Boolean,
    val logs: List<DeviceBridgeLog>,
)
