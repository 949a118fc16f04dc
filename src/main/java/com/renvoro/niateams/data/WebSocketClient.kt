/*
 * Keeps one authenticated WebSocket connection per process and turns its JSON event frames into
 * calls on SessionStore. connect() opens a socket whose listener carries a generation number and
 * the token; onOpen sends an auth frame, and the server's auth_ok or auth_error reply sets the
 * connected and authFailed flows. Frames are parsed one at a time off the main thread, then
 * handled on the main thread. Failures and closes schedule reconnects with exponential backoff,
 * and three auth errors stop them. A panel flag in SessionStore is set after a one-second delay
 * while unconnected and cleared once authenticated or disconnected.
 */
package com.renvoro.niateams.data

import android.content.Context
import android.util.Log
import app.SecureStore
import app.UserAgentProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow

/**
 * Obtained through getInstance, which passes the application context so the singleton does not
 * hold an Activity.
 */
class WebSocketClient(private val context: Context) {

    /**
     * callTimeout of zero means OkHttp sets no limit on the whole call, so the long-lived socket
     * is not ended by it; the 30-second read timeout still applies to each read.
     */
    private val api = OkHttpClient.Builder()
        .readTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
        .connectTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
        .callTimeout(0, java.util.concurrent.TimeUnit.MILLISECONDS)
        .addInterceptor(BackendConfig.hostRewrite)
        .build()

    /**
     * Panel, reconnect and close or failure handling run here on the main thread. SupervisorJob
     * keeps one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    // One frame at a time, so events reach the main thread in the order they arrived.
    private val messageScope = CoroutineScope(SupervisorJob() + Dispatchers.Default.limitedParallelism(1))

    private val _connected = MutableStateFlow(false)
    /**
     * Becomes true only on an auth_ok frame, not when the socket opens.
     */
    val connected = _connected.asStateFlow()

    private val _authFailed = MutableStateFlow(false)
    /**
     * Once true, it stays true until resetAuthFailed() is called; connect() does not clear it.
     */
    val authFailed = _authFailed.asStateFlow()

    // Incremented per connection attempt; callbacks from older sockets are ignored.
    private val generationCounter = AtomicInteger(0)

    @Volatile private var webSocket: WebSocket? = null
    @Volatile private var closedByUser = false
    /**
     * Reset only by auth_ok, so the backoff keeps growing across failed attempts until a
     * connection authenticates.
     */
    @Volatile private var reconnectAttempts = 0
    @Volatile private var authErrorCount = 0
    @Volatile private var panelJob: Job? = null
    @Volatile private var reconnectJob: Job? = null

    /**
     * The previous socket and any pending reconnect are dropped first, so at most one socket is
     * tracked at a time.
     */
    fun connect() {
        reconnectJob?.cancel()
        cancelSocket()

        closedByUser = false
        authErrorCount = 0
        // This runs before the token check, so the panel flag is still set after one second even
        // when no socket is opened.
        schedulePanelExpand()

        val token = SecureStore.read(context, "auth-token")
        // With no token, nothing retries; connect() must be called again once a token is stored.
        if (token.isNullOrBlank()) {
            Log.w("WebSocket", "connect skipped: no token")
            return
        }

        // Bumping the generation before creating the socket makes every listener from earlier
        // sockets ignore its own callbacks.
        val gen = generationCounter.incrementAndGet()
        val request = Request.Builder()
            .url("wss://service.example/ws")
            .header("User-Agent", UserAgentProvider.getUserAgent(context))
            .build()

        Log.d("WebSocket", "connecting (gen=$gen)")
        webSocket = api.newWebSocket(request, SocketListener(gen, token))
    }

    /**
     * closedByUser is set before cancelling so that the cancelled socket's onFailure, which still
     * matches the current generation, returns without reconnecting.
     */
    fun disconnect() {
        closedByUser = true
        reconnectJob?.cancel()
        cancelSocket()
        _connected.value = false
        collapsePanel()
    }

