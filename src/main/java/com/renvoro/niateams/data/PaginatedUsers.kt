/*
 * One serializable page of admin users; absent fields fall back to defaults.
 */
package com.renvoro.niateams.data

import kotlinx.serialization.Serializable

@Serializable
data class PaginatedUsers(
    val items: List<AdminUser> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val limit: Int = 20,
)
