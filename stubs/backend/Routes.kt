// Stand-in for the NiaTeams backend (not the real server): every HTTP route of the contract, computed from the request and the in-memory State.
package stubs.backend

import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.time.Instant
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.serialization.json.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import stubs.speech.Recognizer

/** One request as a handler sees it: the state, the signed-in user (if any), query and JSON body. */
class Call(val st: State, val rq: RecordedRequest, val uid: String?) {
    val bytes: ByteArray by lazy { rq.body.readByteArray() }
    val body: JsonObject by lazy { runCatching { J.parseToJsonElement(String(bytes)).jsonObject }.getOrDefault(JsonObject(mapOf())) }
    val me: User get() = st.users[uid] ?: fail(401, "未登录")
    val myId: String get() = me._id
    fun q(k: String) = rq.requestUrl?.queryParameter(k)
    fun arg(k: String) = (body[k] as? JsonPrimitive)?.contentOrNull
    fun need(k: String) = arg(k)?.takeIf { it.isNotBlank() } ?: fail(400, "缺少 $k")

    /** The multipart part named "file": its file name, media type and bytes. */
    fun file(): Triple<String, String, ByteArray> {
        val boundary = rq.getHeader("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary") ?: fail(400, "需要 multipart/form-data")
        val parts = MultipartReader(Buffer().write(bytes), boundary)
        while (true) {
            val part = parts.nextPart() ?: fail(400, "缺少文件")
            val cd = part.headers["Content-Disposition"].orEmpty()
            if (!cd.contains("name=\"file\"")) continue
            val name = Regex("filename=\"([^\"]*)\"").find(cd)?.groupValues?.get(1)?.ifBlank { null } ?: "file"
            return Triple(name, part.headers["Content-Type"] ?: "application/octet-stream", part.body.readByteArray())
        }
    }

    /** Keeps [data] and gives the URL it is served at. */
    fun store(mime: String, data: ByteArray, key: String = newId("f")): String {
        st.files[key] = mime to data
        return "${st.base}/files/$key"
    }
}

class Route(val method: String, pattern: String, val open: Boolean, val handle: Call.(List<String>) -> Any?) {
    private val re = Regex("^" + pattern.replace("*", "([^/]+)") + "$")
    fun match(method: String, path: String) =
        if (method != this.method) null else re.find(path)?.groupValues?.drop(1)?.map { URLDecoder.decode(it, "UTF-8") }
}

private val list = mutableListOf<Route>()
private fun on(spec: String, open: Boolean = false, handle: Call.(List<String>) -> Any?) {
    val (m, p) = spec.split(' ')
    list += Route(m, p, open, handle)
}

fun binary(mime: String, data: ByteArray) = MockResponse().setHeader("Content-Type", mime).setBody(Buffer().write(data))
fun JsonObject.str(k: String) = (this[k] as? JsonPrimitive)?.contentOrNull

