// Stand-in for the NiaTeams backend (not the real server): its in-memory data, the JSON it answers with, tokens and events.
package stubs.backend

import java.io.File
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.*
import okhttp3.WebSocket

@Serializable class User(
    val _id: String, val username: String, var password: String? = null, var name: String? = null,
    var avatarUrl: String? = null, val isAdmin: Boolean = false, var bio: String? = null, val email: String? = null,
    val department: String? = null, val orgIds: List<String> = listOf(),
)
@Serializable class Member(val userId: String, val role: String = "member")
@Serializable class Team(
    val _id: String, val name: String? = null, val orgId: String? = null, val slug: String? = null,
    val agentName: String? = null, val agentAvatar: String? = null, val description: String? = null,
    val model: String? = null, val members: MutableList<Member> = mutableListOf(),
    val cursorModels: List<JsonObject> = listOf(), val cursorLoggedIn: Boolean? = null,
)
@Serializable class Follower(
    val userId: String, var following: Boolean = true, var pinned: Boolean = false,
    var lastReadAt: String? = null, var lastMentionedAt: String? = null,
)
@Serializable class Msg(
    val _id: String, val userId: String? = null, val type: String = "user", var content: String,
    var attachments: JsonElement? = null, val metadata: JsonElement? = null, val clientMessageId: String? = null,
    val timestamp: Long,
)
@Serializable class Session(
    val _id: String, val teamId: String, var title: String? = null, var model: String? = null,
    val createdBy: String? = null, val createdAt: String, var updatedAt: String, var private: Boolean = false,
    var running: Boolean = false, var lastError: JsonElement? = null, var pendingCards: Int = 0,
    val followers: MutableList<Follower> = mutableListOf(), val messages: MutableList<Msg> = mutableListOf(),
)
@Serializable class Grant(val sessionId: String, val grantedAt: String, val expiresAt: String)
@Serializable class DeviceLog(val action: String, val ok: Boolean = true, val sessionId: String? = null, val ts: String, val error: String? = null)
@Serializable class Device(
    val deviceId: String, val userId: String? = null, var alias: String? = null, val manufacturer: String? = null,
    val model: String? = null, val grants: MutableList<Grant> = mutableListOf(), val logs: MutableList<DeviceLog> = mutableListOf(),
)
@Serializable class AppMeta(val versionCode: Int, val versionName: String, val changelog: String = "")
@Serializable class Seed(
    val users: List<User>, val teams: List<Team>, val presets: List<JsonObject>, val sessions: List<Session>,
    val devices: List<Device> = listOf(), val app: AppMeta,
)

class Upload(val key: String, val sig: String, val contentType: String, val maxBytes: Long, val expires: Instant)
class Share(val sessionId: String, val expires: Instant?)

/** An HTTP error answer, thrown by a handler: the status and the text sent as {error}. */
class Http(val code: Int, override val message: String) : Exception(message)
fun fail(code: Int, message: String): Nothing = throw Http(code, message)

val J = Json { ignoreUnknownKeys = true; explicitNulls = false; encodeDefaults = true }

fun j(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to j(it.value) })
    is Iterable<*> -> JsonArray(v.map(::j))
    else -> error("not JSON: $v")
}

/** A JSON object of the pairs whose value is not null (pass JsonNull to send an explicit null). */
fun obj(vararg p: Pair<String, Any?>) = JsonObject(p.filter { it.second != null }.associate { it.first to j(it.second) })

fun now(): Instant = Instant.now().truncatedTo(ChronoUnit.MILLIS)
fun newId(prefix: String) = prefix + UUID.randomUUID().toString().replace("-", "").take(16)