    /**
     * cancel() drops the socket at once without a close handshake; the listener then sees
     * onFailure rather than onClosed.
     */
    private fun cancelSocket() {
        webSocket?.cancel()
        webSocket = null
    }

    fun resetAuthFailed() {
        _authFailed.value = false
    }

    private fun sessionStore(): SessionStore = SessionStore.getInstance(context)

    /**
     * Restarts the one-second timer on every call; the job object stays in panelJob after it
     * finishes and is only nulled by collapsePanel().
     */
    private fun schedulePanelExpand() {
        panelJob?.cancel()
        panelJob = scope.launch {
            delay(1_000L)
            sessionStore().setPanelExpanded(true)
        }
    }

    private fun collapsePanel() {
        panelJob?.cancel()
        panelJob = null
        sessionStore().setPanelExpanded(false)
    }

    /**
     * Does nothing after disconnect() or once three auth errors have been counted.
     */
    private fun scheduleReconnect() {
        if (closedByUser) return
        if (authErrorCount >= 3) {
            Log.w("WebSocket", "Giving up after $authErrorCount auth errors")
            return
        }
        val attempt = reconnectAttempts
        reconnectAttempts += 1
        // Exponential backoff, capped at 30 seconds.
        val base = 1_000.0
        // attempt 0 waits 1000 ms, then 2000, 4000, 8000 and 16000 ms; at attempt 5, 2^5 = 32 is
        // capped to 30, so every later attempt waits 30000 ms.
        val delayMs = (base * minOf(2.0.pow(attempt.toDouble()), 30.0)).toLong()
        // If connect() or another reconnect runs before the delay ends, the generation changes and
        // this job returns.
        val gen = generationCounter.get()
        Log.d("WebSocket", "Reconnecting in ${delayMs}ms (attempt ${attempt + 1})")
        reconnectJob = scope.launch {
            delay(delayMs)
            if (gen != generationCounter.get()) return@launch
            if (closedByUser) return@launch
            // connect() resets authErrorCount to zero, so the count is saved and restored around
            // it, letting auth errors add up across automatic reconnects toward the limit of
            // three.
            authErrorCount.let { errors -> connect(); authErrorCount = errors }
        }
    }

