package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

/** The error of a run as the live updates report it (event "error", session_update.lastError). */
data class SessionErrorInfo(
    val turnId: String?,
    val code: String?,
    val message: String?,
    val detail: String? = null,
    val timestamp: Double = 0.0,
)

/** Session.error as the backend sends it. */
@Serializable
data class SessionErrorObj(
    val message: String? = null,
)
