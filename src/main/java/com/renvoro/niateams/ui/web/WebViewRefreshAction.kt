/*
 * Only when the load status is READY, it waits 1.5 seconds and then checks a snapshot of the
 * WebView with the session id and retry count. If the WebView is null after the wait, it returns.
 */
package com.renvoro.niateams.ui.web

import androidx.compose.runtime.MutableState
import android.webkit.WebView
import com.renvoro.niateams.data.Session
import kotlinx.coroutines.delay
import webstate.WebLoadStatus

private suspend fun webViewRefreshAction(
    session: Session,
    loadStatusState: MutableState<WebLoadStatus>,
    webViewState: MutableState<WebView?>,
    retryCountState: MutableState<Int>,
) {
    if (loadStatusState.value != WebLoadStatus.READY) return
    delay(1500L)
    checkWebViewSnapshot(webViewState.value ?: return, session.id, retryCountState.value)
}
