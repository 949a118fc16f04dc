package com.renvoro.niateams.ui.web

import android.content.Context
import android.widget.Toast
import com.renvoro.niateams.data.SessionStore
import com.renvoro.niateams.data.WeChatBridge

/**
 * The chat menu's "转发到微信": a share link for the session, sent to WeChat as a web page. Pending is
 * raised for the fetch and cleared in finally, as in ShareLinkCoroutine.
 */
internal suspend fun shareSessionWrapper(
    context: Context,
    store: SessionStore,
    sessionId: String,
    sessionName: String,
    markPending: () -> Unit,
    clearPending: () -> Unit,
) {
    markPending()
    try {
        val page = try {
            store.fetchSessionPage(sessionId)
        } catch (error: Throwable) {
            Toast.makeText(context, "生成分享链接失败：${error.message ?: "未知错误"}", Toast.LENGTH_SHORT).show()
            return
        }
        WeChatBridge.shareWebpage(context, store.buildShareUrl(page.token), sessionName)
    } finally {
        clearPending()
    }
}
