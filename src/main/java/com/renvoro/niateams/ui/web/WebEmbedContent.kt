/*
 * Renders a chat screen for one session: an embedded WebView fills the top, and native composer
 * popups, an attachment strip, error and join banners and the input bar are stacked below it. The
 * WebView is either taken from a prepared pool and told to navigate through a JavaScript call, or
 * created fresh and loaded from the embed URL. In both cases it is bound to a NiaBridge and stored
 * in webViewHolder. The loading overlays and watchLoading read that holder and loadStatus.
 * Sending, recording, renaming and joining work through callbacks, the stores and coroutines
 * launched in the caller's scope.
 */
package com.renvoro.niateams.ui.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.asr.WsAsrClient
import app.ui.newsession.AttachmentStrip
import audio.recorder.WavRecorder
import ui.web.ChatComposerState
import ui.web.ChatInputBar
import ui.web.ErrorWebView as EmbedWebViewClient
import chat.ErrorBanner
import chat.JoinBanner
import chat.LoadStatus
import ui.web.MentionPopup
import chat.RenameSessionDialog
import chat.SessionLinkPopup
import ui.web.TriggerType
import com.renvoro.niateams.data.AttachmentData
import com.renvoro.niateams.data.RecordingQueue
import com.renvoro.niateams.data.Session
import com.renvoro.niateams.data.SessionStore
import com.renvoro.niateams.data.User
import com.renvoro.niateams.data.UserSearchResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import preview.PreviewRequest
import app.SecureStore
import theme.AppColors
import app.transcript.TranscriptCache
import app.webcache.NiaBridge
import app.webcache.PooledWebView
import app.webcache.WebViewPool

/**
 * Holds the state objects and callbacks owned by the caller; because many are MutableState, writes
 * made here (loadStatus, sheetVisible, joining, showRenameDialog) are seen by the caller, and
 * reads inside invoke recompose when they change.
 */
