/*
 * Carries one admin-facing session record where only _id and teamId are required and every other
 * field defaults to null; displayTitle and id are getters without backing fields, so
 * kotlinx.serialization leaves them out of the encoded form.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

/**
 * 管理员会话视图。
 */
@Serializable
data class AdminSession(
    val _id: String,
    val teamId: String,
    val agentName: String? = null,
    val agentAvatar: String? = null,
    val title: String? = null,
    val status: String? = null,
    val createdByName: String? = null,
    val createdByAvatarUrl: String? = null,
    val lastMessagePreview: String? = null,
    val updatedAt: String? = null,
    val createdAt: String? = null,
) {
    /** 显示标题：title 为空白时退化到 agentName，都为空白时返回“无标题会话”。 */
    val displayTitle: String get() =
        title?.takeIf { it.isNotBlank() }
            ?: agentName?.takeIf { it.isNotBlank() }
            ?: "无标题会话"

    /**
     * Read-only alias that returns _id unchanged on each access.
     */
    val id: String get() = _id

    companion object
}
