/*
 * Serializable team record; missing optional fields decode as null and a missing role becomes
 * member.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

/**
 * 团队项承载的核心域对象
 */
@Serializable
data class AdminUserTeam(
    val _id: String,
    val name: String? = null,
    /** 渲染时优先用 */
    val agentName: String? = null,
    val agentAvatar: String? = null,
    val role: String = "member",
) {
    /**
     * Plain alias over _id, computed on each read.
     */
    val id: String get() = _id
    /** 显示用名：优先 agentName，回退到 name，最终兜底"未命名" */
    val displayName: String
        get() = agentName?.takeIf { it.isNotBlank() }
            ?: name?.takeIf { it.isNotBlank() }
            ?: "未命名"
}
