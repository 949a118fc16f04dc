package app.asr

import android.util.Log
import audio.recorder.AudioRecorder
import com.renvoro.niateams.data.BackendConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Volcengine streaming ASR (bigmodel_nostream) over WebSocket.
 *
 * Transcripts are normalized so that 尼亚 is always spelled "Nia".
 *
 * **Lifecycle**: the state machine is
 * `Idle → Connecting → Ready → Finalizing → Idle`, with `Dead` reached on
 * irrecoverable error.
 *
 * **Endpoint + framing**:
 *   - URL: `wss://openspeech.bytedance.com/api/v3/sauc/bigmodel_nostream`
 *   - Headers: `X-Api-App-Key`, `X-Api-Access-Key`, `X-Api-Resource-Id`,
 *     `X-Api-Connect-Id`.
 *   - First frame after upgrade: full_client_request JSON
 *     (`{user:{uid,device_id}, audio:{format,rate,bits,channel},
 *     request:{model_name, enable_itn, enable_punc, enable_ddc,
 *     show_utterances, result_type}}`).
 *   - Audio frames: message type 0x02 with header `0x11 0x20`.
 *   - Last audio frame: empty payload with flag `0x02` (`0x11 0x22`).
 *     This signals finalize to the server.
 */
class WsAsrClient {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(0, TimeUnit.MILLISECONDS) // streaming uplink
        .addInterceptor(BackendConfig.hostRewrite)
        .build()

    /** State machine governing client lifecycle. */
    sealed class SessionState {
        data object Idle : SessionState()
        data object Connecting : SessionState()
        data object Ready : SessionState()
        data object Finalizing : SessionState()
        data class Dead(val reason: String) : SessionState()
    }

    @Volatile private var state: SessionState = SessionState.Idle
    private val lock = Any()
    private var webSocket: WebSocket? = null
    /**
     * The initial capacity of 12800 B holds two full 6400 B chunks before the stream has to grow.
     */
    private val pcmBuffer = ByteArrayOutputStream(12800)
    private val streaming = AtomicBoolean(false)
    @Volatile private var transcript: String = ""
    private val pendingFinal = AtomicReference<((String?) -> Unit)?>(null)
    private var timeoutJob: Job? = null

    /** Bumped on every session reset; callbacks from older sockets are ignored. */
    private var generation = 0

    /** Volcengine credentials, sent as connection headers. */
    data class Credentials(val appKey: String, val accessKey: String, val resourceId: String)

    /**
     * Open WS Connection + send full_client_request. Returns immediately;
     * caller should chain pushPcm() calls after this returns.
     *
     * Re-callable: any non-Idle session is reset before a fresh connection
     * is opened.
     */
    fun start(credentials: Credentials, token: String, uid: String?) {
        synchronized(lock) {
            if (state == SessionState.Idle) {
                // expected — fresh session
            } else {
                resetSession("restart")
            }
            // Bumped before the listener is built so callbacks from a socket opened by an earlier
            // start() are ignored.
            generation++
            transcript = ""
            pcmBuffer.reset()
            state = SessionState.Connecting
        }

        val connectId = UUID.randomUUID().toString()
        val request = Request.Builder()
            .url("wss://openspeech.bytedance.com/api/v3/sauc/bigmodel_nostream")
            .addHeader("X-Api-App-Key", credentials.appKey)
            .addHeader("X-Api-Access-Key", credentials.accessKey)
            .addHeader("X-Api-Resource-Id", credentials.resourceId)
            .addHeader("X-Api-Connect-Id", connectId)
            .build()

        /**
         * The listener keeps the generation current at creation, so a later reset or restart makes
         * every callback from this socket a no-op.
         */
        val listener = SocketListener(synchronized(lock) { generation })
        streaming.set(true)
        webSocket = try {
            httpClient.newWebSocket(request, listener)
        } catch (t: Throwable) {
            die("ws create failed: ${t.message}")
            return
        }
        // A cancel() from another thread after the lock was released reset the session before the
        // socket was assigned; that socket is torn down now.
        synchronized(lock) { if (state == SessionState.Idle) { resetSession("cancelled while connecting"); return } }

        // Send full_client_request as the first frame.
        val payload = JSONObject().apply {
            put("user", JSONObject().apply {
                // A null uid is sent as "anonymous" rather than omitted.
                put("uid", uid ?: "anonymous")
                // device_id is the last 16 characters of the token; a shorter token is sent whole.
                put("device_id", token.takeLast(16))
            })
            put("audio", JSONObject().apply {
                put("format", "pcm"); put("rate", AudioRecorder.SAMPLE_RATE); put("bits", 16); put("channel", 1)
            })
            put("request", JSONObject().apply {
                put("model_name", "bigmodel")
                put("enable_itn", true)
                put("enable_punc", true)
                put("enable_ddc", true)
                put("show_utterances", true)
                put("result_type", "full")
            })
        }.toString().toByteArray(Charsets.UTF_8)
        /**
         * Only the full_client_request is built with varintSeq = true, which marks its payload as
         * JSON serialization in header byte 2.
         */
        val frame = FrameCodec.buildFrame(msgType = 0x01, opt = 0x00, payload = payload, varintSeq = true)
        try { webSocket?.send(frame.toByteString()) } catch (t: Throwable) {
            die("send full_client_request failed: ${t.message}")
        }
    }

