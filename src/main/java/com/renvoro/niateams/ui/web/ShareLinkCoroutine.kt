/*
 * Fetches the session's page, builds a share URL from its token and passes it to shareLink,
 * keeping the caller's pending flag set throughout.
 */
package com.renvoro.niateams.ui.web

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.renvoro.niateams.data.Session
import com.renvoro.niateams.data.SessionStore
import ui.web.ChatMoreMenuKt.shareLink

internal suspend fun ShareLinkCoroutine(
    menuPendingState: MutableState<Boolean>,
    store: SessionStore,
    session: Session,
    context: Context,
) {
    menuPendingState.value = true
    try {
        // Only a failed page fetch is caught; it toasts and returns, leaving the flag to the
        // finally below.
        val page = try {
            store.fetchSessionPage(session.id)
        } catch (error: Throwable) {
            Toast.makeText(
                context,
                "生成分享链接失败：${error.message ?: "未知错误"}",
                Toast.LENGTH_SHORT,
            ).show()
            return
        }
        val shareUrl = store.buildShareUrl(page.token)
        shareLink(context, session.displayTitle, shareUrl)
    } finally {
        // Runs on every exit, early return included.
        menuPendingState.value = false
    }
}
