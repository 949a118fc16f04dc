/*
 * Serializable bridge frame tagged "abort", with optional session and id fields.
 */
package com.renvoro.niateams.devicebridge.relay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("abort")
data class AbortCommand(
    val sessionId: String? = null,
    val id: String? = null,
) : BridgeFrame