    /**
     * Push live PCM samples. Input is buffered and re-chunked into 6400 B
     * (200 ms at 16 kHz, 16-bit mono) frames.
     */
    fun pushPcm(data: ByteArray) {
        if (data.isEmpty()) return
        val flushList = mutableListOf<ByteArray>()
        synchronized(lock) {
            val s = state
            // Audio is accepted while Connecting as well as Ready; only Idle and Dead sessions
            // discard it.
            if (s is SessionState.Dead || s == SessionState.Idle) return
            pcmBuffer.write(data)
            // Re-chunks into 6400 B frames. For example, 4000 B already buffered plus a 5000 B
            // push gives 9000 B: one 6400 B chunk is sent and 2600 B stay for the next push.
            while (pcmBuffer.size() >= 6400) {
                val accum = pcmBuffer.toByteArray()
                pcmBuffer.reset()
                flushList.add(accum.copyOfRange(0, 6400))
                // Only the remainder past the first chunk is written back, so a single push larger
                // than 12800 B yields several chunks in order.
                if (accum.size > 6400) pcmBuffer.write(accum, 6400, accum.size - 6400)
            }
        }
        // Sending happens outside the lock. streaming is cleared by reset, die and finalize, so
        // chunks gathered just before a teardown are dropped here.
        if (flushList.isEmpty() || !streaming.get()) return
        val ws = webSocket ?: return
        flushList.forEach { chunk ->
            val frame = FrameCodec.buildFrame(msgType = 0x02, opt = 0x00, payload = chunk, varintSeq = false)
            try { ws.send(frame.toByteString()) } catch (t: Throwable) {
                Log.d(TAG, "pushPcm send failed: ${t.message}")
            }
        }
    }

    /**
     * Close mic input, request server flush, and wait up to [timeoutMs]
     * for the final transcript before invoking [onFinal].
     *
     * **Safety-net timeout**: fires even if the server has silently gone
     * dead, so the caller is never left waiting.
     */
    fun finish(timeoutMs: Long, onFinal: (String?) -> Unit) {
        // A previously pending callback is completed with null.
        pendingFinal.getAndSet(onFinal)?.invoke(null)
        val ws = webSocket
        if (ws == null) {
            // Without a socket the callback is completed immediately with null, and no end frame
            // is sent.
            triggerFinal(null, reason = "no ws")
            return
        }
        val s = state
        if (s is SessionState.Dead) {
            triggerFinal(null, reason = "ws dead: ${s.reason}")
            return
        }
        synchronized(lock) {
            // Finalizing is set before the tail and end frames go out, so a last-flag response
            // that arrives quickly is recognised in onServerFrame.
            state = SessionState.Finalizing
            // Flush the tail PCM that did not fill a whole chunk.
            val tail = pcmBuffer.toByteArray()
            pcmBuffer.reset()
            if (tail.isNotEmpty() && streaming.get()) {
                val tailFrame = FrameCodec.buildFrame(msgType = 0x02, opt = 0x00, payload = tail, varintSeq = false)
                try { ws.send(tailFrame.toByteString()) } catch (_: Throwable) { /* server may drop */ }
            }
            // Flag 0x02 marks the last audio frame.
            if (streaming.get()) {
                // The end frame carries opt 0x02 and an empty payload, giving header byte 1 =
                // 0x22.
                val endFrame = FrameCodec.buildFrame(msgType = 0x02, opt = 0x02, payload = ByteArray(0), varintSeq = false)
                try { ws.send(endFrame.toByteString()) } catch (_: Throwable) { /* server may drop */ }
            }
        }
        // Only one safety timer exists at a time; a repeated finish() replaces the earlier one.
        timeoutJob?.cancel()
        timeoutJob = scope.launch {
            delay(timeoutMs)
            // The timer only acts if nothing else has already moved the session out of Finalizing.
            // If the partial text is blank, onFinal receives null rather than an empty string.
            if (state == SessionState.Finalizing) {
                val partial = transcript.trim()
                Log.w(TAG, "finalize timeout ${timeoutMs}ms — onFinal(${partial.length} chars)")
                triggerFinal(if (partial.isEmpty()) null else partial, reason = "safety-timeout")
            }
        }
    }

