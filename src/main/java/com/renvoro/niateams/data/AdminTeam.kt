/*
 * Holds one team record decoded by kotlinx.serialization; every field except `_id` has a default,
 * so JSON that lacks those keys still decodes.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 团队。
 *
 * Wire 上用 `_id` 作为主键。本地模型把它暴露成独立的 `id` 属性。
 */
@Serializable
data class AdminTeam(
    @SerialName("_id") val _id: String,
    val name: String = "",
    val agentName: String? = null,
    val agentAvatar: String? = null,
    val description: String? = null,
    val memberCount: Int? = null,
    val sessionCount: Int? = null,
    val createdAt: String? = null,
) {
    /**
     * A getter with no backing field, so it is not serialized.
     */
    val id: String get() = _id
    /**
     * A blank agentName falls through, so agentName " " with name "Ops" gives "Ops"; a blank name
     * gives the fixed label.
     */
    val displayName: String get() = agentName?.takeIf { it.isNotBlank() } ?: name.ifBlank { "未命名 Agent" }
}
