/*
 * Serializable user record in which every field is optional, plus two derived values.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class User(
    val _id: String? = null,
    val id: String? = null,
    val username: String? = null,
    val name: String? = null,
    val avatarUrl: String? = null,
    val isAdmin: Boolean? = null,
    val bio: String? = null,
    val email: String? = null,
    val department: String? = null,
    val hasPassword: Boolean? = null,
    val orgIds: List<String>? = null
) {
    /**
     * A null or empty name yields "?"; "ana" yields "A".
     */
    val initial: String get() = name?.firstOrNull()?.toString()?.uppercase() ?: "?"
    /**
     * Prefers _id over id, and is empty when both are null.
     */
    val userId: String get() = _id ?: id ?: ""
}
