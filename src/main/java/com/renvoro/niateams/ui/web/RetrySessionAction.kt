/*
 * Calls leaveSession for the captured session. If that returns, it nulls lastError, error,
 * _currentError and agentStatus on the current session, or on sessionInput when the state is null.
 * On any failure it shows a toast.
 */
package com.renvoro.niateams.ui.web

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.renvoro.niateams.data.SessionStore
import com.renvoro.niateams.data.Session

internal suspend fun retryLoad(
    sessionStoreRef: SessionStore,
    capturedSession: Session,
    sessionInput: Session,
    sessionState: MutableState<Session?>,
    context: Context,
) {
    runCatching { sessionStoreRef.leaveSession(capturedSession.id) }.onSuccess {
        val updated = sessionState.value ?: sessionInput
        sessionState.value = updated.copy(lastError = null, error = null, _currentError = null, agentStatus = null)
    }.onFailure { Toast.makeText(context, "重试失败：${it.message ?: "未知错误"}", Toast.LENGTH_SHORT).show() }
}
