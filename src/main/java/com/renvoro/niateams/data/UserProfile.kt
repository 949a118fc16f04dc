package com.renvoro.niateams.data

/** Name and avatar of a user id, shared across screens by UserStore. */
data class UserProfile(
    val id: String,
    val name: String,
    val avatarUrl: String? = null,
    val bio: String? = null,
    val email: String? = null,
)

/**
 * The name falls back to username, and to empty when both are null.
 */
fun User.toUserProfile(): UserProfile =
    UserProfile(id = userId, name = name ?: username.orEmpty(), avatarUrl = avatarUrl, bio = bio, email = email)