val routes: List<Route> by lazy {
    // ---- auth and users ----
    on("POST /api/auth/login", open = true) {
        val name = arg("username")?.trim().orEmpty()
        val password = arg("password").orEmpty()
        if (name.isEmpty() || password.isEmpty()) fail(400, "请输入用户名和密码")
        val u = st.users.values.firstOrNull { it.username == name || it.email == name }
        if (u == null || u.password != password) fail(401, "用户名或密码错误")
        obj("token" to st.token(u._id))
    }
    on("GET /api/auth/me") { st.userJson(me) }
    on("POST /api/auth/me/avatar") {
        val (_, mime, data) = file()
        if (mime !in listOf("image/jpeg", "image/png", "image/webp")) fail(400, "图片格式不支持")
        if (data.size > 3 * 1024 * 1024) fail(413, "图片过大（最大 3MB）")
        me.avatarUrl = store(mime, data)
        obj("avatarUrl" to me.avatarUrl)
    }
    on("GET /api/users/search") {
        val text = q("q").orEmpty().trim()
        val org = q("orgId")?.ifBlank { null }
        val hits = st.users.values.filter { u ->
            (org == null || org in u.orgIds) && listOfNotNull(u.name, u.username, u.email).any { it.contains(text, true) }
        }
        obj("users" to hits.take(q("limit")?.toIntOrNull() ?: 20).map {
            obj("userId" to it._id, "displayName" to it.name, "username" to it.username, "avatarUrl" to it.avatarUrl)
        })
    }
    on("GET /api/users/batch") {
        val ids = q("ids").orEmpty().split(',').filter { it.isNotBlank() }
        JsonArray(ids.mapNotNull { id -> st.users[id]?.let { obj("_id" to it._id, "name" to it.name, "avatarUrl" to it.avatarUrl, "bio" to it.bio) } })
    }

    // ---- teams ----
    on("GET /api/teams") { JsonArray(st.teams.values.filter { st.isMember(it._id, myId) }.map(st::teamJson)) }
    on("GET /api/teams/*") { (id) ->
        val t = st.team(id)
        obj("_id" to t._id, "agentName" to t.agentName, "agentAvatar" to t.agentAvatar, "slug" to t.slug, "orgId" to t.orgId,
            "model" to t.model, "members" to t.members.map { obj("userId" to it.userId, "role" to it.role) })
    }
    on("GET /api/teams/*/sessions") { (id) ->
        if (!st.isMember(st.team(id)._id, myId)) fail(403, "不是团队成员")
        val list = st.newestFirst(st.sessions.values.filter { it.teamId == id && st.canSee(it, myId) })
        st.page(list, myId, q("cursor"), q("limit")?.toIntOrNull() ?: 20)
    }
    on("POST /api/teams/*/sessions") { (id) ->
        val t = st.team(id)
        if (!st.isMember(id, myId)) fail(403, "不是团队成员")
        val msg = body["message"] as? JsonObject
        val text = msg?.str("content")
        val at = now().toString()
        val title = arg("title")?.ifBlank { null } ?: text?.trim()?.take(20)?.ifBlank { null }
        val session = Session(newId("s"), id, title, arg("model") ?: t.model, myId, at, at)
        session.followers += Follower(myId, lastReadAt = at)
        st.sessions[session._id] = session
        st.emit(session, obj("type" to "session_created", "sessionId" to session._id, "teamId" to id))
        if (msg != null) st.post(session, me, text.orEmpty(), msg["attachments"], null, null)
        st.sessionJson(session, myId)
    }
    on("GET /api/teams/*/cursor-models") { (id) ->
        if (!st.isMember(st.team(id)._id, myId)) fail(403, "不是团队成员")
        obj("models" to st.team(id).cursorModels)
    }
    on("GET /api/models/presets", open = true) { obj("presets" to st.presets) }

    // ---- sessions ----
    on("GET /api/sessions/mine") {
        st.page(st.newestFirst(st.sessions.values.filter { it.createdBy == myId }), myId, q("cursor"), q("limit")?.toIntOrNull() ?: 20)
    }
    on("GET /api/sessions/following") {
        obj("items" to st.newestFirst(st.sessions.values.filter { st.follower(it, myId)?.following == true }).map { st.sessionJson(it, myId) })
    }
    on("GET /api/sessions/search") {
        val text = q("q").orEmpty().trim()
        val scope = when (q("scope")) {
            "mine" -> st.sessions.values.filter { it.createdBy == myId }
            "team" -> st.sessions.values.filter { it.teamId == q("teamId") && st.isMember(it.teamId, myId) && st.canSee(it, myId) }
            else -> st.sessions.values.filter { st.follower(it, myId)?.following == true }
        }
        val full = q("fulltext") == "1"
        val hits = if (text.isEmpty()) listOf() else st.newestFirst(scope).mapNotNull { s ->
            val inTitle = s.title?.contains(text, true) == true
            val line = if (full) s.messages.lastOrNull { it.content.contains(text, true) } else null
            if (!inTitle && line == null) return@mapNotNull null
            val at = line?.content?.indexOf(text, ignoreCase = true) ?: 0
            val t = st.teams[s.teamId]
            obj("_id" to s._id, "title" to s.title.orEmpty(), "teamId" to s.teamId, "updatedAt" to s.updatedAt,
                "snippet" to (line?.content?.substring(maxOf(0, at - 20))?.take(80) ?: s.title),
                "agentName" to t?.agentName, "agentAvatar" to t?.agentAvatar)
        }
        JsonArray(hits.take(q("limit")?.toIntOrNull() ?: 15))
    }
    on("GET /api/sessions/*") { (id) ->
        val s = st.session(id, myId)
        val people = (s.followers.map { it.userId } + s.messages.mapNotNull { it.userId }).distinct()
        JsonObject(st.sessionJson(s, myId) + obj(
            "restricted" to (!st.isMember(s.teamId, myId) && st.follower(s, myId) == null),
            "messages" to s.messages.map { st.msgJson(s, it) },
            "userProfiles" to people.mapNotNull { uid -> st.profile(uid)?.let { uid to it } }.toMap(),
        ))
    }
    on("PATCH /api/sessions/*") { (id) ->
        val s = st.chatSession(id, myId)
        arg("title")?.let { title ->
            s.title = title.trim().ifBlank { fail(400, "标题不能为空") }
            st.update(s, "title" to s.title)
        }
        (body["private"] as? JsonPrimitive)?.booleanOrNull?.let { p ->
            if (s.createdBy != myId) fail(403, "只有创建者可以修改私密设置")
            s.private = p
            st.update(s, "private" to p)
        }
        st.sessionJson(s, myId)
    }
    on("POST /api/sessions/*/messages") { (id) ->
        val s = st.chatSession(id, myId)
        val content = arg("content") ?: fail(400, "缺少 content")
        if (content.isBlank() && (body["attachments"] as? JsonArray).isNullOrEmpty()) fail(400, "消息不能为空")
        val m = st.post(s, me, content, body["attachments"], body["metadata"], arg("clientMessageId"))
        obj("messageId" to m._id, "userId" to m.userId, "userName" to me.name, "avatarUrl" to me.avatarUrl, "bio" to me.bio,
            "content" to m.content, "attachments" to m.attachments, "timestamp" to m.timestamp)
    }
    on("PATCH /api/sessions/*/messages/*/transcript") { (sid, mid) ->
        val s = st.chatSession(sid, myId)
        val m = s.messages.firstOrNull { it._id == mid } ?: fail(404, "消息不存在")
        if (m.userId != myId) fail(403, "只能修改自己的消息")
        val text = arg("text") ?: fail(400, "缺少 text")
        val applied = text != m.content
        m.content = text
        body["attachments"]?.let { m.attachments = it }
        if (applied && st.lastLine(s) === m) st.update(s, "lastMessage" to text, "lastMessageUser" to me.name)
        obj("ok" to true, "applied" to applied)
    }
    on("POST /api/sessions/*/join") { (id) ->
        val s = st.session(id, myId)
        val member = st.isMember(s.teamId, myId)
        val follower = st.follower(s, myId)?.following == true
        if (!member) st.team(s.teamId).members += Member(myId)
        st.follow(s, myId).following = true
        obj("ok" to true, "teamId" to s.teamId, "alreadyMember" to member, "alreadyFollower" to follower)
    }
    on("PATCH /api/sessions/*/follow") { (id) ->
        val s = st.session(id, myId)
        when (arg("action")) {
            "pin" -> st.follow(s, myId).pinned = true
            "unpin" -> st.follow(s, myId).pinned = false
            "unfollow" -> st.follower(s, myId)?.apply { following = false; pinned = false }
            else -> fail(400, "未知操作")
        }
        obj("ok" to true)
    }
    on("POST /api/sessions/*/share-tokens") { (id) ->
        val s = st.session(id, myId)
        val token = newId("")
        val expires = (body["expiresInSeconds"] as? JsonPrimitive)?.longOrNull?.let { now().plusSeconds(it) }
        st.shares[token] = Share(s._id, expires)
        obj("token" to token, "url" to "https://share.example/s/$token", "expiresAt" to expires?.toString())
    }
    on("POST /api/sessions/*/retry") { (id) ->
        val s = st.chatSession(id, myId)
        if (st.hasError(s)) {
            s.lastError = null
            st.update(s, "lastError" to JsonNull)
        }
        obj("ok" to true)
    }
    on("POST /api/sessions/*/upload") { (id) ->
        st.chatSession(id, myId)
        val (name, mime, data) = file()
        obj("url" to store(mime, data), "name" to name, "mimeType" to mime, "size" to data.size)
    }
    on("POST /api/teams/*/upload") { (id) ->
        if (!st.isMember(st.team(id)._id, myId)) fail(403, "不是团队成员")
        val (name, mime, data) = file()
        obj("url" to store(mime, data), "name" to name, "mimeType" to mime, "size" to data.size)
    }
    on("GET /api/admin/sessions") {
        if (!me.isAdmin) fail(403, "需要管理员权限")
        val page = q("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val limit = q("limit")?.toIntOrNull()?.coerceIn(1, 100) ?: 20
        val text = q("search")?.trim().orEmpty()
        val all = st.newestFirst(st.sessions.values).filter { s ->
            text.isEmpty() || listOfNotNull(s.title, st.teams[s.teamId]?.agentName, st.users[s.createdBy]?.name, st.lastLine(s)?.content)
                .any { it.contains(text, true) }
        }
        val items = all.drop((page - 1) * limit).take(limit).map { s ->
            val t = st.teams[s.teamId]
            val by = st.users[s.createdBy]
            obj("_id" to s._id, "teamId" to s.teamId, "agentName" to t?.agentName, "agentAvatar" to t?.agentAvatar, "title" to s.title,
                "status" to st.status(s), "createdByName" to by?.name, "createdByAvatarUrl" to by?.avatarUrl,
                "lastMessagePreview" to st.lastLine(s)?.content?.take(100), "updatedAt" to s.updatedAt, "createdAt" to s.createdAt)
        }
        obj("items" to items, "total" to all.size, "page" to page, "limit" to limit)
    }
    on("GET /api/cards/pending-counts") {
        obj("counts" to st.sessions.values.filter { it.pendingCards > 0 && st.follower(it, myId)?.following == true }
            .map { obj("sessionId" to it._id, "count" to it.pendingCards) })
    }

    // ---- push, voice debug ----
    on("POST /api/push/device-token") {
        st.pushTokens[need("token")] = myId
        obj("ok" to true, "platform" to arg("platform"))
    }
    // Open: the app drops its auth token before it unregisters at logout, so the device token itself names the device.
    on("DELETE /api/push/device-token", open = true) {
        val token = need("token")
        obj("ok" to true, "removed" to (st.pushTokens[token]?.let { uid == null || it == uid } == true && st.pushTokens.remove(token) != null))
    }
    on("POST /api/voice-debug/ping") {
        need("sessionId"); need("outcome")
        st.voicePings += JsonObject(body + obj("userId" to myId, "receivedAt" to now().toString()))
        obj("ok" to true)
    }

    // ---- speech: the speech service's credentials (its access key is a token of the user), speech-to-text ----
    on("GET /api/voice/credentials") { obj("appKey" to "niateams", "accessKey" to st.token(myId), "resourceId" to "speech.stand-in") }
    fun Call.speechToText(): JsonObject {
        val pcm = Recognizer.pcmOfWav(file().third) ?: fail(400, "需要 16 kHz 单声道 16 位 WAV")
        return obj("text" to Recognizer.text(pcm))
    }
    on("POST /api/speech-to-text") { speechToText() }
    on("POST /api/sessions/*/speech-to-text") { (id) -> st.session(id, myId); speechToText() }

    // ---- device bridge ----
    fun Call.device(id: String) = st.devices[id]?.takeIf { it.userId == myId } ?: fail(404, "设备不存在")
    fun deviceJson(d: Device) = obj("deviceId" to d.deviceId, "alias" to d.alias, "manufacturer" to d.manufacturer, "model" to d.model)
    on("GET /api/device-bridge/devices") { obj("devices" to st.devices.values.filter { it.userId == myId }.map(::deviceJson)) }
    on("PATCH /api/device-bridge/devices/*") { (id) ->
        val d = device(id)
        val alias = arg("alias")?.trim()?.ifBlank { null }
        if ((alias?.length ?: 0) > 32) fail(400, "名称最多 32 个字")
        d.alias = alias
        deviceJson(d)
    }
    on("DELETE /api/device-bridge/devices/*") { (id) -> st.devices.remove(device(id).deviceId); obj("ok" to true) }
    on("GET /api/device-bridge/grants") {
        val d = device(q("deviceId").orEmpty())
        val live = d.grants.filter { Instant.parse(it.expiresAt) > now() }
        obj("grants" to live.map { obj("sessionId" to it.sessionId, "sessionTitle" to st.sessions[it.sessionId]?.title, "grantedAt" to it.grantedAt, "expiresAt" to it.expiresAt) })
    }
    on("PATCH /api/device-bridge/grants/*") { (sessionId) ->
        val d = device(need("deviceId"))
        if (!d.grants.removeIf { it.sessionId == sessionId }) fail(404, "授权不存在")
        // The relay stops what the AI does on the device for that session.
        st.deviceSockets[d.deviceId]?.send(obj("type" to "abort", "sessionId" to sessionId).toString())
        obj("ok" to true)
    }
    on("GET /api/device-bridge/logs") {
        val d = device(q("deviceId").orEmpty())
        val logs = d.logs.sortedByDescending { Instant.parse(it.ts) }.take(q("limit")?.toIntOrNull() ?: 30)
        obj("ok" to true, "logs" to logs.map { obj("action" to it.action, "ok" to it.ok, "sessionTitle" to st.sessions[it.sessionId]?.title, "ts" to it.ts, "error" to it.error) })
    }

    // ---- relay host: a device registers (bound to the user whose token it sends), then holds its socket ----
    on("POST /api/device-bridge/_register", open = true) {
        val id = need("deviceId"); need("pubkeyFingerprint")
        val old = st.devices[id]
        if (old == null || (old.userId == null && uid != null)) {
            st.devices[id] = Device(id, uid, old?.alias, old?.manufacturer, old?.model, old?.grants ?: mutableListOf(), old?.logs ?: mutableListOf())
        }
        val jwt = newId("dev")
        val expires = now().plusSeconds(86_400)
        st.deviceTokens[jwt] = id to expires
        obj("ok" to true, "jwt" to jwt, "wsUrl" to "/api/device-bridge/ws", "expiresAt" to expires.toEpochMilli())
    }
    on("GET /api/device-bridge/ws", open = true) {
        val (id, _) = st.deviceTokens[rq.getHeader("Authorization")?.removePrefix("Bearer ")]?.takeIf { it.second > now() }
            ?: fail(401, "设备凭证无效或已过期")
        MockResponse().withWebSocketUpgrade(DeviceSocket(st, id))
    }

    // ---- upload host: sign, then the signed PUT; files ----
    on("POST /api/upload/sign") {
        val type = need("contentType")
        val size = (body["sizeBytes"] as? JsonPrimitive)?.longOrNull ?: fail(400, "缺少 sizeBytes")
        val purpose = need("purpose"); val scope = need("scopeId"); need("fileName")
        if (size > MAX_UPLOAD) fail(413, "文件过大")
        val key = "$purpose/$scope/${newId("o")}".replace(Regex("[^A-Za-z0-9._-]"), "_")
        val upload = Upload(key, newId(""), type, size, now().plusSeconds(600))
        st.uploads[key] = upload
        obj("uploadUrl" to "${st.base}/oss/$key?sig=${upload.sig}", "finalUrl" to "${st.base}/files/$key",
            "expiresIn" to 600, "maxBytes" to MAX_UPLOAD, "headers" to obj("Content-Type" to type))
    }
    on("PUT /oss/*", open = true) { (key) ->
        val u = st.uploads[key]?.takeIf { it.sig == q("sig") && it.expires > now() } ?: fail(403, "签名无效或已过期")
        if (bytes.size > u.maxBytes) fail(400, "大小与签名不符")
        st.uploads.remove(key)
        store(u.contentType, bytes, key)
        MockResponse()
    }
    on("GET /files/*", open = true) { (key) -> st.files[key]?.let { (mime, data) -> binary(mime, data) } ?: fail(404, "文件不存在") }

    // ---- share page ----
    on("GET /s/*", open = true) { (token) ->
        val share = st.shares[token]?.takeIf { it.expires == null || it.expires > now() } ?: fail(404, "分享链接无效或已过期")
        val s = st.sessions[share.sessionId] ?: fail(404, "会话不存在")
        fun esc(t: String?) = t.orEmpty().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        val title = esc(s.title ?: "新会话")
        val lines = s.messages.joinToString("") { m -> "<p><b>${esc(st.msgJson(s, m).str("userName"))}</b>: ${esc(m.content)}</p>" }
        MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
            .setBody("<!doctype html><meta charset=utf-8><title>$title</title><h1>$title</h1>$lines")
    }

    // ---- app update ----
    on("GET /api/app/version", open = true) {
        obj("versionCode" to st.app.versionCode, "versionName" to st.app.versionName, "changelog" to st.app.changelog,
            "downloadUrl" to "${st.base}/download/nia-teams-${st.app.versionCode}.apk")
    }
    on("GET /download/*", open = true) { (name) ->
        if (name != "nia-teams-${st.app.versionCode}.apk") fail(404, "没有这个版本")
        val apk = ByteArrayOutputStream()
        ZipOutputStream(apk).use { z ->
            z.putNextEntry(ZipEntry("AndroidManifest.xml"))
            z.write("versionCode=${st.app.versionCode}\nversionName=${st.app.versionName}\n".toByteArray())
        }
        binary("application/vnd.android.package-archive", apk.toByteArray())
    }
    list
}

const val MAX_UPLOAD = 100L * 1024 * 1024

/** The socket of one registered device: the relay sends it commands while it is open. */
class DeviceSocket(private val st: State, private val deviceId: String) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response): Unit = synchronized(st) {
        st.deviceSockets[deviceId] = webSocket
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(1000, null)
        onClosed(webSocket, code, reason)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String): Unit = synchronized(st) {
        st.deviceSockets.remove(deviceId, webSocket)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = onClosed(webSocket, 1006, "")
}
