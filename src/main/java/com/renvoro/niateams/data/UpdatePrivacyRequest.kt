/*
 * Serializable request body with one boolean flag, encoded under the key "private".
 */
package com.renvoro.niateams.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdatePrivacyRequest(
    @SerialName("private") val isPrivate: Boolean
)
