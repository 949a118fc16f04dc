package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

/**
 * Wire form of a user; every field except _id may be absent and then decodes as null, so readers
 * must handle missing name, avatar and bio.
 */
@Serializable
data class BatchUser(
    val _id: String,
    val name: String? = null,
    val avatarUrl: String? = null,
    val bio: String? = null
) {
    // Alias of _id; computed, so it is not serialized
    val userId: String
        get() = _id
}
