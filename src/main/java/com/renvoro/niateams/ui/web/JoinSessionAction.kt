/*
 * Joins a session through SessionStore and, once that succeeds, adds the current user to the local
 * follower list right away. isJoiningState stays true for the whole call, and the finally block
 * resets it after success, failure or cancellation. Any failure other than cancellation shows a
 * short toast with the error message.
 */
package com.renvoro.niateams.ui.web

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.renvoro.niateams.data.Follower
import com.renvoro.niateams.data.SessionStore
import com.renvoro.niateams.data.Session
import com.renvoro.niateams.data.User
import kotlinx.coroutines.CancellationException

internal suspend fun joinSession(
    sessionStoreRef: SessionStore,
    joinTarget: Session,
    mine: User?,
    sessionInput: Session,
    context: Context,
    isJoiningState: MutableState<Boolean>,
    sessionState: MutableState<Session?>,
) {
    isJoiningState.value = true
    try {
        runCatching {
            // If this throws, the local follower update below is skipped.
            sessionStoreRef.joinSession(joinTarget.id)
            // 立刻把"自己"乐观写入本地成员列表（canChat=true），已在列表中则跳过。
            if (mine != null) {
                // Starts from the latest state value, so changes already written to sessionState
                // are kept; sessionInput is used only while the state is null.
                val currentSession = sessionState.value ?: sessionInput
                val existing = currentSession.followers ?: emptyList()
                // The match is by userId, so a rejoin adds no duplicate entry; a null followers
                // list becomes a list holding only this user.
                if (existing.none { it.userId == mine.userId }) {
                    sessionState.value = currentSession.copy(
                        followers = existing + Follower(
                            userId = mine.userId,
                            name = mine.name,
                            avatarUrl = mine.avatarUrl,
                            canChat = true,
                            isCreator = false,
                        )
                    )
                }
            }
        }.onFailure {
            // A cancelled join is no failure: it goes on to the caller without a toast.
            if (it is CancellationException) throw it
            Toast.makeText(context, "加入会话失败：${it.message ?: "未知错误"}", Toast.LENGTH_SHORT).show()
        }
    } finally {
        isJoiningState.value = false
    }
}
