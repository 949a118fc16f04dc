/*
 * Serializable model entry made of two required strings, an id and a label.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class CursorModel(
    val id: String,
    val label: String,
)
