package com.renvoro.niateams.data

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

// ===== Followers =====

@Serializable
data class Follower(
    val userId: String,
    val name: String? = null,
    val avatarUrl: String? = null,
    val following: Boolean? = null,
    val pinned: Boolean? = null,
    val lastReadAt: Instant? = null,
    val lastMentionedAt: Instant? = null,
    val canChat: Boolean? = null,
    val isCreator: Boolean? = null,
)
