/*
 * Serializable page-numbered list of AdminTeam items; missing fields default to page 1, limit 20
 * and total 0.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class PaginatedTeams(
    val items: List<AdminTeam> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val limit: Int = 20,
)
