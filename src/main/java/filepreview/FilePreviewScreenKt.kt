/*
 * Shows a team file in a pooled WebView and, for a markdown file opened from a chat session, adds
 * voice editing on top. FilePreviewScreen builds the WebView in an AndroidView factory and wires a
 * JavaScript bridge whose load and navigation callbacks are posted back to the main thread. It
 * then gives the view to a VoiceEditSession, so the session can ask which source lines are visible
 * and ask the page to refresh its content. The chat session's running state and error are read
 * from SessionStore and passed to the edit session, while VoiceCapsule turns speech into
 * transcripts that the session submits. The helpers at the bottom parse bridge links and decode
 * the line range that the page script reports.
 */
package filepreview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.renvoro.niateams.data.BackendConfig
import com.renvoro.niateams.data.SessionStore
import com.renvoro.niateams.data.VoiceEditSession
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import ui.voice.VoiceRecordingOverlay as RecordingOverlay
import app.speech.AsrClient as SpeechRecorder
import theme.AppColors
import app.PathEncoder
import app.SecureStore
import ui.web.VoiceCapsule
import app.webcache.CachingWebViewClient
import app.webcache.NiaBridge
import app.webcache.WebViewPool

// Reports the first and last source line of the markdown blocks currently visible in the page.
private const val VISIBLE_RANGE_SCRIPT = """(function() {
    var els = document.querySelectorAll('[data-source-start]');
    if (!els.length) return null;
    var vt = window.scrollY, vb = vt + window.innerHeight;
    var first = null, last = null;
    for (var i = 0; i < els.length; i++) {
        var r = els[i].getBoundingClientRect();
        var top = r.top + window.scrollY;
        var bot = r.bottom + window.scrollY;
        if (bot >= vt && top <= vb) {
            var s = parseInt(els[i].getAttribute('data-source-start'));
            var e = parseInt(els[i].getAttribute('data-source-end'));
            if (first === null || s < first) first = s;
            if (last === null || e > last) last = e;
        }
    }
    return first !== null ? JSON.stringify({startLine: first, endLine: last}) : null;
})()"""

