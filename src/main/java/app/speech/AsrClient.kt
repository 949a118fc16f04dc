/*
 * Records microphone audio while streaming it over a WebSocket for live speech recognition, and
 * keeps a local WAV copy that is uploaded over HTTP when the socket gives no text. start() opens
 * the recorder first, then fetches credentials in a coroutine and connects. Recorder frames pass
 * through sendAudio into fixed-size binary frames, and server frames are parsed into the text
 * flow. toggle() ends a session either by sending an end frame and waiting for the server
 * (stopRecording) or by going straight to the file upload (finishRecording). A generation counter,
 * bumped by reset() and by each connect, lets late socket, timer and upload callbacks drop out,
 * and the outcome reaches resultCallback at most once.
 */
package app.speech

import android.content.Context
import android.util.Log
import com.renvoro.niateams.data.BackendConfig
import audio.recorder.AudioRecorder
import audio.recorder.WavWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import org.json.JSONObject

/**
 * Holds one recognition session at a time and exposes state, text and microphone level as
 * StateFlows; most state changes run on the main dispatcher through scope.
 */
class AsrClient(
    private val appContext: Context,
    private val config: SpeechConfig,
) {
    /**
     * toggle() dispatches on these states: Recording ends through the server, Connecting and
     * RecordingDegraded end through the local file, and Error only delivers an empty result.
     * Retryable carries the kept file so retryUpload() can send it again.
     */
    sealed class RecognitionState {
        data object Idle : RecognitionState()
        data object Connecting : RecognitionState()
        data object Recording : RecognitionState()
        data object RecordingDegraded : RecognitionState()   // WS lost but recording continues — local-only mode
        data object Processing : RecognitionState()
        data object Uploading : RecognitionState()
        data class Retryable(val file: File, val message: String) : RecognitionState()
        data class Error(val message: String) : RecognitionState()
    }

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others, and
     * Main.immediate runs launches made on the main thread at once instead of re-posting them.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Connect timeout is 5 s and read timeout is 20 s; a write timeout of 0 means no write limit
     * in OkHttp. The BackendConfig interceptor is added to this client.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(0, TimeUnit.MILLISECONDS)
        .addInterceptor(BackendConfig.hostRewrite)
        .build()

    private val recorder = AudioRecorder()
    private var wavWriter: WavWriter? = null
    private var recordingFile: File? = null
    /**
     * Holds PCM not yet sent, with capacity for two 6400-byte chunks. It is guarded by bufferLock
     * because sendAudio, stopRecording, finishRecording, degrade and reset all touch it.
     */
    private val pcmBuffer = ByteArrayOutputStream(12800)
    private val bufferLock = Any()
    /**
     * Set in startWebSocket and cleared by closeSocket and the socket callbacks. While it is
     * false, sendAudio and stopRecording send nothing over the socket.
     */
    private val running = AtomicBoolean(false)
    private var webSocket: WebSocket? = null
    private var generation = 0        // incremented on reset and on each connect — stale callbacks ignored
    private var finalJob: Job? = null // 3s fallback timer after isLast

    /**
     * Kept for uploadHttp, which runs after start() has returned; reset() clears both values.
     */
    private var token: String = ""
    private var sessionId: String? = null

    private val stateFlow = MutableStateFlow<RecognitionState>(RecognitionState.Idle)
    val state: StateFlow<RecognitionState> = stateFlow.asStateFlow()

    private val textFlow = MutableStateFlow("")
    val text: StateFlow<String> = textFlow.asStateFlow()

    private val levelFlow = MutableStateFlow(0f)
    val level: StateFlow<Float> = levelFlow.asStateFlow()

    /**
     * One-shot: notifyResult clears the callback before invoking it, so a session reports once
     * unless the caller sets it again.
     */
    var resultCallback: ((String) -> Unit)? = null

    /**
     * Processing, Uploading, Retryable and Idle are ignored, so a second tap while a result is
     * pending does nothing.
     */
    fun toggle() {
        when (stateFlow.value) {
            is RecognitionState.Recording -> stopRecording()
            is RecognitionState.Connecting,
            is RecognitionState.RecordingDegraded -> finishRecording()
            is RecognitionState.Error -> notifyResult("")
            else -> Unit
        }
    }

    /**
     * Acts only in Retryable. It uploads the kept file again using the token and session id stored
     * by start().
     */
    fun retryUpload() {
        val s = stateFlow.value as? RecognitionState.Retryable ?: return
        stateFlow.value = RecognitionState.Uploading
        scope.launch { uploadHttp(s.file) }
    }

    /**
     * A session still in progress is torn down first, which bumps generation so its pending
     * callbacks are dropped. The recorder has to start before the socket, because startWebSocket
     * connects only if the state is Recording when credentials arrive.
     */
    fun start(token: String, sessionId: String?) {
        if (stateFlow.value !is RecognitionState.Idle) reset()
        this.token = token
        this.sessionId = sessionId
        textFlow.value = ""
        levelFlow.value = 0f
        stateFlow.value = RecognitionState.Connecting

        openRecorder()
        // If the recorder's error callback already ran fail() during startCapture, no socket is
        // opened.
        if (stateFlow.value is RecognitionState.Error) return
        startWebSocket(token, sessionId)
    }

    /**
     * If the WAV file cannot be created, this is logged and recording goes on without a local
     * copy; finishRecording then reports the network error instead of uploading.
     */
    private fun openRecorder() {
        val fallbackDir = ensureFallbackDir(appContext)
        val file = File(fallbackDir, "voice-${UUID.randomUUID()}.wav")
        try {
            wavWriter = WavWriter(file)
            recordingFile = file
        } catch (e: Throwable) {
            Log.w(TAG, "Failed to open local audio file: ${e.message}")
            wavWriter = null
            recordingFile = null
        }

        // Frames go straight to sendAudio on whatever thread the recorder uses, while level and
        // error updates are moved onto scope.
        recorder.setOnFrame { sendAudio(it) }
        recorder.setOnLevel { level -> scope.launch { levelFlow.value = level } }
        recorder.setOnError { _, msg ->
            scope.launch { fail("录音失败: $msg") }
        }
        recorder.startCapture()
        // Only moves to Recording if nothing changed the state during recorder.startCapture().
        if (stateFlow.value is RecognitionState.Connecting) {
            stateFlow.value = RecognitionState.Recording
        }
    }

    private suspend fun uploadHttp(file: File) {
        // A start() or reset() during the upload bumps generation; the late outcome is then dropped.
        val gen = generation
        try {
            val text = SpeechUploader.upload(appContext, config, file, token, sessionId)
            if (gen != generation) return
            // The file is deleted only on success; on failure it is kept and offered as Retryable.
            file.delete()
            recordingFile = null
            textFlow.value = normalizeText(text)
            stateFlow.value = RecognitionState.Idle
            notifyResult(textFlow.value)
        } catch (e: Exception) {
            if (gen != generation) return
            Log.w(TAG, "HTTP fallback failed: ${e.message}", e)
            recordingFile = file // keep file alive for retry
            stateFlow.value = RecognitionState.Retryable(file, e.message ?: "上传失败")
        }
    }

    // ── Recording ──────────────────────────────────────────────────

    private fun stopRecording() {
        // Moving to Processing before stopping capture tells the socket callbacks and the timer
        // that a final result is awaited.
        stateFlow.value = RecognitionState.Processing
        recorder.stopCapture()

        // The writer is closed here so the WAV file is complete if the timer later falls back to
        // HTTP.
        closeWavWriter()

        // Send remaining buffered PCM, then signal end
        val remaining = synchronized(bufferLock) {
            val arr = pcmBuffer.toByteArray()
            pcmBuffer.reset()
            arr
        }
        // Leftover PCM below 6400 bytes goes out as one last audio frame. Then an empty frame
        // built with 2 as the second argument, in the low nibble of byte 1, marks the end of the
        // audio.
        if (remaining.isNotEmpty() && running.get()) {
            webSocket?.send(buildFrame(0x2, 0, remaining).toByteString())
        }
        if (running.get()) {
            webSocket?.send(buildFrame(0x2, 2, ByteArray(0)).toByteString())
        }
        finalJob?.cancel()

        // If neither onClosed nor onFailure settles the session within 3 s, this timer does: it
        // delivers any text already streamed, or else uploads the WAV. The state check makes it do
        // nothing once a socket callback has moved the state on.
        finalJob = scope.launch {
            delay(3000)
            if (stateFlow.value !is RecognitionState.Processing) return@launch
            val wsText = text.value.trim()
            if (wsText.isNotEmpty()) {
                Log.d(TAG, "WS final timeout — using buffered result (${wsText.length} chars)")
                closeSocket()
                deleteRecording()
                stateFlow.value = RecognitionState.Idle
                notifyResult(wsText)
            } else {
                Log.w(TAG, "WS final timeout — falling back to HTTP")
                finishRecording()
            }
        }
    }

    /**
     * Ends the session through the local file. It can be reached from Connecting,
     * RecordingDegraded, the timer or a socket callback, and each teardown step tolerates parts
     * that are already closed or null.
     */
    private fun finishRecording() {
        recorder.stopCapture()
        closeSocket()
        synchronized(bufferLock) { pcmBuffer.reset() }
        closeWavWriter()
        val f = recordingFile
        if (f != null && f.exists()) {
            // A file shorter than 8192 bytes is treated as silence: it is deleted and reported as
            // an empty result without any upload.
            if (f.length() < 8_192L) {
                Log.d(TAG, "Silent recording (${f.length()} bytes), dropping")
                f.delete()
                recordingFile = null
                stateFlow.value = RecognitionState.Idle
                notifyResult("")
                return
            }
            stateFlow.value = RecognitionState.Uploading
            scope.launch { uploadHttp(f) }
        } else {
            stateFlow.value = RecognitionState.Error("网络不稳定，请重试")
            notifyResult("")
        }
    }

    /**
     * Drops the socket but leaves the recorder and the WAV writer running, so the session can
     * still finish through finishRecording. Only Recording becomes RecordingDegraded; Connecting
     * stays as it is, and toggle() ends that state through finishRecording too.
     */
    private fun degrade(reason: String) {
        Log.w(TAG, "WS degraded: $reason")
        closeSocket()
        synchronized(bufferLock) { pcmBuffer.reset() }

        if (stateFlow.value is RecognitionState.Recording) {
            stateFlow.value = RecognitionState.RecordingDegraded
        }
    }

    /**
     * A full teardown that also deletes the local file, so nothing is left to retry.
     */
    private fun fail(message: String) {
        recorder.stopCapture()
        closeSocket()
        closeWavWriter()
        deleteRecording()
        finalJob?.cancel()
        finalJob = null
        stateFlow.value = RecognitionState.Error(message)
        notifyResult("")
    }

    private fun deleteRecording() {
        recordingFile?.let { runCatching { it.delete() } }
        recordingFile = null
    }

    /**
     * Nulls the field before closing, so a second call or a late sendAudio finds no writer.
     */
    private fun closeWavWriter() {
        val w = wavWriter
        wavWriter = null
        try { w?.close() } catch (e: Throwable) { Log.w(TAG, "wav close failed: ${e.message}") }
    }

    /**
     * Each frame is written to the WAV file first, even while the socket is down, so the local
     * copy keeps all captured audio as long as the writer is open.
     */
    private fun sendAudio(pcm: ByteArray) {
        wavWriter?.writePcm(pcm)

        if (!running.get()) return
        val ws = webSocket ?: return

        // Chunks are cut inside the lock and sent outside it. Example: 3000 bytes buffered plus a
        // 10000-byte frame gives 13000 bytes; two 6400-byte chunks are cut, and 200 bytes stay
        // buffered for the next frame.
        val chunks = mutableListOf<ByteArray>()
        synchronized(bufferLock) {
            pcmBuffer.write(pcm)
            while (pcmBuffer.size() >= 6400) {
                val chunk = pcmBuffer.toByteArray()
                pcmBuffer.reset()
                chunks.add(chunk.copyOfRange(0, 6400))
                if (chunk.size > 6400) {
                    pcmBuffer.write(chunk, 6400, chunk.size - 6400)
                }
            }
        }

        for (data in chunks) {
            ws.send(buildFrame(0x2, 0, data).toByteString())
        }
    }

    /**
     * The callback is read and cleared before it is invoked, so a call to notifyResult from inside
     * it cannot fire it again.
     */
    private fun notifyResult(text: String) {
        val cb = resultCallback
        resultCallback = null
        cb?.invoke(text)
    }

    // ── WebSocket ──────────────────────────────────────────────────

    private fun startWebSocket(token: String, sessionId: String?) {
        scope.launch {
            // A start() or reset() during the credential fetch bumps generation; this fetch then
            // opens nothing and degrades nothing.
            val startGen = generation
            val credentialsStore = VoiceCredentialsStore.getInstance(appContext) { config.apiBaseUrl }
            val creds = credentialsStore.fetchCredentials(token)
            if (startGen != generation) return@launch
            if (creds == null) {
                degrade("credential fetch failed")
                return@launch
            }

            // If the state moved away from Recording while credentials were being fetched, for
            // example after a stop or a failure, no socket is opened.
            if (stateFlow.value !is RecognitionState.Recording) return@launch

            val connectId = UUID.randomUUID().toString()
            val request = Request.Builder()
                .url("wss://${WS_ENDPOINT}")
                .addHeader("X-Api-App-Key", creds.appKey)
                .addHeader("X-Api-Access-Key", creds.accessKey)
                .addHeader("X-Api-Resource-Id", creds.resourceId)
                .addHeader("X-Api-Connect-Id", connectId)
                .build()

            // Bumping generation here makes callbacks from any earlier socket stale; gen is the
            // value this listener compares against.
            generation++
            val gen = generation
            // From here on, sendAudio forwards chunks once the webSocket field has been assigned.
            running.set(true)

            webSocket = client.newWebSocket(request, object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    Log.d(TAG, "ws open (gen=$gen)")
                }

                // OkHttp calls this on its own thread. Parsing is moved onto scope, and generation
                // is checked again there because a reset can happen in between.
                override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                    if (gen != generation) return
                    val data = bytes.toByteArray()
                    scope.launch {
                        if (gen != generation) return@launch
                        parseServerFrame(data)
                    }
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    Log.d(TAG, "unexpected text frame from volcengine: $text")
                }

                // During recording or connecting a failure only degrades the session. After a stop
                // it settles the session the same way onClosed does: streamed text if there is
                // any, otherwise the file.
                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    if (gen != generation) return
                    Log.w(TAG, "ws failure (gen=$gen): ${t.message}")
                    scope.launch {
                        if (gen != generation) return@launch
                        val current = stateFlow.value
                        if (current is RecognitionState.Recording || current is RecognitionState.Connecting) {
                            degrade("WS receive failed")
                        } else if (current is RecognitionState.Processing) {
                            val wsText = text.value.trim()
                            finalJob?.cancel()
                            finalJob = null
                            running.set(false)
                            // running and the field are cleared directly because this socket has
                            // already failed; the later closeSocket inside finishRecording then
                            // finds no socket.
                            this@AsrClient.webSocket = null
                            if (wsText.isNotEmpty()) {
                                deleteRecording()
                                stateFlow.value = RecognitionState.Idle
                                notifyResult(wsText)
                            } else {
                                Log.w(TAG, "WS closed without final result — falling back to HTTP")
                                finishRecording()
                            }
                        }
                    }
                }

                // Only Processing is handled; a close in any other state changes nothing here.
                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    if (gen != generation) return
                    Log.d(TAG, "ws closed code=$code reason=$reason")
                    scope.launch {
                        if (gen != generation) return@launch
                        val current = stateFlow.value
                        if (current is RecognitionState.Processing) {
                            val wsText = text.value.trim()
                            finalJob?.cancel()
                            finalJob = null
                            running.set(false)
                            this@AsrClient.webSocket = null
                            if (wsText.isNotEmpty()) {
                                deleteRecording()
                                stateFlow.value = RecognitionState.Idle
                                notifyResult(wsText)
                            } else {
                                finishRecording()
                            }
                        }
                    }
                }
            })

            // Send full request with audio config
            val requestJson = JSONObject().apply {
                // These request options go out once, in the first frame, with the full flag set.
                put("model_name", "bigmodel")
                put("enable_itn", true)
                put("enable_punc", true)
                put("enable_ddc", true)
                put("show_utterances", true)
                put("result_type", "full")
            }
            val fullReq = JSONObject().apply {
                put("user", JSONObject().apply { put("uid", "demo_team") })
                put("audio", JSONObject().apply {
                    put("format", "pcm")
                    // Describes the PCM that sendAudio streams: the recorder's SAMPLE_RATE, 16
                    // bits and one channel.
                    put("rate", AudioRecorder.SAMPLE_RATE)
                    put("bits", 16)
                    put("channel", 1)
                })
                put("request", requestJson)
            }

            val payload = fullReq.toString().toByteArray(Charsets.UTF_8)
            // webSocket may already be null if a failure or reset ran in between; the ?. call then
            // sends nothing.
            webSocket?.send(buildFrame(0x1, 0, payload, isFullFlag = true).toByteString())
        }
    }

    /**
     * running is cleared first so sendAudio stops using the socket before it is closed with the
     * normal closure code 1000.
     */
    private fun closeSocket() {
        running.set(false)
        try {
            webSocket?.close(1000, null)
        } catch (_: Throwable) {
        }
        webSocket = null
    }

    /**
     * Public teardown. It bumps generation first so any in-flight upload, socket callback or
     * credential fetch drops its result, then releases everything and clears the callback without
     * calling it.
     */
    fun reset() {
        generation++
        finalJob?.cancel()
        finalJob = null
        recorder.stopCapture()
        synchronized(bufferLock) { pcmBuffer.reset() }
        closeSocket()
        closeWavWriter()
        recordingFile?.let { runCatching { it.delete() } }
        recordingFile = null
        stateFlow.value = RecognitionState.Idle
        textFlow.value = ""
        levelFlow.value = 0f
        token = ""
        sessionId = null
        resultCallback = null
    }

    // ── Protocol ───────────────────────────────────────────────────

    private fun buildFrame(
        msgTypeFlag: Byte,
        serializationType: Byte,
        payload: ByteArray,
        isFullFlag: Boolean = false,
    ): ByteArray {
        // Frame layout is 4 header bytes, a 4-byte big-endian payload length, then the payload.
        // msgTypeFlag fills the high nibble of byte 1 and serializationType the low nibble, and
        // isFullFlag sets 0x10 in byte 2. Example: a 100-byte payload gives a 108-byte array whose
        // bytes 4 to 7 are 0, 0, 0, 100.
        val flags = if (isFullFlag) 0x10.toByte() else 0x00.toByte()
        val out = ByteArray(8 + payload.size)
        out[0] = 0x11
        out[1] = ((msgTypeFlag.toInt() shl 4) or (serializationType.toInt() and 0xF)).toByte()
        out[2] = flags
        out[3] = 0x00
        ByteBuffer.wrap(out, 4, 4).order(ByteOrder.BIG_ENDIAN).putInt(payload.size)
        payload.copyInto(out, 8)
        return out
    }

    /**
     * The header length comes from the low nibble of byte 0 in 4-byte units, and the message type
     * from the high nibble of byte 1. When bit 0 of byte 1 is set, 4 more bytes are skipped before
     * the length. Example: byte 0 equal to 0x11 gives a 4-byte header; with that bit set, the
     * length is read from bytes 8 to 11 and the payload starts at byte 12.
     */
    private fun parseServerFrame(data: ByteArray) {
        if (data.size < 8) return

        val flags = data[1]
        val msgType = ((flags.toInt() and 0xFF) shr 4) and 0xF
        val headerLen = (data[0].toInt() and 0xF) * 4
        val isLast = (flags.toInt() and 0x1) != 0
        var offset = headerLen
            if (isLast) offset += 4
        if (data.size < offset + 4) return

        val payloadSize = ((data[offset].toInt() and 0xFF) shl 24) or
            ((data[offset + 1].toInt() and 0xFF) shl 16) or
            ((data[offset + 2].toInt() and 0xFF) shl 8) or
            (data[offset + 3].toInt() and 0xFF)
        offset += 4
        // Empty or truncated payloads are ignored and leave the state unchanged.
        if (payloadSize <= 0 || data.size < offset + payloadSize) return
        val payload = data.copyOfRange(offset, offset + payloadSize)

        when (msgType) {
            0x9 -> { // Full server response (ASR result)
                val json = runCatching { String(payload, Charsets.UTF_8) }.getOrNull()
                    ?.let { it.trim().ifEmpty { return } }
                    ?: return

                val obj = runCatching { JSONObject(json) }.getOrNull() ?: return
                val result = obj.optJSONObject("result") ?: return

                // Try utterances first
                val utterances = result.optJSONArray("utterances")
                // Utterance texts are joined without separators, and the plain result text is used
                // only when there are no utterances. Each parsed frame replaces the text flow
                // rather than appending to it.
                if (utterances != null && utterances.length() > 0) {
                    val sb = StringBuilder()
                    for (i in 0 until utterances.length()) {
                        val u = utterances.optJSONObject(i) ?: continue
                        sb.append(u.optString("text", ""))
                    }
                    textFlow.value = normalizeText(sb.toString())
                } else {
                    val text = result.optString("text", "")
                    textFlow.value = normalizeText(text)
                }

            }
            // A server error degrades the session instead of failing it, so the recording can
            // still end through the HTTP upload.
            0xF -> { // Error
                val errText = runCatching { String(payload, Charsets.UTF_8) }.getOrNull() ?: "ASR error"
                Log.e(TAG, "volcengine error: $errText")
                degrade("volcengine error: $errText")
            }
        }
    }

    companion object {
        private const val TAG = "AsrClient"
        private const val WS_ENDPOINT = "openspeech.bytedance.com/api/v3/sauc/bigmodel_nostream"

        /**
         * Replaces every occurrence of one Chinese string with "Nia"; empty input is returned
         * unchanged.
         */
        private fun normalizeText(text: String): String {
            if (text.isEmpty()) return text
            return text.replace("尼亚", "Nia")
        }

        // ── Fallback file helpers ──────────────────────────────────

        fun sweepOrphans(context: Context) {
            // Deletes voice WAV files in the fallback directory that were last modified more than
            // 24 hours ago, including files kept for a retry that never happened. Only deletions
            // that succeed are counted.
            val dir = ensureFallbackDir(context)
            // Recordings older than one day are considered orphaned
            val cutoff = System.currentTimeMillis() - 86_400_000L
            var swept = 0
            dir.listFiles { f -> isVoiceFile(f) }?.forEach { f ->
                if (f.lastModified() < cutoff) {
                    if (f.delete()) swept++
                }
            }
            if (swept > 0) {
                Log.i(TAG, "Swept $swept orphan voice recording(s)")
            }
        }

        /**
         * Shared by openRecorder and sweepOrphans so both use the same cache subdirectory; it is
         * created on demand.
         */
        private fun ensureFallbackDir(context: Context): File {
            val dir = File(context.cacheDir, "voice-fallback")
            if (!dir.exists()) dir.mkdirs()
            return dir
        }

        /**
         * Matches the names openRecorder creates: "voice-", a UUID, then ".wav".
         */
        private fun isVoiceFile(f: File): Boolean =
            f.isFile && f.name.startsWith("voice-") && f.name.endsWith(".wav")
    }
}
