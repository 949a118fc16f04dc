/*
 * Holds one chat session as decoded from JSON, plus client-side state used for display. The two
 * transient fields are never serialized, while runningPreview is. The getters combine these fields
 * with the server fields: error text prefers _currentError, then lastError, then error.message,
 * and preview text prefers runningPreview, then the override, then lastMessage content.
 */
package com.renvoro.niateams.data

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Session 数据类 */
@Serializable
data class Session(
    val _id: String,
    val teamId: String,
    var title: String? = null,
    val status: String? = null,
    val agentStatus: String? = null,
    val model: String? = null,
    val teamName: String? = null,
    val agentName: String? = null,
    val agentAvatar: String? = null,
    val createdBy: String? = null,
    val createdByName: String? = null,
    val createdByAvatarUrl: String? = null,
    val lastMessage: LastMessage? = null,
    val updatedAt: Instant? = null,
    val createdAt: Instant? = null,
    val running: Boolean? = null,
    val lastError: JsonElement? = null,
    val error: SessionErrorObj? = null,
    var isPinned: Boolean? = null,
    @SerialName("private")
    var isPrivate: Boolean? = null,
    val followers: List<Follower>? = null,
    /** 覆盖预览文本 (不参与序列化) */
    @Transient
    var _lastMessageOverride: String? = null,
    /** 流式预览文本 */
    var runningPreview: String? = null,
    /** 当前错误 (不参与序列化) */
    @Transient
    var _currentError: SessionErrorInfo? = null,
) {
    val id: String get() = _id

    /**
     * A null, empty or whitespace-only title, such as "  ", falls back to the fixed placeholder.
     */
    val displayTitle: String
        get() = title?.takeIf { it.isNotBlank() } ?: "新会话"

    /**
     * An agentStatus of "error" counts on its own, so this can be true while lastErrorText is
     * null.
     */
    val hasError: Boolean
        get() = _currentError != null || !lastErrorString.isNullOrBlank() || !error?.message.isNullOrBlank() || agentStatus == "error"

    val lastErrorString: String?
        get() = when (val le = lastError) {
            // lastError may arrive as a string or an object; a missing value, JSON null, an array
            // or a non-string primitive such as true all yield null.
            null, is JsonNull -> null
            is JsonPrimitive -> if (le.isString) le.content.takeIf { it.isNotBlank() } else null
            is JsonObject -> (le["message"] as? JsonPrimitive)?.content?.takeIf { it.isNotBlank() }
            else -> null
        }

    /** 显示的错误文本 */
    val lastErrorText: String?
        get() = _currentError?.message ?: lastErrorString ?: error?.message

    /** 会话列表预览文本 */
    val lastMessagePreview: String?
        get() = runningPreview ?: _lastMessageOverride ?: lastMessage?.content

    /**
     * An empty companion lets extension members be declared on Session.Companion.
     */
    companion object
}
