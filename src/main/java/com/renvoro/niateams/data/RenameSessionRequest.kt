/*
 * Serializable payload carrying only the new title for renaming a session.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class RenameSessionRequest(
    val title: String
)