    /** Cancel current utterance — onFinal not invoked. */
    fun cancel() {
        // The callback is cleared, not invoked, so a cancelled utterance never reports a result.
        synchronized(lock) { resetSession("user cancel") }
        pendingFinal.set(null)
    }

    /** Tear down WS, bump generation, transition to Idle. Caller holds lock. */
    private fun resetSession(reason: String) {
        generation++
        timeoutJob?.cancel()
        timeoutJob = null
        streaming.set(false)
        try { webSocket?.close(1000, null) } catch (_: Throwable) { /* best-effort */ }
        webSocket = null
        pcmBuffer.reset()
        transcript = ""
        state = SessionState.Idle
    }

    /** Tear down + transition to Dead with a guarded reason. */
    private fun die(reason: String) {
        val notFromDead = synchronized(lock) {
            // This return leaves die() itself, because synchronized is inline. A second die()
            // therefore neither logs nor calls triggerFinal again.
            if (state is SessionState.Dead) return
            Log.w(TAG, "WsAsrClient died: $reason")
            generation++
            timeoutJob?.cancel()
            timeoutJob = null
            streaming.set(false)
            try { webSocket?.close(1000, null) } catch (_: Throwable) { /* best-effort */ }
            webSocket = null
            state = SessionState.Dead(reason)
            true
        }
        // The pending callback gets null only on the first transition into Dead.
        if (notFromDead) triggerFinal(null, reason = "die: $reason")
    }

    private fun triggerFinal(text: String?, reason: String) {
        // getAndSet(null) means the callback runs at most once, even when a timeout, a close, a
        // failure and a last frame race to finish the same utterance.
        val cb = pendingFinal.getAndSet(null)
        if (cb != null) {
            Log.d(TAG, "triggerFinal($reason) → ${text?.length ?: -1} chars")
            cb(text)
        }
        // Whatever path delivered the result, a Finalizing session is torn down to Idle here.
        // Other states are left unchanged.
        synchronized(lock) {
            if (state == SessionState.Finalizing) {
                state = SessionState.Idle
                streaming.set(false)
                try { webSocket?.close(1000, null) } catch (_: Throwable) { /* best-effort */ }
                webSocket = null
            }
        }
    }

