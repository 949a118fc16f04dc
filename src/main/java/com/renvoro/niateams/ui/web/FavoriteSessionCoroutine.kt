/*
 * Toggles the session's pin through the store; if that throws, a short toast shows the error's
 * message, or a fixed fallback text when the message is null.
 */
package com.renvoro.niateams.ui.web

import android.content.Context
import android.widget.Toast
import com.renvoro.niateams.data.Session
import com.renvoro.niateams.data.SessionStore

internal suspend fun FavoriteSessionCoroutine(
    store: SessionStore,
    session: Session,
    context: Context,
) {
    try {
        store.togglePin(session)
    } catch (error: Throwable) {
        Toast.makeText(
            context,
            "收藏失败：${error.message ?: "未知错误"}",
            Toast.LENGTH_SHORT,
        ).show()
    }
}
