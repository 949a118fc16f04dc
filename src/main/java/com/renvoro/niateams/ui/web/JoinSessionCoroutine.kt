/*
 * Passes the session's id and display title to shareSessionWrapper with two lambdas that set and
 * clear the caller's pending flag.
 */
package com.renvoro.niateams.ui.web

import android.content.Context
import androidx.compose.runtime.MutableState
import com.renvoro.niateams.data.Session
import com.renvoro.niateams.data.SessionStore

internal suspend fun JoinSessionCoroutine(
    context: Context,
    store: SessionStore,
    session: Session,
    menuPendingState: MutableState<Boolean>,
) {
    // When the flag flips is up to shareSessionWrapper.
    shareSessionWrapper(
        context = context,
        store = store,
        sessionId = session.id,
        sessionName = session.displayTitle,
        markPending = { menuPendingState.value = true },
        clearPending = { menuPendingState.value = false },
    )
}
