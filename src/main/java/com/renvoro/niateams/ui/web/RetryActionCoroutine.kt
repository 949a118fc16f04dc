/*
 * Calls the store's leaveSession with the session's id; if that throws, a short toast shows the
 * error message, or a fallback text when there is none.
 */
package com.renvoro.niateams.ui.web

import android.content.Context
import android.widget.Toast
import com.renvoro.niateams.data.Session
import com.renvoro.niateams.data.SessionStore

internal suspend fun RetryActionCoroutine(
    store: SessionStore,
    session: Session,
    context: Context,
) {
    try {
        store.leaveSession(session.id)
    } catch (error: Throwable) {
        Toast.makeText(
            context,
            "重试失败：${error.message ?: "未知错误"}",
            Toast.LENGTH_SHORT,
        ).show()
    }
}
