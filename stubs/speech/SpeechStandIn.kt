// Stand-in for the streaming speech recognition service (not the real one): a loopback WebSocket server that reads the
// client's binary frames (4-byte header, 4-byte big-endian size, payload) and answers in the same framing with text
// computed from the PCM it received, and the recognizer that the backend stand-in's speech-to-text routes share.
package stubs.speech

import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString
import okio.ByteString.Companion.toByteString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The "recognizer": 16 kHz mono s16le PCM in 100 ms windows; a window whose RMS is above [VOICED_RMS] is speech.
 * Each run of speech windows is one utterance, heard as "说了<seconds>秒。".
 */
object Recognizer {
    const val VOICED_RMS = 500.0
    private const val WINDOW_BYTES = 3200

    fun utterances(pcm: ByteArray): List<String> {
        val runs = mutableListOf<Int>()
        var run = 0
        for (at in 0 until pcm.size / WINDOW_BYTES) {
            val buf = ByteBuffer.wrap(pcm, at * WINDOW_BYTES, WINDOW_BYTES).order(ByteOrder.LITTLE_ENDIAN)
            var sum = 0.0
            repeat(WINDOW_BYTES / 2) { val s = buf.short.toDouble(); sum += s * s }
            if (Math.sqrt(sum / (WINDOW_BYTES / 2)) > VOICED_RMS) run++ else if (run > 0) { runs += run; run = 0 }
        }
        if (run > 0) runs += run
        return runs.map { "说了%.1f秒。".format(it / 10.0) }
    }

    fun text(pcm: ByteArray) = utterances(pcm).joinToString("")

    /** The PCM of a 16 kHz mono 16-bit RIFF WAV, or null when [wav] is not one. */
    fun pcmOfWav(wav: ByteArray): ByteArray? {
        if (wav.size < 44 || String(wav, 0, 4) != "RIFF" || String(wav, 8, 4) != "WAVE") return null
        val h = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN)
        if (h.getShort(20).toInt() != 1 || h.getShort(22).toInt() != 1 || h.getInt(24) != 16000 || h.getShort(34).toInt() != 16) return null
        return wav.copyOfRange(44, minOf(wav.size, 44 + h.getInt(40).coerceAtLeast(0)))
    }
}

/**
 * The service on one loopback port. A connection needs the four X-Api-* headers, and [acceptKey] must accept the
 * access key; then the first frame must be the full client request (JSON, pcm 16000/16/1). Each audio frame gets a
 * partial result; the audio frame with the last flag gets the final result (last flag set) and a close 1000.
 */
class SpeechStandIn(private val acceptKey: (String) -> Boolean = { it.isNotBlank() }) {
    private val server = MockWebServer()
    val baseUrl: String get() = "http://127.0.0.1:${server.port}"

    /** Every connection's received audio, in order (tests read it). */
    val sessions = mutableListOf<Session>()

    fun start(port: Int = 0): Int {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path?.substringBefore('?') != PATH) return MockResponse().setResponseCode(404)
                val headers = listOf("X-Api-App-Key", "X-Api-Access-Key", "X-Api-Resource-Id", "X-Api-Connect-Id").map { request.getHeader(it).orEmpty() }
                // By default any non-blank access key passes, whereas the real service checks it
                // against the keys it has issued.
                if (headers.any { it.isBlank() } || !acceptKey(headers[1])) return MockResponse().setResponseCode(401)
                return MockResponse().withWebSocketUpgrade(Session().also { synchronized(sessions) { sessions += it } })
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        return server.port
    }

    fun stop() = server.shutdown()

    /** Points the code's speech host at this server (the niateams.host.* setting that BackendConfig reads). */
    fun pointHost() = System.setProperty("niateams.host.$HOST", baseUrl)

    inner class Session : WebSocketListener() {
        var request: JsonObject? = null
        val pcm = ByteArrayOutputStream()
        private var seq = 0

        override fun onMessage(webSocket: WebSocket, bytes: ByteString): Unit = synchronized(this) {
            val frame = bytes.toByteArray()
            if (frame.size < 8 || frame[0] != 0x11.toByte()) return error(webSocket, "bad header")
            val type = (frame[1].toInt() and 0xF0) shr 4
            val flags = frame[1].toInt() and 0x0F
            val size = ByteBuffer.wrap(frame, 4, 4).int
            if (size < 0 || frame.size != 8 + size) return error(webSocket, "bad size")
            val payload = frame.copyOfRange(8, 8 + size)
            when (type) {
                1 -> {
                    val json = runCatching { Json.parseToJsonElement(String(payload)).jsonObject }.getOrNull() ?: return error(webSocket, "bad request")
                    val audio = (json["audio"] as? JsonObject)?.mapValues { it.value.jsonPrimitive.content }
                    if (audio != mapOf("format" to "pcm", "rate" to "16000", "bits" to "16", "channel" to "1")) return error(webSocket, "unsupported audio")
                    request = json
                }
                2 -> {
                    if (request == null) return error(webSocket, "audio before request")
                    pcm.write(payload)
                    val last = flags and 0x02 != 0
                    result(webSocket, last)
                    if (last) webSocket.close(1000, null)
                }
                else -> error(webSocket, "unknown message type $type")
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
        }

        /** A full server response with the sequence number: 11 9x 10 00 <seq> <size> <json>. */
        private fun result(webSocket: WebSocket, last: Boolean) {
            val heard = Recognizer.utterances(pcm.toByteArray())
            val result = mapOf("text" to JsonPrimitive(heard.joinToString("")), "utterances" to JsonArray(heard.map { JsonObject(mapOf("text" to JsonPrimitive(it))) }))
            val json = JsonObject(mapOf("result" to JsonObject(result))).toString().toByteArray()
            val out = ByteBuffer.allocate(12 + json.size)
            out.put(0x11).put((0x91 or if (last) 0x02 else 0).toByte()).put(0x10).put(0)
            out.putInt(++seq).putInt(json.size).put(json)
            webSocket.send(out.array().toByteString())
        }

        /** An error frame, 11 F0 10 00 <size> <message>, then the connection ends. */
        private fun error(webSocket: WebSocket, message: String) {
            val text = message.toByteArray()
            val out = ByteBuffer.allocate(8 + text.size).put(0x11).put(0xF0.toByte()).put(0x10).put(0).putInt(text.size).put(text)
            webSocket.send(out.array().toByteString())
            webSocket.close(1000, null)
        }
    }

    companion object {
        const val HOST = "openspeech.bytedance.com"
        const val PATH = "/api/v3/sauc/bigmodel_nostream"
    }
}
