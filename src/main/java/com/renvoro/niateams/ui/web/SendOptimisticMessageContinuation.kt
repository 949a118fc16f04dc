/*
 * Sends a chat message through the backend and, on success, mirrors it into the web page as an
 * optimistic message. The sending flag is cleared once the call ends, whatever the outcome. On
 * success, attachments are cleared and a JSON payload goes to a page-side JavaScript hook. On
 * failure, a short toast appears.
 */
package com.renvoro.niateams.ui.web

import android.content.Context
import android.webkit.WebView
import android.widget.Toast
import com.renvoro.niateams.data.Attachment
import com.renvoro.niateams.data.AttachmentData
import com.renvoro.niateams.data.BackendApi
import androidx.compose.runtime.MutableState
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun sendOptimisticMessage(
    api: BackendApi,
    sessionId: String,
    content: String,
    attachments: List<Attachment>?,
    sending: MutableState<Any?>,
    attachmentData: AttachmentData,
    webViewRef: MutableState<Any?>,
    userId: String,
    userName: String,
    avatarUrl: String,
    bio: String,
    context: Context,
) {
    // runCatching catches every throwable from the send, cancellation included, so the sending
    // flag below is reset on every path.
    val result = runCatching { api.sendMessage(sessionId, content, attachments = attachments) }
    setSending(sending, false)

    result.onSuccess { response ->
        attachmentData.clear()
        // With no WebView held, the message is still sent and attachments cleared; only the page
        // update is skipped.
        readWebViewValue(webViewRef)?.let { webView ->
            val message = JSONObject().apply {
                put("_sessionId", sessionId)
                put("id", response.messageId)
                put("userId", userId)
                put("userName", userName)
                put("avatarUrl", avatarUrl)
                put("bio", bio)
                put("content", content)
                // Local device time in epoch milliseconds, read after the send has returned, not a
                // server value.
                put("timestamp", System.currentTimeMillis())
                // The attachments key is added only when a list was passed; an empty list gives an
                // empty array.
                attachments?.let { attachmentList ->
                    val imageArray = JSONArray()
                    attachmentList.forEach { attachment ->
                        imageArray.put(
                            JSONObject()
                                .put("url", attachment.url)
                                .put("name", attachment.name)
                                .put("mimeType", attachment.mimeType)
                                .put("size", attachment.size)
                        )
                    }
                    put("attachments", imageArray)
                }
            }
            val payload = message.toString()
            // The typeof guard makes the script a no-op when the page has no such hook; the
            // payload is JSON object text used directly as the call argument.
            val script = "if (typeof window.__niaOptimisticMessage === 'function') " +
                "window.__niaOptimisticMessage($payload);"
            // WebView calls belong on its UI thread, so evaluation is posted to the view's queue
            // rather than run here.
            webView.post { evaluateScript(webView, script) }
        }
    }

    // The toast shows the exception's message, or a fixed fallback text when that message is null.
    result.exceptionOrNull()?.let { error ->
        Toast.makeText(context, "发送失败：${error.message ?: "未知错误"}", Toast.LENGTH_SHORT).show()
    }
}

private fun evaluateScript(webView: WebView, script: String) {
    webView.evaluateJavascript(script, null)
}