internal class WebEmbedContent(
    private val sheetVisible: MutableState<Boolean>,
    private val session: Session,
    private val scope: CoroutineScope,
    private val sessionStore: SessionStore,
    private val context: Context,
    private val currentSession: Session,
    private val loadStatus: MutableState<LoadStatus>,
    private val webViewHolder: MutableState<WebView?>,
    private val composerState: ChatComposerState,
    private val attachmentStore: AttachmentData,
    private val attachmentsState: State<List<AttachmentData.Attachment>>,
    private val openedAttachmentId: MutableState<String?>,
    private val previewLauncher: ActivityResultLauncher<PreviewRequest>,
    private val errorMessage: String?,
    private val errorState: MutableState<Session?>,
    private val isParticipant: Boolean,
    private val currentUserState: State<User?>,
    private val joining: MutableState<Boolean>,
    private val sendMessage: (String, Boolean) -> Unit,
    private val inputExpanded: MutableState<Boolean>,
    private val recorder: WavRecorder,
    private val asrClient: WsAsrClient,
    private val transcriptCache: TranscriptCache,
    private val recordingQueue: RecordingQueue,
    private val pooledWebView: PooledWebView?,
    private val mainHandler: Handler,
    private val onBridgeMessage: (String) -> Unit,
    private val onBridgeRequest: (String) -> Unit,
    private val onBridgeNavigate: (String, Boolean) -> Unit,
    private val haptics: HapticFeedback,
    private val onBridgeDone: () -> Unit,
    private val loadProgress: MutableState<Int?>,
    private val retryCount: MutableState<Int>,
    private val recentSessions: List<Session>,
    private val mentionResults: MutableState<List<UserSearchResult>>,
    private val mentionSearching: MutableState<Boolean>,
    private val isSending: MutableState<Boolean>,
    private val allowCamera: Boolean,
    private val onTakePhoto: () -> Unit,
    private val photoLauncher: ActivityResultLauncher<*>,
    private val fileLauncher: ActivityResultLauncher<*>,
    private val showRenameDialog: MutableState<Boolean>,
) {
    // As an operator, an instance is called like a composable function with the Scaffold-style
    // padding; the lint suppression covers the addJavascriptInterface call in the fresh-view
    // branch.
    @OptIn(ExperimentalMaterial3Api::class)
    @SuppressLint("AddJavascriptInterface")
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // imePadding comes after the content padding, so the keyboard shrinks the whole column and
        // the input bar stays above it.
        Column(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .imePadding()
                .background(AppColors.background),
        ) {
            // weight(1f) gives the web area whatever height is left after the popups, strip,
            // banners and input bar are measured.
            Box(
                Modifier
                    .fillMaxWidth()
                    .weight(1f),
            ) {
                // The factory runs once per AndroidView instance, so the pooled-or-fresh choice is
                // made only when the view is first created, not on recomposition.
                AndroidView(
                    factory = { viewContext ->
                        val webView: WebView
                        if (pooledWebView != null) {
                            // Reuse the prepared WebView and navigate it to this session in place.
                            val view = pooledWebView.webView
                            // Binds this screen's callbacks and state to the pooled WebView's
                            // existing bridge; no JavaScript interface is added in this branch.
                            bindBridge(
                                mainHandler,
                                loadProgress,
                                loadStatus,
                                context,
                                onBridgeMessage,
                                onBridgeRequest,
                                onBridgeNavigate,
                                haptics,
                                composerState,
                                session,
                                onBridgeDone,
                                pooledWebView.bridge,
                            )
                            (viewContext as? Activity)?.let { WebViewPool.bindToActivity(view, it) }
                            // The pooled view's client is replaced, so load failures from now on
                            // report to this screen's loadStatus.
                            view.webViewClient =
                                EmbedWebViewClient(viewContext.applicationContext) {
                                    // The state write goes through mainHandler so it runs on the
                                    // handler's thread, whatever thread the client calls back on.
                                    mainHandler.post { loadStatus.value = LoadStatus.ERROR }
                                }
                            (view.parent as? ViewGroup)?.removeView(view)
                            // The navigation script is queued on the view instead of running
                            // inside the factory.
                            view.post {
                                // JSONObject.quote turns the id into an escaped JS string literal,
                                // so an id s1 gives __niaNativeNavigate("s1"). If the page has not
                                // defined that function, the typeof guard skips the call and
                                // nothing navigates. The start timestamp is still set.
                                view.evaluateJavascript(
                                    "window.__niaNavigateStart = performance.now(); if (typeof window.__niaNativeNavigate === 'function') window.__niaNativeNavigate(" +
                                        JSONObject.quote(currentSession.id) + ");",
                                    null,
                                )
                            }
                            // No loadUrl happens here; the page already loaded in the pooled view
                            // does the navigation.
                            webView = view
                        } else {
                            // No prepared WebView: create one and load the embed page.
                            val view = WebViewPool.createWebView(viewContext.applicationContext)
                            (viewContext as? Activity)?.let { WebViewPool.bindToActivity(view, it) }
                            // A new bridge for this view only; it is bound with the same arguments
                            // as the pooled one.
                            val bridge = NiaBridge {}
                            bindBridge(
                                mainHandler,
                                loadProgress,
                                loadStatus,
                                context,
                                onBridgeMessage,
                                onBridgeRequest,
                                onBridgeNavigate,
                                haptics,
                                composerState,
                                session,
                                onBridgeDone,
                                bridge,
                            )
                            // The interface name must match the one removed in onRelease.
                            view.addJavascriptInterface(bridge, "NiaAndroid")
                            // The stored token is applied before loadUrl, so it is in place for
                            // the first request. An empty string is passed when nothing is stored.
                            WebViewPool.setAuthToken(view, SecureStore.read(viewContext, "auth-token") ?: "")
                            // Same error handling as the pooled branch.
                            view.webViewClient =
                                EmbedWebViewClient(viewContext.applicationContext) {
                                    // Posted to the main handler like the pooled case.
                                    mainHandler.post { loadStatus.value = LoadStatus.ERROR }
                                }
                            // Concatenates base URL, path and raw id; for id s1 this loads
                            // BASE_URL/embed/chat/s1, and the id is not URL-encoded.
                            view.loadUrl("$BASE_URL/embed/chat/" + currentSession.id)
                            // Both branches hand the view to webViewHolder below.
                            webView = view
                        }
                        webViewHolder.value = webView
                        webView
                    },
                    modifier = Modifier.fillMaxSize(),
                    onRelease = { wv ->
                        wv.stopLoading()
                        wv.removeJavascriptInterface("NiaAndroid")
                        wv.webViewClient = WebViewClient()
                        WebViewPool.releaseToApp(wv, context.applicationContext)
                        wv.destroy()
                    },
                )
                // Loading / error overlay (shown above the WebView)
                when (loadStatus.value) {
                    // Overlays sit in the same Box after the AndroidView, so they draw on top of
                    // the web content.
                    LoadStatus.LOADING -> LoadOverlay { LoadingIndicator() }
                    // Timeout and error overlays get retryCount and the holder so they can retry
                    // against the current view.
                    LoadStatus.TIMEOUT -> LoadOverlay(LoadTimeoutOverlay(loadStatus, retryCount, webViewHolder))
                    // Load failures reported by the client posts land here.
                    LoadStatus.ERROR -> LoadOverlay(LoadFailedOverlay(loadStatus, retryCount, webViewHolder))
                    // Nothing is drawn, which leaves the WebView visible.
                    LoadStatus.READY -> {}
                }
            }
            // Popups appear above the input bar.
            val trigger = composerState.composerValue
            // A popup shows only while the composer holds an active trigger; otherwise no space is
            // taken above the strip.
            if (trigger != null) {
                // The padding keeps the popup inset from the screen edges.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp, vertical = 4.dp),
                ) {
                    // Each trigger type picks its own popup, and both read the same query.
                    when (trigger.type) {
                        // Mention results and the searching flag come from caller state.
                        TriggerType.MENTION -> {
                            // Picking a user clears mentionResults, so a stale list is not shown
                            // again.
                            MentionPopup(
                                query = trigger.query,
                                results = mentionResults.value,
                                loading = mentionSearching.value,
                                onSelect = { user ->
                                    composerState.insertMention(user)
                                    mentionResults.value = emptyList()
                                },
                            )
                        }
                        // Links are chosen from the recentSessions passed in, not from a search.
                        TriggerType.SESSION_LINK -> {
                            // Selection inserts both the session id and its display title.
                            SessionLinkPopup(
                                query = trigger.query,
                                sessions = recentSessions,
                                onSelect = { s ->
                                    composerState.applySession(s.id, s.displayTitle)
                                },
                            )
                        }
                    }
                }
            }
            // Display attached images above the input bar.
            AttachmentStrip(
                attachments = attachmentsState.value,
                onRemove = { id -> attachmentStore.remove(id) },
                onClear = { id -> attachmentStore.clear(id) },
                onOpen = { id ->
                    val uri = attachmentsState.value.firstOrNull { it.id == id }?.uri
                    if (uri != null) {
                        // The id is stored before launching, so it is already set when the preview
                        // result returns. An id with no matching attachment or no uri opens
                        // nothing.
                        openedAttachmentId.value = id
                        // Launches the preview activity for the attachment's uri.
                        previewLauncher.launch(PreviewRequest(uri))
                    }
                },
            )
            // Error banner.
            if (errorMessage != null) {
                // errorMessage is a plain constructor value, so the banner appears or goes away
                // only when a new instance is built.
                ErrorBanner(errorMessage) {
                    // Retry runs in the caller's scope and is not tied to this composable.
                    scope.launch {
                        // Passes both session objects and errorState to the retry.
                        retryLoad(sessionStore, currentSession, session, errorState, context)
                    }
                }
            }
            // Join banner (shown only for non-participants)
            if (!isParticipant) {
                // The banner shows the joining flag, which joinSession receives and may update.
                JoinBanner(joining.value) {
                    // The user is read at tap time, before the coroutine starts.
                    val user = currentUserState.value
                    // Join runs in the caller's scope.
                    scope.launch {
                        // errorState lets a failed join surface to the caller.
                        joinSession(sessionStore, currentSession, user, session, context, joining, errorState)
                    }
                }
            }
            // onSend builds the text with BASE_URL, trims it and passes true to sendMessage;
            // opening attachments only sets sheetVisible.
            ChatInputBar(
                state = composerState,
                onSend = { sendMessage(composerState.buildMessageText(BASE_URL).trim(), true) },
                isSending = isSending.value,
                onAttach = { sheetVisible.value = true },
                sessionId = currentSession.id,
                expanded = inputExpanded.value,
                onExpandedChange = { inputExpanded.value = it },
                recorder = recorder,
                onRecorded = { result ->
                    // Wait up to 5 s for the final transcript of the recorded segment.
                    asrClient.finish(5000L) { text ->
                        scope.launch { transcriptCache.complete(text) }
                    }
                    scope.launch {
                        // The upload starts at once, alongside the transcript wait. It gets the
                        // same cache that finish completes and the same 5 s limit.
                        uploadRecording(attachmentStore, context, recordingQueue, currentSession, result, transcriptCache, 5_000L)
                    }
                },
            )
        }
        // The sheet is outside the Column, so it overlays the whole screen; dismissing it resets
        // sheetVisible.
        if (sheetVisible.value) {
            ModalBottomSheet(
                onDismissRequest = { sheetVisible.value = false },
                containerColor = AppColors.surface,
            ) {
                // The star-typed launchers are cast to the request types ImageSourceSheet takes.
                // draw() returns a lambda that is applied to the sheet's content scope.
                ImageSourceSheet(allowCamera, sheetVisible, onTakePhoto, photoLauncher as ActivityResultLauncher<PickVisualMediaRequest>, fileLauncher as ActivityResultLauncher<String>).draw()(this)
            }
        }
        // A null title opens the dialog with an empty field.
        if (showRenameDialog.value) {
            // Dismissing only hides the dialog, with no other action.
            RenameSessionDialog(
                session.title ?: "",
                { showRenameDialog.value = false },
                { newTitle ->
                    showRenameDialog.value = false
                    // The dialog is hidden before the rename coroutine starts, so it closes
                    // without waiting for the store.
                    scope.launch {
                        // Renames the session object, not currentSession.
                        renameSession(sessionStore, session, newTitle, context)
                    }
                },
            )
        }
        // Keyed on the session id, so it runs once per session shown, not on every recomposition.
        LaunchedEffect(currentSession.id) {
            // Receives only the context.
            onChatShown(context)
        }
        // Any change in status or progress cancels the running watch and starts a new one with the
        // current values.
        LaunchedEffect(currentSession.id, loadStatus.value, loadProgress.value) {
            // Receives the holder so it can act on the live WebView.
            watchLoading(currentSession, loadStatus, webViewHolder, loadProgress)
        }
    }

    // The base URL is shared by the embed load and message building.
    companion object {
        /**
         * Used both for the embed page path and for composerState.buildMessageText.
         */
        private const val BASE_URL = "https://chat-service.example"
    }
}
