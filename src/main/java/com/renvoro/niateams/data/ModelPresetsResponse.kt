/*
 * Wraps a decoded preset list; a missing presets field yields an empty list.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class ModelPresetsResponse(
    val presets: List<ModelPreset> = emptyList()
)
