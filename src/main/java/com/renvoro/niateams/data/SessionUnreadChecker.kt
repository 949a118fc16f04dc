package com.renvoro.niateams.data

/**
 * Unread state of a session for one user, from that user's follower entry: an update is unread
 * when the session changed after the user last read it, a mention when the user was mentioned
 * after that. A user who never read the session has every update and mention unread.
 */
object SessionUnreadChecker {
    fun hasUnreadUpdate(session: Session, userId: String): Boolean {
        // When the user has no follower entry, nothing counts as unread.
        val follower = session.followers?.firstOrNull { it.userId == userId } ?: return false
        val updatedAt = session.updatedAt ?: return false
        val readAt = follower.lastReadAt
        // The comparison is strict, so an update at exactly the read time counts as read.
        return readAt == null || updatedAt > readAt
    }

    fun hasUnreadMention(session: Session, userId: String): Boolean {
        val follower = session.followers?.firstOrNull { it.userId == userId } ?: return false
        val mentionedAt = follower.lastMentionedAt ?: return false
        val readAt = follower.lastReadAt
        return readAt == null || mentionedAt > readAt
    }
}