class State(seedFile: File) {
    private val seed = J.decodeFromString(Seed.serializer(), seedFile.readText())
    val users = seed.users.associateBy { it._id }.toMutableMap()
    val teams = seed.teams.associateBy { it._id }.toMutableMap()
    val sessions = seed.sessions.associateBy { it._id }.toMutableMap()
    val devices = seed.devices.associateBy { it.deviceId }.toMutableMap()
    val presets = seed.presets
    /** The app version the backend publishes. */
    var app = seed.app
    val files = mutableMapOf<String, Pair<String, ByteArray>>()
    val uploads = mutableMapOf<String, Upload>()
    val shares = mutableMapOf<String, Share>()
    val pushTokens = mutableMapOf<String, String>()
    val voicePings = mutableListOf<JsonObject>()
    val sockets = mutableMapOf<String, MutableSet<WebSocket>>()
    /** Relay: the token a device registered with (its id and expiry), and each device's open socket. */
    val deviceTokens = mutableMapOf<String, Pair<String, Instant>>()
    val deviceSockets = mutableMapOf<String, WebSocket>()
    var base = ""

    // ---- tokens: HS256 JWTs whose payload carries uid, iat and exp ----
    private val secret = SecretKeySpec(UUID.randomUUID().toString().toByteArray(), "HmacSHA256")
    private fun b64(b: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(b)
    private fun sign(s: String) = b64(Mac.getInstance("HmacSHA256").apply { init(secret) }.doFinal(s.toByteArray()))

    fun token(uid: String, issuedAt: Long = now().epochSecond): String {
        val head = b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val body = b64(obj("uid" to uid, "iat" to issuedAt, "exp" to issuedAt + TOKEN_TTL, "jti" to newId("")).toString().toByteArray())
        return "$head.$body.${sign("$head.$body")}"
    }

    /** The uid and expiry (epoch s) of a token that this server signed, that has not expired and whose user exists. */
    fun verify(token: String?): Pair<String, Long>? {
        val p = token?.split('.')?.takeIf { it.size == 3 && sign("${it[0]}.${it[1]}") == it[2] } ?: return null
        val claims = runCatching { J.parseToJsonElement(String(Base64.getUrlDecoder().decode(p[1]))).jsonObject }.getOrNull() ?: return null
        val uid = claims["uid"]?.jsonPrimitive?.contentOrNull ?: return null
        val exp = claims["exp"]?.jsonPrimitive?.longOrNull ?: return null
        return if (exp > now().epochSecond && uid in users) uid to exp else null
    }

    // ---- access ----
    fun team(id: String) = teams[id] ?: fail(404, "团队不存在")
    fun isMember(teamId: String, uid: String) = teams[teamId]?.members?.any { it.userId == uid } == true
    fun follower(s: Session, uid: String) = s.followers.firstOrNull { it.userId == uid }
    fun follow(s: Session, uid: String) = follower(s, uid) ?: Follower(uid).also { s.followers += it }
    fun canSee(s: Session, uid: String) = !s.private || s.createdBy == uid || follower(s, uid) != null || users[uid]?.isAdmin == true
    fun session(id: String, uid: String) = sessions[id]?.takeIf { canSee(it, uid) } ?: fail(404, "会话不存在")
    fun chatSession(id: String, uid: String) = session(id, uid).also {
        if (!isMember(it.teamId, uid) && follower(it, uid)?.following != true) fail(403, "加入会话后可以发送消息")
    }

    // ---- JSON as the app reads it ----
    fun userJson(u: User) = JsonObject(J.encodeToJsonElement(u).jsonObject - "password" + ("hasPassword" to j(u.password != null)))
    fun profile(uid: String?) = users[uid]?.let { obj("name" to it.name, "avatarUrl" to it.avatarUrl, "bio" to it.bio) }
    fun hasError(s: Session) = s.lastError != null && s.lastError != JsonNull
    fun status(s: Session) = if (s.running) "running" else if (hasError(s)) "error" else "idle"
    fun lastLine(s: Session) = s.messages.lastOrNull()

    fun sessionJson(s: Session, me: String): JsonObject {
        val t = teams[s.teamId]
        val by = users[s.createdBy]
        return obj(
            "_id" to s._id, "teamId" to s.teamId, "title" to s.title, "status" to status(s), "agentStatus" to status(s),
            "model" to s.model, "teamName" to t?.name, "agentName" to t?.agentName, "agentAvatar" to t?.agentAvatar,
            "createdBy" to s.createdBy, "createdByName" to by?.name, "createdByAvatarUrl" to by?.avatarUrl,
            "lastMessage" to lastLine(s)?.let { obj("content" to it.content, "type" to it.type) },
            "updatedAt" to s.updatedAt, "createdAt" to s.createdAt, "running" to s.running, "lastError" to s.lastError,
            "isPinned" to (follower(s, me)?.pinned == true), "private" to s.private,
            "followers" to s.followers.map { f ->
                JsonObject(J.encodeToJsonElement(f).jsonObject + obj(
                    "name" to users[f.userId]?.name, "avatarUrl" to users[f.userId]?.avatarUrl,
                    "canChat" to (isMember(s.teamId, f.userId) || f.following), "isCreator" to (f.userId == s.createdBy),
                ))
            },
        )
    }

    fun msgJson(s: Session, m: Msg) = JsonObject(J.encodeToJsonElement(m).jsonObject + obj(
        "sessionId" to s._id, "userName" to (users[m.userId]?.name ?: teams[s.teamId]?.agentName),
        "avatarUrl" to (users[m.userId]?.avatarUrl ?: teams[s.teamId]?.agentAvatar),
        "createdAt" to Instant.ofEpochMilli(m.timestamp).toString(),
    ))

    fun teamJson(t: Team) = obj(
        "_id" to t._id, "orgId" to t.orgId, "agentName" to t.agentName, "agentAvatar" to t.agentAvatar,
        "description" to t.description, "model" to t.model, "memberCount" to t.members.size, "slug" to t.slug,
        "members" to t.members.map { obj("userId" to it.userId, "role" to it.role, "name" to users[it.userId]?.name, "avatarUrl" to users[it.userId]?.avatarUrl) },
        "cursorLoggedIn" to t.cursorLoggedIn,
    )

    fun newestFirst(list: Collection<Session>) = list.sortedByDescending { Instant.parse(it.updatedAt) }

    /** One page of [list] from the offset in [cursor]: {items, nextCursor}. */
    fun page(list: List<Session>, me: String, cursor: String?, limit: Int): JsonObject {
        val from = cursor?.toIntOrNull() ?: 0
        val items = list.drop(from).take(limit)
        return obj("items" to items.map { sessionJson(it, me) }, "nextCursor" to (from + limit).takeIf { it < list.size }?.toString())
    }

    // ---- events ----
    fun send(uid: String, event: JsonObject) = sockets[uid]?.forEach { it.send(event.toString()) }
    fun emit(s: Session, event: JsonObject) = s.followers.filter { it.following }.forEach { send(it.userId, event) }
    fun update(s: Session, vararg change: Pair<String, Any?>) = emit(s, obj("type" to "session_update", "sessionId" to s._id, *change))

    /** Posts [content] as [u]; the same clientMessageId from the same user gives back the first message. */
    fun post(s: Session, u: User, content: String, attachments: JsonElement?, metadata: JsonElement?, clientId: String?): Msg {
        if (clientId != null) s.messages.firstOrNull { it.clientMessageId == clientId && it.userId == u._id }?.let { return it }
        val at = now()
        val m = Msg(newId("m"), u._id, "user", content, attachments, metadata, clientId, at.toEpochMilli())
        s.messages += m
        s.updatedAt = at.toString()
        follow(s, u._id).lastReadAt = at.toString()
        emit(s, obj("type" to "user_message", "sessionId" to s._id, "messageId" to m._id, "userId" to u._id, "userName" to u.name, "content" to content))
        update(s, "lastMessage" to content, "lastMessageUser" to u.name)
        for (other in teams[s.teamId]?.members.orEmpty().mapNotNull { users[it.userId] }) {
            if (other._id == u._id || listOfNotNull(other.name, other.username).none { "@$it" in content }) continue
            follow(s, other._id).lastMentionedAt = at.toString()
            send(other._id, obj("type" to "mention_notify", "sessionId" to s._id, "mentionedAt" to at.toString()))
        }
        return m
    }

    companion object {
        const val TOKEN_TTL = 7 * 86_400L
        /** A token with less than this many seconds left gets a fresh one in x-refreshed-token. */
        const val REFRESH_WINDOW = 86_400L
    }
}
