/*
 * Serializable message content and type, each left null when absent.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class LastMessage(
    val content: String? = null,
    val type: String? = null
)
