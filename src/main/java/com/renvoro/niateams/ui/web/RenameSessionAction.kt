/*
 * Asks SessionStore to rename the session remotely. If the call throws, it shows a short toast
 * with the error message and leaves local session state unchanged.
 */
package com.renvoro.niateams.ui.web

import android.content.Context
import android.widget.Toast
import com.renvoro.niateams.data.SessionStore
import com.renvoro.niateams.data.Session

internal suspend fun renameSession(
    sessionStoreRef: SessionStore,
    targetSession: Session,
    newName: String,
    context: Context,
) {
    runCatching { sessionStoreRef.renameSessionRemote(targetSession.id, newName) }
        .onFailure {
            Toast.makeText(context, "重命名失败：${it.message ?: "未知错误"}", Toast.LENGTH_SHORT).show()
        }
}
