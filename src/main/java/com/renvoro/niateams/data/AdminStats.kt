/*
 * Carries admin counts of users, teams and sessions, each decoding as zero when absent.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

/**
 * 管理员统计。
 */
@Serializable
data class AdminStats(
    val userCount: Int = 0,
    val teamCount: Int = 0,
    val sessionCount: Int = 0,
) {
    companion object
}
