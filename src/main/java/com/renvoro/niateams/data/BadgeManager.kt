package com.renvoro.niateams.data

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import androidx.core.app.NotificationManagerCompat
import me.leolin.shortcutbadger.ShortcutBadger

/**
 * Application-lifetime holder of two badge counts derived from the followed
 * sessions and the signed-in user's id:
 *  - [badgeCountFlow] — sessions with an unread update for the user.
 *  - [unreadCountFlow] — sessions with an unread mention for the user; this
 *    count is mirrored to the launcher icon badge via [applyCount].
 */
class BadgeManager private constructor(
    private val context: Context,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val badgeCountState = MutableStateFlow(0)
    val badgeCountFlow: StateFlow<Int> = badgeCountState.asStateFlow()

    private val unreadCountState = MutableStateFlow(0)
    val unreadCountFlow: StateFlow<Int> = unreadCountState.asStateFlow()

    init {
        val sessionStore = SessionStore.getInstance(context)
        val currentUserFlow = UserStore.getInstance(context).currentUserFlow
        val userIdFlow =
            currentUserFlow
                .map { it?.userId.orEmpty().takeIf(String::isNotEmpty) }

        // Counts followed sessions with an unread update for the current user.
        scope.launch {
            combine(sessionStore.followingSessions, userIdFlow) { sessions, userId ->
                countUnread(sessions, userId)
            }.collect { count ->
                badgeCountState.value = count
            }
        }

        // Counts followed sessions with an unread mention for the current user.
        scope.launch {
            combine(sessionStore.followingSessions, userIdFlow) { sessions, userId ->
                countUnreadMention(sessions, userId)
            }.collect { count ->
                unreadCountState.value = count
            }
        }

        // Mirror the unread mention count to the launcher icon badge.
        scope.launch {
            unreadCountFlow.collect { count ->
                applyCount(count)
            }
        }
    }

    private fun applyCount(count: Int) {
        runCatching {
            if (count <= 0) {
                ShortcutBadger.removeCount(context)
            } else {
                ShortcutBadger.applyCount(context, count)
            }
        }.onFailure { e ->
            Log.v("BadgeManager", "ShortcutBadger applyCount=$count failed: ${e.message}")
        }
    }

    fun clearAll() {
        applyCount(0)
        runCatching {
            NotificationManagerCompat.from(context).cancelAll()
        }.onFailure { e ->
            Log.w("BadgeManager", "cancelAll failed: ${e.message}")
        }
    }

    /**
     * Counts the sessions with an unread update for [userId]; 0 when no user is signed in.
     */
    private suspend fun countUnread(
        sessions: List<Session>?,
        userId: String?,
    ): Int {
        if (userId == null) return 0
        var total = 0
        for (session in sessions.orEmpty()) {
            if (SessionUnreadChecker.hasUnreadUpdate(session, userId)) total++
        }
        return total
    }

    private suspend fun countUnreadMention(
        sessions: List<Session>?,
        userId: String?,
    ): Int {
        if (userId == null) return 0
        var total = 0
        for (session in sessions.orEmpty()) {
            if (SessionUnreadChecker.hasUnreadMention(session, userId)) total++
        }
        return total
    }

    companion object {
        @Volatile private var INSTANCE: BadgeManager? = null

        fun obtain(ctx: Context): BadgeManager {
            INSTANCE?.let { return it }
            return synchronized(this) {
                INSTANCE ?: BadgeManager(ctx.applicationContext).also { created ->
                    INSTANCE = created
                }
            }
        }
    }
}