    /** Protocol-level frame codec. */
    private object FrameCodec {
        fun buildFrame(msgType: Byte, opt: Byte, payload: ByteArray, varintSeq: Boolean = false): ByteArray {
            val header = ByteArray(4).apply {
                this[0] = (0x11).toByte()  // protocol version=0x01, header size=0x01 (= 4 bytes)
                // The high nibble is the message type and the low nibble the flags. For example,
                // msgType 0x02 with opt 0x02 gives 0x22; a plain audio frame gives 0x20.
                this[1] = ((msgType.toInt() shl 4) or (opt.toInt() and 0x0F)).toByte()
                // 0x10 declares a JSON payload; 0x00 declares raw bytes. Neither value sets
                // compression.
                this[2] = if (varintSeq) (0x10).toByte() else (0x00).toByte()  // serialization=JSON(1), compression=None
                this[3] = 0x00
            }
            // The payload length is a 4-byte big-endian integer. For example, 6400 is encoded as
            // 00 00 19 00.
            val sizeField = ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN).putInt(payload.size).array()
            return ByteArray(header.size + sizeField.size + payload.size).also {
                System.arraycopy(header, 0, it, 0, header.size)
                System.arraycopy(sizeField, 0, it, header.size, sizeField.size)
                System.arraycopy(payload, 0, it, header.size + sizeField.size, payload.size)
            }
        }
    }

    private inner class SocketListener(val generation: Int) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            if (generation != this@WsAsrClient.generation) return
            Log.d(TAG, "ws open (gen=$generation)")
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            if (generation != this@WsAsrClient.generation) return
            onServerFrame(bytes.toByteArray())
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // Binary frames are expected; text frames are only logged.
            Log.d(TAG, "unexpected text frame: $text")
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (generation != this@WsAsrClient.generation) return
            Log.d(TAG, "ws closed code=$code reason=$reason")
            // A normal close while finalizing delivers the current transcript, or null if it is
            // blank.
            if (state == SessionState.Finalizing) triggerFinal(transcript.trim().ifEmpty { null }, reason = "ws-closed")
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (generation != this@WsAsrClient.generation) return
            Log.w(TAG, "ws failure (gen=$generation): ${t.message}")
            // A failure during finalize still delivers any text received so far instead of marking
            // the client Dead.
            if (state == SessionState.Finalizing) {
                val partial = transcript.trim()
                if (partial.isNotEmpty()) {
                    triggerFinal(partial, reason = "ws-failure-with-text")
                    return
                }
            }
            // With no text to deliver, the failure becomes Dead and the pending callback gets
            // null.
            die("receive failure: ${t.message}")
        }
    }

    private fun onServerFrame(bytes: ByteArray) {
        // Eight bytes is the smallest frame: a 4-byte header plus a 4-byte size field.
        if (bytes.size < 8) return
        val byte0 = bytes[0]
        val byte1 = bytes[1]
        val msgType = (byte1.toInt() and 0xFF).shr(4) and 0x0F
        // Header size is given in 4-byte units.
        val optionOffset = (byte0.toInt() and 0x0F) * 4
        // Flag bit 0x01 means a 4-byte sequence number precedes the size. With it, the size is
        // read at offset 8 instead of 4.
        val hasOpt = (byte1.toInt() and 0x03).and(0x01) != 0
        val payloadStart = optionOffset + if (hasOpt) 4 else 0
        if (bytes.size < payloadStart + 4) return
        val payloadSize = (bytes[payloadStart].toInt() and 0xFF shl 24) or
            (bytes[payloadStart + 1].toInt() and 0xFF shl 16) or
            (bytes[payloadStart + 2].toInt() and 0xFF shl 8) or
            (bytes[payloadStart + 3].toInt() and 0xFF)
        // Frames with an empty payload, a negative size (a top bit set) or a truncated body are
        // dropped silently.
        if (payloadSize <= 0 || bytes.size < payloadStart + 4 + payloadSize) return
        val payload = bytes.copyOfRange(payloadStart + 4, payloadStart + 4 + payloadSize)
        when (msgType) {
            // Volcengine message types:
            //   0x09 (FULL_SERVER_RESPONSE) ← transcript text
            //   0x0F (ERROR_INFORMATION)   ← error payload
            0x09 -> {
                // First successful transcript frame transitions Connecting → Ready.
                if (state == SessionState.Connecting) synchronized(lock) {
                    if (state == SessionState.Connecting) state = SessionState.Ready
                }
                val text = runCatching { String(payload, Charsets.UTF_8).trim() }.getOrNull() ?: return
                if (text.isEmpty()) return
                val obj = runCatching { JSONObject(text) }.getOrNull() ?: return
                val rawText = obj.optJSONObject("result")?.let { result ->
                    val utters = result.optJSONArray("utterances")
                    if (utters != null && utters.length() > 0) {
                        val sb = StringBuilder()
                        for (i in 0 until utters.length()) {
                            // Utterance texts are joined with no separator; when the array is
                            // missing or empty, result.text is used instead.
                            sb.append(utters.optJSONObject(i)?.optString("text", "") ?: "")
                        }
                        sb.toString()
                    } else result.optString("text", "")
                } ?: return
                // Every update replaces the whole transcript, which relies on result_type "full"
                // sending the complete text each time.
                transcript = NameNormalizer.normalizeName(rawText)
                // Flag bit 0x02 marks the server's last response. It ends the utterance only while
                // finalizing.
                if (state == SessionState.Finalizing && (byte1.toInt() and 0x02) != 0) {
                    val final = transcript.trim()
                    triggerFinal(if (final.isEmpty()) null else final, reason = "frame-last")
                }
            }
            0x0F -> {
                val msg = runCatching { String(payload, Charsets.UTF_8) }.getOrNull() ?: "ASR error"
                Log.e(TAG, "volcengine error: $msg")
                // Any server error frame is treated as irrecoverable.
                die("volcengine error: $msg")
            }
        }
    }

    /** Name-normalization shim. Applied to every transcript update from the
     *  server — the CJK form 尼亚 is replaced with the "Nia" spelling. */
    private object NameNormalizer {
        fun normalizeName(text: String): String {
            if (text.isEmpty()) return text
            // The replacement is a plain substring swap, so it also applies where 尼亚 appears
            // inside a longer word.
            return text.replace("尼亚", "Nia")
        }
    }

    companion object {
        private const val TAG = "WsAsrClient"
    }
}