    /**
     * Runs inside messageScope, whose parallelism of one keeps frames in order. Every branch runs
     * on the main thread, so SessionStore calls and state writes happen there. optString yields an
     * empty string for a missing key, so a blank sessionId drops the event.
     */
    private suspend fun handleEvent(event: JSONObject) {
        withContext(Dispatchers.Main) {
            val type = event.optString("type")
            when (type) {
                "user_message" -> {
                    val sessionId = event.optString("sessionId").takeIf { it.isNotBlank() } ?: return@withContext
                    val userName = event.optString("userName").ifEmpty { null }
                    val content = event.optString("content").takeIf { it.isNotBlank() } ?: return@withContext
                    sessionStore().sendSessionMessage(sessionId, userName, content)
                }
                "thinking_delta" -> {
                    val sessionId = event.optString("sessionId")
                    val subagentToolCallId = event.optString("subagentToolCallId").ifEmpty { null }
                    if (sessionId.isNotBlank()) {
                        sessionStore().onSessionStarted(sessionId, subagentToolCallId)
                    }
                }
                "thinking_start" -> {
                    val sessionId = event.optString("sessionId")
                    val subagentToolCallId = event.optString("subagentToolCallId").ifEmpty { null }
                    if (sessionId.isNotBlank()) {
                        sessionStore().startThinking(sessionId, subagentToolCallId)
                    }
                }
                "thinking_end" -> {
                    val sessionId = event.optString("sessionId")
                    val subagentToolCallId = event.optString("subagentToolCallId").ifEmpty { null }
                    if (sessionId.isNotBlank()) {
                        sessionStore().onSessionCancelled(sessionId, subagentToolCallId)
                    }
                }
                "text_delta" -> {
                    val sessionId = event.optString("sessionId")
                    val delta = event.optString("delta")
                    val subagentToolCallId = event.optString("subagentToolCallId").ifEmpty { null }
                    // An empty delta is skipped, so no empty append reaches SessionStore.
                    if (sessionId.isNotBlank() && delta.isNotEmpty()) {
                        sessionStore().appendStreamingText(sessionId, delta, subagentToolCallId)
                    }
                }
                "interleave_start" -> { }
                "tool_call_start" -> {
                    val sessionId = event.optString("sessionId")
                    val toolName = event.optString("name")
                    val command = event.optString("description")
                    val subagentToolCallId = event.optString("subagentToolCallId").ifEmpty { null }
                    // A call with no name is dropped; an absent description is passed as an empty
                    // string.
                    if (sessionId.isNotBlank() && toolName.isNotBlank()) {
                        sessionStore().appendToolCall(sessionId, toolName, command, subagentToolCallId)
                    }
                }
                "tool_call_end" -> {
                    val sessionId = event.optString("sessionId")
                    val subagentToolCallId = event.optString("subagentToolCallId").ifEmpty { null }
                    if (sessionId.isNotBlank()) {
                        sessionStore().onSessionFinished(sessionId, subagentToolCallId)
                    }
                }
                "turn_end" -> {
                    val sessionId = event.optString("sessionId")
                    if (sessionId.isNotBlank()) {
                        sessionStore().clearSessionStatus(sessionId)
                    }
                }
                "error" -> {
                    val sessionId = event.optString("sessionId").takeIf { it.isNotBlank() } ?: return@withContext
                    val turnId = event.optString("turnId").ifEmpty { null }
                    val errorCode = event.optString("code").ifEmpty { null }
                    val errorMessage = event.optString("message").ifEmpty { null }
                    val errorDetail = event.optString("detail").ifEmpty { null }
                    // A missing timestamp is passed as 0.0.
                    val errorTimestamp = event.optDouble("timestamp", 0.0)
                    sessionStore().updateSessionAttachment(sessionId, turnId, errorCode, errorMessage, errorDetail, errorTimestamp)
                }
                "turn_start" -> {
                    val sessionId = event.optString("sessionId")
                    if (sessionId.isNotBlank()) {
                        sessionStore().markSessionRead(sessionId)
                    }
                }
                "usage_update" -> { }
                "session_created" -> {
                    val sessionId = event.optString("sessionId").takeIf { it.isNotBlank() } ?: return@withContext
                    sessionStore().loadFollowingIfMissing(sessionId)
                }
                "run_complete" -> {
                    val sessionId = event.optString("sessionId")
                    if (sessionId.isNotBlank()) {
                        sessionStore().onSessionOpened(sessionId)
                    }
                }
                "mention_notify" -> {
                    val sessionId = event.optString("sessionId").takeIf { it.isNotBlank() } ?: return@withContext
                    val mentionedAt = event.optString("mentionedAt").ifEmpty { null }
                    sessionStore().snoozeSession(sessionId, mentionedAt)
                }
                "session_update" -> {
                    val sessionId = event.optString("sessionId").takeIf { it.isNotBlank() } ?: return@withContext
                    // has() separates a key that is absent from one that is present, but both
                    // absent and present-but-empty values end up as null here.
                    val title = if (event.has("title")) event.optString("title").ifEmpty { null } else null
                    val lastMessage = if (event.has("lastMessage")) event.optString("lastMessage").ifEmpty { null } else null
                    val lastMessageUser = if (event.has("lastMessageUser")) event.optString("lastMessageUser").ifEmpty { null } else null
                    val running = if (event.has("running")) {
                        event.optBoolean("running")
                    } else {
                        null
                    }
                    // hasLastError is passed with lastError so that a present lastError that is
                    // not an object, which gives null, can still be told apart from a missing key.
                    val hasLastError = event.has("lastError")
                    val lastError = if (hasLastError) {
                        val obj = event.optJSONObject("lastError")
                        if (obj != null) {
                            SessionErrorInfo(
                                obj.optString("turnId"),
                                obj.optString("code"),
                                obj.optString("message"),
                                if (obj.has("detail")) obj.optString("detail").ifEmpty { null } else null,
                                obj.optDouble("timestamp", 0.0)
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    val isPrivate = if (event.has("private")) {
                        event.optBoolean("private")
                    } else {
                        null
                    }
                    sessionStore().updateSession(sessionId, title, lastMessage, lastMessageUser, running, hasLastError, lastError, isPrivate)
                }
                "pending_card_count" -> {
                    val sessionId = event.optString("sessionId").takeIf { it.isNotBlank() } ?: return@withContext
                    // A missing count skips the update instead of sending zero; a count that is
                    // not numeric is read as 0.
                    if (!event.has("count")) return@withContext
                    val count = event.optInt("count", 0)
                    sessionStore().setPendingCardCount(sessionId, count)
                }
                "auth_ok" -> {
                    // Successful authentication clears both counters, so the next drop starts its
                    // backoff at 1000 ms again.
                    authErrorCount = 0
                    reconnectAttempts = 0
                    _connected.value = true
                    collapsePanel()
                }
                "auth_error" -> {
                    // A count below three reconnects after the backoff delay. The third error
                    // stops retrying and raises authFailed.
                    authErrorCount++
                    Log.w("WebSocket", "auth_error ($authErrorCount): ${event.optString("message")}")
                    if (authErrorCount >= 3) {
                        cancelSocket()
                        _connected.value = false
                        collapsePanel()
                        _authFailed.value = true
                    } else {
                        scheduleReconnect()
                    }
                }
                "messages_consumed" -> { }
                "comment_created", "comment_deleted", "comment_updated" -> { }
                else -> Log.v("WebSocket", "unhandled event: $type")
            }
        }
    }

    private inner class SocketListener(
        private val generation: Int,
        private val token: String,
    ) : WebSocketListener() {

        /**
         * The socket is not counted as connected yet; the server's reply to this auth frame
         * decides that.
         */
        override fun onOpen(webSocket: WebSocket, response: Response) {
            if (generation != generationCounter.get()) return
            Log.d("WebSocket", "onOpen (gen=$generation)")
            val auth = JSONObject().apply { put("type", "auth"); put("token", token) }
            webSocket.send(auth.toString())
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (generation != generationCounter.get()) return
            // Each frame becomes a coroutine in messageScope. Invalid JSON and exceptions from
            // handling are caught and logged, so one bad frame does not end the stream.
            messageScope.launch {
                try {
                    handleEvent(JSONObject(text))
                } catch (e: Throwable) {
                    Log.w("WebSocket", "malformed WS message: ${e.message}")
                }
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (generation != generationCounter.get()) return
            Log.w("WebSocket", "onFailure (gen=$generation): ${t.message}")
            scope.launch {
                val wasConnected = _connected.value
                _connected.value = false
                // A socket dropped by disconnect() or by the third auth error fails on purpose, so
                // nothing is expanded or reconnected.
                if (closedByUser || authErrorCount >= 3) return@launch
                // While a first connection is still pending, panelJob is non-null and its timer is
                // left running. After a drop from a live connection, the timer starts again.
                if (wasConnected || panelJob == null) {
                    schedulePanelExpand()
                }
                scheduleReconnect()
            }
        }

        /**
         * A close started by the server reconnects unless disconnect() was called. Unlike
         * onFailure, this path does not check the auth error count.
         */
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (generation != generationCounter.get()) return
            Log.d("WebSocket", "onClosed (gen=$generation): $code $reason")
            scope.launch {
                _connected.value = false
                if (!closedByUser) {
                    schedulePanelExpand()
                    scheduleReconnect()
                }
            }
        }
    }

    companion object {
        @Volatile private var instance: WebSocketClient? = null

        /**
         * Double-checked locking on the volatile instance makes concurrent first calls create a
         * single client.
         */
        fun getInstance(context: Context): WebSocketClient {
            return instance ?: synchronized(this) {
                instance ?: WebSocketClient(context.applicationContext).also { instance = it }
            }
        }
    }
}
