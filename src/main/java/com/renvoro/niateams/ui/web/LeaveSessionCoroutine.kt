/*
 * Unfollows the session through the store and calls onLeft only after that succeeds; on failure it
 * shows a toast instead.
 */
package com.renvoro.niateams.ui.web

import android.content.Context
import android.widget.Toast
import com.renvoro.niateams.data.Session
import com.renvoro.niateams.data.SessionStore

internal suspend fun LeaveSessionCoroutine(
    store: SessionStore,
    session: Session,
    onLeft: () -> Unit,
    context: Context,
) {
    try {
        store.unfollowSession(session)
    } catch (error: Throwable) {
        Toast.makeText(
            context,
            "离开失败：${error.message ?: "未知错误"}",
            Toast.LENGTH_SHORT,
        ).show()
        // Returning here keeps onLeft from running after a failed unfollow.
        return
    }
    onLeft()
}
