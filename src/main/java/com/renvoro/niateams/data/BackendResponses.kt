package com.renvoro.niateams.data

import java.net.URLEncoder
import kotlinx.serialization.Serializable

/** GET /api/sessions/{id}: the session and, from the same body, its messages and profiles. */
data class SessionDetailResponse(
    val session: Session,
    val envelope: SessionDetailEnvelope,
)

/** Pending cards of one session. */
@Serializable
data class CardCountDto(
    val sessionId: String,
    val count: Int = 0,
)

@Serializable
data class PendingCardCountsResponse(
    val counts: List<CardCountDto> = emptyList(),
)

/** A user found by the mention search. */
@Serializable
data class UserSearchResult(
    val userId: String,
    val displayName: String? = null,
    val username: String? = null,
    val avatarUrl: String? = null,
)

@Serializable
data class UserSearchResponse(
    val users: List<UserSearchResult> = emptyList(),
)

/** POST /api/sessions/{id}/share-tokens: the token that the share URL carries. */
@Serializable
data class ShareTokenResponse(
    val token: String,
)

/** Form-encodes a query parameter value. */
internal fun String.urlEnc(): String = URLEncoder.encode(this, "UTF-8")
