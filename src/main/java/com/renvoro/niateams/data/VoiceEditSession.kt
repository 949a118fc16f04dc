package com.renvoro.niateams.data

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * 语音编辑会话。
 *
 * - 发出 user_message 时附带上下文 `[用户正在浏览文档 filePath，当前可见区域：第 X-Y 行]`
 * - 维护会话状态（浏览中 / AI 处理中 / 完成），并在超时或出错时回到浏览状态
 */
class VoiceEditSession(
    private val context: Context,
    @Volatile private var filePath: String,
    private val teamId: String,
    private val sessionId: String,
) {
    fun interface DocumentRefresher {
        fun refresh()
    }

    /** 提供当前可见的行范围；数据未就绪时返回 null。 */
    fun interface ViewportFetcher {
        suspend fun fetchVisibleRange(): Pair<Int, Int>?
    }

    /**
     * Main.immediate keeps state, editing and job fields on the main thread; SupervisorJob stops a
     * failed timer or reset job from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    // 可替换钩子：可见区域获取、文档刷新与错误回调。
    private var viewportFetcher: ViewportFetcher? = null
    private var documentRefresher: DocumentRefresher? = null
    private var errorCallback: ((String) -> Unit)? = null

    /** 会话状态机。
     *  - [Browsing]：浏览文档中（默认；初始状态）
     *  - [AiProcessing]：AI 思考中（发送编辑请求后）
     *  - [Done]：AI 完成；1.5s 后回到 Browsing */
    sealed class SessionState {
        data object Browsing : SessionState()
        data object AiProcessing : SessionState()
        data object Done : SessionState()
    }

    /**
     * Starts in Browsing; AiProcessing is entered only by submitEdit, and every exit path returns
     * to Browsing.
     */
    private val _state = MutableStateFlow<SessionState>(SessionState.Browsing)
    val state: StateFlow<SessionState> = _state.asStateFlow()

    private val _status = MutableStateFlow("")
    val status: StateFlow<String> = _status.asStateFlow()

    private var editing = false
    private var timeoutJob: Job? = null
    private var sendJob: Job? = null

    fun setViewportFetcher(fetcher: ViewportFetcher?) {
        this.viewportFetcher = fetcher
    }

    fun setDocumentRefresher(refresher: DocumentRefresher?) {
        this.documentRefresher = refresher
    }

    fun setErrorCallback(callback: ((String) -> Unit)?) {
        this.errorCallback = callback
    }

    /** 会话结束：取消协程。 */
    fun close() {
        sendJob?.cancel()
        endEdit()
        scope.cancel()
    }

    /**
     * Ignored unless an edit is in flight and still AiProcessing, so a late completion after
     * timeout, error or close changes nothing.
     */
    fun finishEdit() {
        if (!editing) return
        if (_state.value !is SessionState.AiProcessing) return
        endEdit()
        // A failing refresher is only logged so the Done transition still happens.
        try { documentRefresher?.refresh() } catch (e: Throwable) { Log.w("VoiceEditSession", "documentRefresher.refresh failed", e) }
        _status.value = "已更新"
        _state.value = SessionState.Done
        sendJob?.cancel()
        // The Done to Browsing reset reuses sendJob, so a new submitEdit or close cancels it
        // before it can overwrite AiProcessing.
        sendJob = scope.launch {
            delay(1500L)
            // Only resets from Done; if another state was set meanwhile it is left alone.
            if (_state.value is SessionState.Done) _state.value = SessionState.Browsing
        }
    }

    fun getErrorCallback(): ((String) -> Unit)? = errorCallback

    /** 构造并发送一条 voice-edit 消息，附带当前文档与可见区域作为上下文。 */
    suspend fun submitEdit(prompt: String) {
        if (sessionId.isEmpty()) return
        val trimmed = prompt.trim()
        if (trimmed.isEmpty()) return
        // Clears any earlier edit and its timer before starting a new one, so an old timeout
        // cannot fire into this request.
        endEdit()
        sendJob?.cancel()
        sendJob = null
        // 取当前可见行范围（若可用）。viewportFetcher 可能未注入，
        // 或获取失败 —— 这两种情况都降级为无 viewport 前缀，send 照常继续。
        val viewport = try { viewportFetcher?.fetchVisibleRange() } catch (t: Throwable) { Log.w("VoiceEditSession", "viewport fetch failed", t); null }
        val viewportSection = if (viewport != null) {
            "，当前可见区域：第 ${viewport.first}-${viewport.second} 行"
        } else ""
        // With viewport (10, 40) the context reads "...第 10-40 行]"; filePath is read at send time,
        // so setFilePath affects the next request.
        val fullMessage = "[用户正在浏览文档 $filePath$viewportSection]"
        // Set before the timer starts, because the timer and reportError act only while editing is
        // true.
        editing = true
        _status.value = "正在思考…"
        _state.value = SessionState.AiProcessing
        startResponseTimer()
        try {
            BackendApi.getInstance(context).sendMessage(
                sessionId = sessionId,
                content = trimmed,
                clientId = UUID.randomUUID().toString(),
                metadata = mapOf("voiceEditContext" to fullMessage),
            )
        } catch (e: Throwable) {
            Log.e("VoiceEditSession", "voice-edit send failed", e)
            errorCallback?.invoke("发送失败：${e.message ?: "未知错误"}")
            // On send failure the timer is cancelled here, so the error callback fires once, not
            // again at timeout.
            endEdit()
            _state.value = SessionState.Browsing
        }
    }

    fun setFilePath(newPath: String) {
        this.filePath = newPath
    }

    private fun endEdit() {
        editing = false
        timeoutJob?.cancel()
        timeoutJob = null
    }

    /**
     * Errors arriving when no edit is in flight are dropped.
     */
    fun reportError(code: String, message: String) {
        if (!editing) return
        Log.w("VoiceEditSession", "agent error: $code — $message")
        errorCallback?.invoke(message)
        endEdit()
        _state.value = SessionState.Browsing
    }

    fun startResponseTimer() {
        timeoutJob?.cancel()
        timeoutJob = scope.launch {
            // After 90 seconds without finishEdit or reportError the edit is abandoned and the
            // state returns to Browsing.
            delay(90_000L)
            if (!editing) return@launch
            Log.w("VoiceEditSession", "response timeout — reset to Browsing")
            getErrorCallback()?.invoke("编辑超时，请重试")
            endEdit()
            _state.value = SessionState.Browsing
        }
    }

    companion object
}