/**
 * Editing features exist only when isMarkdownSession is true. Otherwise the screen is a plain
 * preview with a share menu, and recorder and editSession stay null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilePreviewScreen(
    teamId: String,
    filePath: String,
    sessionId: String? = null,
    onBack: () -> Unit,
    onNavigateFile: (String, String) -> Unit,
    onNavigateSession: (String) -> Unit
) {
    val context = LocalContext.current
    // Keyed on team and file, so opening another file shows the loading overlay again until the
    // bridge reports a load or the timeout below fires.
    var isLoading by remember(teamId, filePath) { mutableStateOf(true) }
    var menuExpanded by remember { mutableStateOf(false) }
    val mainHandler = remember { Handler(Looper.getMainLooper()) }
    val scope = rememberCoroutineScope()
    // Both conditions are needed: a markdown file without a sessionId, or a session on a
    // non-markdown file, gets no recorder and no edit session.
    val isMarkdownSession = sessionId != null && filePath.endsWith(".md", ignoreCase = true)

    // Hide the loading overlay even if the page never reports that it is ready.
    LaunchedEffect(teamId, filePath) {
        // The effect restarts when team or file changes, so each file gets its own 3.5 second
        // ceiling. If the bridge already cleared the flag, the check below does nothing.
        delay(3500L)
        if (isLoading) {
            isLoading = false
        }
    }

    // Always enabled, so the system back gesture never falls through to the WebView's own history
    // and always leaves the screen through onBack.
    BackHandler(true) { onBack() }

    // The WebView loads this URL and the share menu sends it, so the page shown and the link
    // shared are built the same way. The path goes through PathEncoder before it is appended.
    val shareUrl = remember(teamId, filePath) {
        "https://app.example/f/" + teamId + "/" + PathEncoder.encodePath(filePath)
    }
    val fileName = remember(filePath) {
        // For example "docs/notes/a.md/" trims to "docs/notes/a.md" and gives "a.md". A path of
        // "/" trims to an empty string, so the title falls back to the raw path.
        filePath.trimEnd('/').substringAfterLast('/').ifEmpty { filePath }
    }
    val isPublic = remember(filePath) { filePath.startsWith("public/") }
    var webView by remember { mutableStateOf<WebView?>(null) }

    // Built with the application context so the recorder does not hold the Activity, and rebuilt
    // only when the markdown-session condition or context changes.
    val recorder = remember(isMarkdownSession, context) {
        if (isMarkdownSession) {
            SpeechRecorder(context.applicationContext, BackendConfig.asrSettings)
        } else {
            null
        }
    }
    val editSession = remember(teamId, isMarkdownSession, sessionId, filePath) {
        if (isMarkdownSession) {
            // isMarkdownSession already requires sessionId to be non-null, so the !! cannot throw
            // here. A change of team, file or session builds a new session, and the effect below
            // closes the old one.
            VoiceEditSession(context.applicationContext, filePath, teamId, sessionId!!)
        } else {
            null
        }
    }

    // Runs again once the AndroidView factory assigns webView, which is why webView is a key.
    // Until then either value may be null and nothing is installed.
    LaunchedEffect(editSession, webView) {
        val session = editSession ?: return@LaunchedEffect
        val view = webView ?: return@LaunchedEffect
        session.setViewportFetcher { getVisibleRange(view) }
        session.setDocumentRefresher {
            // evaluateJavascript is posted to the main looper because the session may call the
            // refresher from a background thread, and WebView calls belong on the UI thread.
            mainHandler.post {
                view.evaluateJavascript("window.__refreshContent && window.__refreshContent()", null)
            }
        }
    }

    if (editSession != null && sessionId != null) {
        // The chat session is searched first among followed sessions, then among the user's own
        // sessions. If it is in neither, session is null and isRunning is false.
        val store = remember(context) { SessionStore.getInstance(context) }
        val sessions by store.followingSessions.collectAsState()
        val archivedSessions by store.mineSessions.collectAsState()
        val session = remember(sessionId, sessions, archivedSessions) {
            sessions.firstOrNull { it.id == sessionId }
                ?: archivedSessions.firstOrNull { it.id == sessionId }
        }
        val isRunning = session?.running == true
        // Tracks the previous running value so that only a running-to-stopped change ends the
        // edit. For example false→true stores true, then true→false calls finishEdit once.
        // Starting out stopped never calls it.
        var wasRunning by remember(editSession) { mutableStateOf(false) }
        LaunchedEffect(editSession, isRunning) {
            if (wasRunning && !isRunning) {
                editSession.finishEdit()
            }
            wasRunning = isRunning
        }
        val errorMessage = session?._currentError?.message
        // Keyed on the message text, so the same error is reported once, and a different non-blank
        // message is reported again.
        LaunchedEffect(editSession, errorMessage) {
            if (!errorMessage.isNullOrBlank()) {
                editSession.reportError("", errorMessage)
            }
        }
    }

    DisposableEffect(editSession) {
        // Runs when the screen leaves composition and also when editSession is replaced, so each
        // session created above is closed exactly once.
        onDispose { editSession?.close() }
    }

    var toastMessage by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(editSession) {
        // Session errors arrive as toast text. Setting toastMessage restarts the effect below, so
        // a new error shows for a full 3 seconds even if an older toast is still visible.
        editSession?.setErrorCallback { toastMessage = it }
    }
    LaunchedEffect(toastMessage) {
        if (toastMessage != null) {
            delay(3000L)
            toastMessage = null
        }
    }

    // Each WebView goes back to the pool once a new one replaces it (see the AndroidView's key
    // below) or when the screen leaves composition.
    DisposableEffect(webView) {
        // Captures the current view, because by the time onDispose runs, webView may already point
        // to its replacement.
        val shown = webView
        onDispose { shown?.let { WebViewPool.releaseToApp(it, context) } }
    }

    // Collected here so the status bubble's visibility follows the session state. It is null when
    // there is no edit session.
    val editState = editSession?.state?.let { it.collectAsState() }?.value
    // Keyed on the edit session, so a new session starts with the voice capsule inactive.
    var voiceActive by remember(editSession) { mutableStateOf(false) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(fileName, maxLines = 1) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = { menuExpanded = true }) {
                        Icon(Icons.Filled.MoreVert, contentDescription = null)
                    }
                    DropdownMenu(expanded = menuExpanded, onDismissRequest = { menuExpanded = false }) {
                        DropdownMenuItem(
                            text = { Text("\u5206\u4eab\u94fe\u63a5") },
                            onClick = {
                                menuExpanded = false
                                shareFile(context, shareUrl, fileName)
                            }
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.Background)
            )
        },
        containerColor = AppColors.Background
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(AppColors.Background)
        ) {
            // The factory runs once for each AndroidView. A pooled WebView can still have a
            // parent, and AndroidView needs a view without one, so it is detached just before it
            // is returned.
            // A new team, file or edit session gets a new AndroidView, whose factory loads it.
            key(teamId, filePath, editSession) {
                // The factory creates a view from the pool, binds it to the Activity when the
                // context is one, installs the bridge, sets the auth token and a caching client,
                // and only then starts the load. Publishing the view through webView then triggers
                // the effects above.
                AndroidView(
                    factory = { ctx ->
                        val pool = WebViewPool
                        val view = pool.createWebView(ctx.applicationContext)
                        (ctx as? Activity)?.let { pool.bindToActivity(view, it) }
                        val bridge = NiaBridge { }
                        bridge.setOnLoaded { _ -> mainHandler.post { isLoading = false } }
                        bridge.setOnNavigate { type, url ->
                            mainHandler.post {
                                // A file link first moves the edit session to the new path, but
                                // only while the session is in Browsing state. The navigation
                                // handler below then runs for every link type.
                                if (type == "file") {
                                    val target = parseFileLink(url)
                                    if (target != null) {
                                        val path = target.second
                                        if (editSession?.state?.value is VoiceEditSession.SessionState.Browsing && editSession != null) {
                                            editSession.setFilePath(path)
                                        }
                                    }
                                }
                                // Runs after the session update and also on the main thread, so
                                // the screen's callbacks are never called from the bridge's
                                // thread.
                                handleBridgeNavigation(type, url, onNavigateFile, onNavigateSession, context)
                            }
                        }
                        view.addJavascriptInterface(bridge, "NiaAndroid")
                        val token = SecureStore.read(ctx, "auth-token")
                        pool.setAuthToken(view, token ?: "")
                        view.webViewClient = CachingWebViewClient(ctx.applicationContext)
                        view.loadUrl(shareUrl)
                        (view.parent as? ViewGroup)?.removeView(view)
                        webView = view
                        view
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = { }
                )
            }

            // The overlay counts Connecting as recording, so the indicator appears before audio
            // actually starts streaming.
            if (isMarkdownSession && recorder != null) {
                val recorderState by recorder.state.collectAsState()
                val level by recorder.level.collectAsState()
                val recording = recorderState is SpeechRecorder.RecognitionState.Recording ||
                    recorderState is SpeechRecorder.RecognitionState.Connecting
                RecordingOverlay(recording, voiceActive, level)
            }

            // Drawn after the WebView inside the same Box, so it covers the page until isLoading
            // turns false.
            if (isLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.Background),
                    contentAlignment = Alignment.Center
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        CircularProgressIndicator(color = AppColors.Accent)
                        Spacer(Modifier.height(12.dp))
                        Text("\u6b63\u5728\u52a0\u8f7d\u2026", color = AppColors.TextSecondary)
                    }
                }
            }

            // The voice controls appear only after loading ends, so the user cannot submit an edit
            // before the page can report its visible lines.
            if (isMarkdownSession && editSession != null && recorder != null && !isLoading) {
                // The bubble shows while the AI is working and after it finishes. The error toast
                // uses the same bottom offset, so the two share one spot on screen.
                val showStatus = editState is VoiceEditSession.SessionState.AiProcessing ||
                    editState is VoiceEditSession.SessionState.Done
                AnimatedVisibility(
                    visible = showStatus,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 76.dp),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    StatusBubble(editSession)
                }
                AnimatedVisibility(
                    visible = toastMessage != null,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 76.dp),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    ErrorToast(toastMessage ?: "")
                }

                // Read once per context rather than on every recomposition. The same key is read
                // in the WebView factory.
                val authToken = remember(context) { SecureStore.read(context, "auth-token") ?: "" }
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // Transcripts are submitted in the screen's coroutine scope, so a pending
                    // submitEdit is cancelled when the screen leaves composition.
                    VoiceCapsule(
                        recorder,
                        authToken,
                        sessionId,
                        voiceActive,
                        { voiceActive = it },
                        { transcript: String ->
                            scope.launch { editSession.submitEdit(transcript) }
                        },
                        Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}

/**
 * Renders nothing while the status text is empty, even when the state says the bubble should be
 * visible. Otherwise it shows a small spinner during AiProcessing and an accent dot in any other
 * state.
 */
