/*
 * Serializable list of CursorModel entries; a missing models field decodes as an empty list.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class CursorModelsResponse(
    val models: List<CursorModel> = emptyList(),
)
