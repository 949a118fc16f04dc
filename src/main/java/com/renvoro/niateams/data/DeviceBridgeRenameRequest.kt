/*
 * Serializable internal request body holding one alias string, which may be null.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
internal data class DeviceBridgeRenameRequest(
    val alias: String?,
)