@Composable
private fun StatusBubble(session: VoiceEditSession) {
    val state by session.state.collectAsState()
    val statusText by session.status.collectAsState()
    if (statusText.isEmpty()) return
    val busy = state is VoiceEditSession.SessionState.AiProcessing
    Row(
        modifier = Modifier
            .shadow(8.dp, RoundedCornerShape(21.dp))
            .clip(RoundedCornerShape(21.dp))
            .background(AppColors.Surface.copy(alpha = 0.95f))
            .padding(horizontal = 14.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (busy) {
            CircularProgressIndicator(
                modifier = Modifier.size(14.dp),
                color = AppColors.TextPrimary,
                strokeWidth = 1.5.dp
            )
            Spacer(Modifier.width(6.dp))
        } else {
            Box(
                Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(AppColors.Accent)
            )
            Spacer(Modifier.width(6.dp))
        }
        Text(statusText, color = AppColors.TextPrimary)
    }
}

/**
 * A fixed-style error pill. The text is limited to two lines, so long backend messages are cut off
 * instead of growing the pill.
 */
@Composable
private fun ErrorToast(message: String) {
    Row(
        modifier = Modifier
            .shadow(8.dp, RoundedCornerShape(23.dp))
            .clip(RoundedCornerShape(23.dp))
            .background(AppColors.Error.copy(alpha = 0.85f))
            .padding(horizontal = 14.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            Icons.Filled.Warning,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = Color.White
        )
        Spacer(Modifier.width(6.dp))
        Text(message, color = Color.White, maxLines = 2)
    }
}

fun handleBridgeNavigation(
    type: String,
    url: String,
    onNavigateFile: (String, String) -> Unit,
    onNavigateSession: (String) -> Unit,
    ctx: Context
) {
    // Link types other than the three handled here are ignored without any action.
    when (type) {
        "external", "external-confirm" -> runCatching {
            val uri = Uri.parse(url)
            val scheme = uri.scheme?.lowercase() ?: return
            // Only http and https links leave the app. Schemes such as intent: or file:, or a link
            // with no scheme, return without starting anything.
            if (scheme != "http" && scheme != "https") return
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // The context may not be an Activity, and starting an activity from a non-Activity
            // context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        }
        "file" -> {
            val target = parseFileLink(url) ?: return
            onNavigateFile(target.first, target.second)
        }
        "session" -> {
            val id = parseSessionLink(url) ?: return
            onNavigateSession(id)
        }
    }
}

// Parses links of the form /f/<teamId>/<path> into (teamId, path).
fun parseFileLink(url: String): Pair<String, String>? {
    val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return null
    val segments = uri.pathSegments
    if (segments.size < 3) return null
    if (segments[0] != "f") return null
    val teamId = segments[1]
    // The team id must be exactly 24 lowercase hex characters. For example "/f/<24 hex>/docs/a.md"
    // gives that id paired with "docs/a.md", while "/f/team/a.md" returns null.
    if (!Regex("^[a-f0-9]{24}\$").matches(teamId)) return null
    val path = segments.drop(2).joinToString("/")
    // The check applies to the decoded, joined path. It rejects any path holding "..", including a
    // file name such as "a..b.md".
    if (path.contains("..")) return null
    return teamId to path
}

// Parses links of the form /chat/<sessionId>.
fun parseSessionLink(url: String): String? {
    val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return null
    val segments = uri.pathSegments
    var id: String? = null
    // Only the first two segments are checked, so "/chat/<24 hex>/extra" still returns the id,
    // while "/chat" alone returns null.
    if (segments.size >= 2 && segments[0] == "chat") {
        val candidate = segments[1]
        if (Regex("^[a-f0-9]{24}\$").matches(candidate)) {
            id = candidate
        }
    }
    return id
}

// Reads (startLine, endLine) from the script result, which may arrive as a quoted JSON string.
fun parseVisibleLines(raw: String?): Pair<Int, Int>? {
    // The page script returns null when no annotated block is visible. WebView reports that as the
    // text "null", and the parser maps it to a null result.
    if (raw == null || raw == "null" || raw.isBlank()) return null
    var json: String = raw
    // evaluateJavascript returns a JSON-encoded value, and the script returns a string, so the
    // result is wrapped in quotes with escaped inner quotes. For example
    // "{\"startLine\":3,\"endLine\":9}" is unwrapped to {"startLine":3,"endLine":9}, giving (3,
    // 9).
    if (raw.startsWith("\"") && raw.endsWith("\"") && raw.length >= 2) {
        json = raw.substring(1, raw.length - 1)
            .replace("\\\"", "\"")
            .replace("\\\\", "\\")
    }
    // Only non-negative integers match, and each field is found independently. A result missing
    // either field returns null, and so does a number too large for Int.
    val start = Regex("\"startLine\"\\s*:\\s*(\\d+)").find(json) ?: return null
    val end = Regex("\"endLine\"\\s*:\\s*(\\d+)").find(json) ?: return null
    val startLine = start.groupValues[1].toIntOrNull() ?: return null
    val endLine = end.groupValues[1].toIntOrNull() ?: return null
    return startLine to endLine
}

/**
 * Posts to the view's own thread, runs the visible-range script and resumes with the parsed pair.
 * The caller suspends until the page answers.
 */
private suspend fun getVisibleRange(webView: WebView): Pair<Int, Int>? =
    suspendCancellableCoroutine { continuation ->
        webView.post {
            webView.evaluateJavascript(VISIBLE_RANGE_SCRIPT) { result ->
                continuation.resume(parseVisibleLines(result))
            }
        }
    }

/**
 * Shares the file's URL as plain text, with the file name as the subject, through the system
 * chooser.
 */
private fun shareFile(context: Context, text: String, subject: String) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, text)
    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    val chooser = Intent.createChooser(intent, "\u5206\u4eab\u6587\u4ef6")
    // The chooser is started from a context that may not be an Activity, so it needs its own task
    // flag as well.
    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(chooser)
}
