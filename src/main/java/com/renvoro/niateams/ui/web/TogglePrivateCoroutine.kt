/*
 * Runs as a coroutine body, launched from the top app bar menu, that asks the store to invert a
 * session's private flag.
 */
package com.renvoro.niateams.ui.web

import android.content.Context
import android.widget.Toast
import com.renvoro.niateams.data.Session
import com.renvoro.niateams.data.SessionStore
import kotlinx.coroutines.CoroutineScope

// Flips the session's private flag and reports a failure with a toast.
class TogglePrivateCoroutine(
    val session: Session,
    val store: SessionStore,
    val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null flag counts as not private, so the request sets it to true.
        val isPrivate = session.isPrivate ?: false
        val result = runCatching {
            store.setPrivate(session.id, !isPrivate)
        }
        val error = result.exceptionOrNull()
        // Success shows nothing; a null exception message falls back to generic text.
        if (error != null) {
            val message = error.message
            Toast.makeText(
                context,
                "切换私密失败：" + (message ?: "未知错误"),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
