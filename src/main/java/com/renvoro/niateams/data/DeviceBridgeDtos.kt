package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

/** A device registered for the device bridge. */
@Serializable
data class DeviceBridgeDevice(
    val deviceId: String,
    val alias: String? = null,
    val manufacturer: String? = null,
    val model: String? = null,
)

/**
 * A response without a devices key decodes to an empty list instead of failing.
 */
@Serializable
data class DeviceBridgeDevicesResponse(
    val devices: List<DeviceBridgeDevice> = emptyList(),
)

/** A session's grant to use a device; the times are ISO-8601 strings. */
@Serializable
data class DeviceBridgeGrant(
    val sessionId: String,
    val sessionTitle: String = "",
    val grantedAt: String = "",
    val expiresAt: String = "",
)

/**
 * A response without a grants key decodes to an empty list. Grants missing their title or times
 * keep the empty-string defaults.
 */
@Serializable
data class DeviceBridgeGrantsResponse(
    val grants: List<DeviceBridgeGrant> = emptyList(),
)

/** One audited device action; ts is an ISO-8601 string. */
@Serializable
data class DeviceBridgeLog(
    val action: String,
    val ok: Boolean = false,
    val sessionTitle: String = "",
    val ts: String = "",
    val error: String? = null,
)
