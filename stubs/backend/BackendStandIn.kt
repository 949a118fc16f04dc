// Stand-in for the NiaTeams backend (not the real server): REST, the /ws live-update socket, the upload, share and relay
// hosts and the APK download, all on one loopback port, with data in memory seeded from stubs/backend/seed.json.
package stubs.backend

import java.io.File
import java.net.InetAddress
import kotlinx.serialization.json.*
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import stubs.speech.SpeechStandIn

class BackendStandIn(seed: File = File("stubs/backend/seed.json")) {
    /** The server's data; tests may read it (lock on it while the server runs). */
    val state = State(seed)
    private val server = MockWebServer()
    val baseUrl: String get() = "http://127.0.0.1:${server.port}"

    /** Starts on [port] (0: a free one) and gives the port. */
    fun start(port: Int = 0): Int {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = synchronized(state) { answer(request) }
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        state.base = baseUrl
        return server.port
    }

    fun stop() = server.shutdown()

    /** Points the app's hosts at this server (the niateams.host.* settings that BackendConfig reads). */
    fun pointHosts() = HOSTS.forEach { System.setProperty("niateams.host.$it", baseUrl) }

    /** A fresh token of [username], as if issued [issuedSecondsAgo] seconds ago (older than 6 days gets refreshed). */
    fun token(username: String, issuedSecondsAgo: Long = 0) = synchronized(state) {
        state.token(state.users.values.first { it.username == username }._id, now().epochSecond - issuedSecondsAgo)
    }

    /** Sends [event] (thinking_start, text_delta, error, ...) to the followers of [sessionId]. */
    fun emit(sessionId: String, event: JsonObject) = synchronized(state) {
        state.emit(state.sessions.getValue(sessionId), JsonObject(obj("sessionId" to sessionId) + event))
    }

    /** Sets the pending card count of [sessionId] and tells its followers. */
    fun setPendingCards(sessionId: String, count: Int) = synchronized(state) {
        state.sessions.getValue(sessionId).pendingCards = count
        emit(sessionId, obj("type" to "pending_card_count", "count" to count))
    }

    private fun answer(rq: RecordedRequest): MockResponse {
        val path = rq.requestUrl?.encodedPath ?: "/"
        if (path == "/ws") return MockResponse().withWebSocketUpgrade(Socket())
        var args: List<String>? = null
        val route = routes.firstOrNull { r -> r.match(rq.method.orEmpty(), path)?.also { args = it } != null }
            ?: return error(404, "没有这个接口")
        val auth = state.verify(rq.getHeader("Authorization")?.removePrefix("Bearer "))
        if (!route.open && auth == null) return error(401, "未登录或登录已过期")
        val reply = try {
            when (val r = route.handle(Call(state, rq, auth?.first), args!!)) {
                is MockResponse -> r
                is JsonElement -> MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(r.toString())
                else -> error(500, "no answer")
            }
        } catch (e: Http) {
            error(e.code, e.message)
        }
        if (auth != null && auth.second - now().epochSecond < State.REFRESH_WINDOW) reply.setHeader("x-refreshed-token", state.token(auth.first))
        return reply
    }

    private fun error(code: Int, message: String) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(obj("error" to message).toString())

    /** One live-update socket: the first frame must be {"type":"auth","token":...}; then it gets its user's events. */
    private inner class Socket : WebSocketListener() {
        private var uid: String? = null

        override fun onMessage(webSocket: WebSocket, text: String): Unit = synchronized(state) {
            if (uid != null) return
            val frame = runCatching { J.parseToJsonElement(text).jsonObject }.getOrNull()
            val user = if (frame?.str("type") == "auth") state.verify(frame.str("token"))?.first else null
            if (user == null) {
                webSocket.send(obj("type" to "auth_error", "message" to "认证失败").toString())
                return
            }
            uid = user
            state.sockets.getOrPut(user) { mutableSetOf() } += webSocket
            webSocket.send(obj("type" to "auth_ok", "userId" to user).toString())
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            onClosed(webSocket, code, reason)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            synchronized(state) { state.sockets[uid]?.remove(webSocket) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = onClosed(webSocket, 1006, "")
    }

    companion object {
        /** The hosts the app names that this server stands in for. */
        val HOSTS = listOf("backend.example", "service.example", "uploads.example", "share.example", "relay.example")
    }
}

/** stubs/backend.sh: args [port]; prints the port, then the settings that point the app here (and at a speech service stand-in), and runs until killed. */
fun main(args: Array<String>) {
    val backend = BackendStandIn()
    println(backend.start(args.firstOrNull()?.toInt() ?: 0))
    val speech = SpeechStandIn { key -> synchronized(backend.state) { backend.state.verify(key) } != null }
    speech.start()
    println(BackendStandIn.HOSTS.joinToString(" ") { "-Dniateams.host.$it=${backend.baseUrl}" } + " -Dniateams.host.${SpeechStandIn.HOST}=${speech.baseUrl}")
    System.out.flush()
    Thread.currentThread().join()
}
