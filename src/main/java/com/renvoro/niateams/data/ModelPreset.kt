/*
 * Describes one model preset for kotlinx.serialization; only key and label are required, and the
 * other four fields take defaults when absent.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class ModelPreset(
    val key: String,
    val label: String,
    val deprecated: Boolean = false,
    val deprecatedFallback: String? = null,
    /** 服务端声明该模型的上下文窗口大小 (token)；0 = 未知 */
    val contextWindow: Long = 0,
    /** 服务端声明该模型默认是否启用思考模式 */
    val enableThinking: Boolean = false
)
