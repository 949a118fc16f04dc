/*
 * Wraps every HTTP call the app makes to its backend as a suspend function returning decoded model
 * objects. Most endpoints go through the private request helper, which builds the call with shared
 * headers, bridges OkHttp's async callback into a cancellable coroutine, saves any refreshed token
 * and turns non-2xx replies into ApiException. The three multipart uploads repeat that bridge on
 * their own and skip the token and 401 handling. All calls share one OkHttpClient, one Json
 * configuration and the auth token kept in SecureStore, and getInstance hands out a single
 * process-wide instance.
 */
package com.renvoro.niateams.data

import android.content.Context
import android.util.Log
import app.SecureStore
import app.UserAgentProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Only the companion's getInstance creates instances in this class, and it passes the application
 * context.
 */
class BackendApi(appContext: Context) {
    /**
     * Every call, including uploads, goes through this client, so the timeouts and the hostRewrite
     * interceptor apply to each request built below, which all start from the fixed base URL.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(45, TimeUnit.SECONDS)
        .addInterceptor(BackendConfig.hostRewrite)
        .build()

    /**
     * ignoreUnknownKeys lets one response be decoded into narrower types, encodeDefaults = false
     * leaves default-valued request fields out of the JSON, and coerceInputValues makes a null or
     * unknown value for a non-null property with a default fall back to that default.
     */
    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = false
        isLenient = false
        coerceInputValues = true
    }

    private val context: Context = appContext

    /**
     * Read fresh on every request, so a token saved from a refresh header is used by the very next
     * call.
     */
    fun authToken(): String? = SecureStore.read(context, "auth-token")

    /**
     * Sets the shared Accept and User-Agent headers and adds a Bearer Authorization header only
     * when a token is stored; with no token the request goes out unauthenticated.
     */
    private fun requestBuilder(url: String): Request.Builder {
        return Request.Builder().apply {
            url(url)
            header("Accept", "application/json")
            header("User-Agent", UserAgentProvider.getUserAgent(context))
            authToken()?.let { header("Authorization", "Bearer $it") }
        }
    }

    /**
     * Returns the raw response body on 2xx (empty string if there is none) and throws IOException
     * on network failure or ApiException on any other status. Decoding is left to the caller.
     */
    private suspend fun request(path: String, method: String = "GET", body: String? = null): String {
        return suspendCancellableCoroutine { cont ->
            val builder = requestBuilder("https://backend.example$path")
            // A missing body is replaced by "{}" for POST, PATCH and PUT; DELETE passes the
            // nullable body as is and GET never sends one.
            val reqBody = body?.toRequestBody(JSON_MEDIA_TYPE)
            val emptyBody = "{}".toRequestBody(JSON_MEDIA_TYPE)
            // The method name is upper-cased, so "post" and "POST" behave the same; any other verb
            // fails the coroutine before a call is created.
            when (method.uppercase()) {
                "GET" -> builder.get()
                "POST" -> builder.post(reqBody ?: emptyBody)
                "PATCH" -> builder.patch(reqBody ?: emptyBody)
                "DELETE" -> builder.delete(reqBody)
                "PUT" -> builder.put(reqBody ?: emptyBody)
                else -> { cont.resumeWithException(IllegalArgumentException("Unsupported method $method")); return@suspendCancellableCoroutine }
            }
            val call = client.newCall(builder.build())
            // Cancelling the calling coroutine cancels the OkHttp call, which then reports to
            // onFailure, where the isActive check stops a second resume.
            cont.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("ApiClient", "$method $path → network error: ${e.message}")
                    if (cont.isActive) cont.resumeWithException(e)
                }
                // Runs on an OkHttp thread. response.use closes the body whether the branch below
                // resumes, throws or returns early.
                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        val responseBody = it.body?.string()
                        Log.d("ApiClient", "$method $path → ${it.code}")
                        // Handle token refresh
                        val refreshed = it.header("x-refreshed-token")
                        // Saved before the isActive check and for error statuses too, so a
                        // refreshed token is kept even when the caller has been cancelled or the
                        // call failed.
                        if (refreshed != null) {
                            SecureStore.save(context, "auth-token", refreshed)
                            Log.d("ApiClient", "Token refreshed from response header")
                        }
                        // Once the coroutine is cancelled nothing is resumed, since resuming twice
                        // would throw.
                        if (!cont.isActive) return
                        if (!it.isSuccessful) {
                            // A 401 logs the user out, except for login, presets and push-token calls.
                            val isLoginOrPush =
                                path.startsWith("/api/auth/login") ||
                                        path.startsWith("/api/models/presets") ||
                                        path.startsWith("/api/push/device-token")
                            // Logout is called only for a 401 outside the exempt prefixes; other
                            // error codes just throw. A failing logout is logged and does not
                            // replace the ApiException below.
                            if (it.code == 401 && !isLoginOrPush) {
                                try {
                                    AuthManager.getInstance(context).logout()
                                } catch (err: Throwable) {
                                    Log.w("ApiClient", "logout on 401 failed", err)
                                }
                            }
                            // The body read above is carried in the exception so callers can
                            // inspect the server's error payload.
                            cont.resumeWithException(ApiException(it.code, responseBody))
                        } else {
                            cont.resume(responseBody ?: "")
                        }
                    }
                }
            })
        }
    }

    suspend fun login(email: String, password: String): String {
        // Only the email is trimmed; the password is sent exactly as typed.
        val body = json.encodeToString(LoginRequest.serializer(), LoginRequest(email.trim(), password))
        val response = request("/api/auth/login", "POST", body)
        return json.decodeFromString(LoginResponse.serializer(), response).token
    }

    suspend fun getTeams(): List<Team> {
        val response = request("/api/teams")
        return json.decodeFromString(ListSerializer(Team.serializer()), response)
    }

    suspend fun getTeam(teamId: String): TeamDetail {
        val response = request("/api/teams/$teamId")
        return json.decodeFromString(TeamDetail.serializer(), response)
    }

    suspend fun getTeamSessions(teamId: String, cursor: String? = null, limit: Int = 20): MySessionsResponse {
        val q = buildString {
            // Example: teamId "a b", limit 20, cursor "x/y" gives
            // "/api/teams/a+b/sessions?limit=20&cursor=x%2Fy". A null or blank cursor leaves the
            // cursor parameter out.
            append("/api/teams/${URLEncoder.encode(teamId, "UTF-8")}/sessions?limit=$limit")
            if (!cursor.isNullOrBlank()) append("&cursor=${URLEncoder.encode(cursor, "UTF-8")}")
        }
        val response = request(q)
        return json.decodeFromString(MySessionsResponse.serializer(), response)
    }

    suspend fun getModelPresets(): List<ModelPreset> {
        val response = request("/api/models/presets")
        return json.decodeFromString(ModelPresetsResponse.serializer(), response).presets
    }

    suspend fun getAppVersion(): UpdateChecker.VersionMeta =
        json.decodeFromString(UpdateChecker.VersionMeta.serializer(), request("/api/app/version"))

    suspend fun getMySessions(limit: Int): List<Session> {
        // Only items is returned, so any paging data in MySessionsResponse is dropped here.
        val response = request("/api/sessions/mine?limit=$limit")
        return json.decodeFromString(MySessionsResponse.serializer(), response).items
    }

    /**
     * Full-text session search within the scope given by [teamState].
     */
    suspend fun searchSessions(
        query: String,
        teamState: TeamState = TeamState.NoTeam,
        limit: Int = 15,
    ): List<SearchResult> {
        // The scope parameter comes from searchPath; the default NoTeam searches followed
        // sessions.
        val response = request(searchPath(query, teamState, limit))
        return json.decodeFromString(ListSerializer(SearchResult.serializer()), response)
    }

    /**
     * Paginated session list from the admin endpoint, optionally filtered by [search].
     */
    suspend fun listAdminSessions(
        page: Int,
        limit: Int,
        search: String? = null,
    ): PaginatedSessions {
        // page and limit are put in as given; search is added only when not null or blank.
        val path = buildString {
            append("/api/admin/sessions?page=$page&limit=$limit")
            if (!search.isNullOrBlank()) append("&search=${search.urlEnc()}")
        }
        val response = request(path)
        return json.decodeFromString(PaginatedSessions.serializer(), response)
    }

    suspend fun renameSession(sessionId: String, title: String) {
        val body = json.encodeToString(RenameSessionRequest.serializer(), RenameSessionRequest(title))
        request("/api/sessions/$sessionId", "PATCH", body)
    }

    suspend fun getSessionDetail(sessionId: String): SessionDetailResponse {
        val response = request("/api/sessions/$sessionId")
        // The same body is decoded twice: once as the Session and once as the envelope.
        // ignoreUnknownKeys lets each type pick out its own fields.
        val session = json.decodeFromString(Session.serializer(), response)
        val messages = json.decodeFromString(SessionDetailEnvelope.serializer(), response)
        return SessionDetailResponse(session = session, envelope = messages)
    }

    suspend fun sendMessage(
        sessionId: String,
        content: String,
        clientId: String? = null,
        attachments: List<Attachment>? = null,
        metadata: Map<String, String>? = null,
    ): SendMessageResponse {
        // Empty attachments or metadata are turned into null, so an empty list and no list produce
        // the same request body.
        val body = json.encodeToString(
            SendMessageRequest.serializer(),
            SendMessageRequest(
                content = content,
                clientMessageId = clientId,
                attachments = attachments?.takeIf { it.isNotEmpty() },
                metadata = metadata?.takeIf { it.isNotEmpty() },
            ),
        )
        val path = "/api/sessions/$sessionId/messages"
        // The body is encoded once above and captured, so every call of send posts the same JSON,
        // clientMessageId included.
        val send: suspend () -> SendMessageResponse = {
            val response = request(path, "POST", body)
            json.decodeFromString(SendMessageResponse.serializer(), response)
        }
        // Sends that carry a clientId go through sendWithRetry; the rest are sent once.
        return if (clientId != null) {
            // send and a delay that suspends through coroutine delay are passed to sendWithRetry,
            // which decides how send is invoked.
            sendWithRetry(
                send,
                delay = { ms -> delay(ms) },
            )
        } else {
            send()
        }
    }

    /**
     * PATCH /api/sessions/:sid/messages/:mid/transcript — replaces the transcript of a message.
     *
     * @param transcriptRaw full new transcript to persist.
     * @param attachments attachments sent along with the new transcript.
     */
    suspend fun patchTranscript(
        sessionId: String,
        messageId: String,
        transcriptRaw: String,
        attachments: List<Attachment>,
    ): PatchTranscriptResponse {
        val body = json.encodeToString(
            PatchTranscriptRequest.serializer(),
            PatchTranscriptRequest(transcriptRaw, attachments),
        )
        val response = request(
            "/api/sessions/$sessionId/messages/$messageId/transcript",
            "PATCH",
            body,
        )
        return json.decodeFromString(PatchTranscriptResponse.serializer(), response)
    }

    suspend fun joinSession(sessionId: String): JoinSessionResponse {
        val response = request("/api/sessions/$sessionId/join", "POST")
        return json.decodeFromString(JoinSessionResponse.serializer(), response)
    }

    suspend fun getFollowing(): List<Session> {
        val response = request("/api/sessions/following")
        return json.decodeFromString(FollowingResponse.serializer(), response).items
    }

    suspend fun followSession(sessionId: String, action: String) {
        val body = json.encodeToString(FollowActionRequest.serializer(), FollowActionRequest(action))
        request("/api/sessions/$sessionId/follow", "PATCH", body)
    }

    suspend fun createSession(teamId: String, initialMessage: String?, model: String?, attachments: List<Attachment>?): Session {
        // A message object is sent only when there is text or at least one attachment. Example:
        // text "  " and no attachments gives null, while text null with one attachment gives
        // content "".
        val messageObj = if (!initialMessage.isNullOrBlank() || !attachments.isNullOrEmpty()) {
            CreateSessionMessage(
                content = initialMessage ?: "",
                attachments = attachments?.takeIf { it.isNotEmpty() },
            )
        } else null
        val body = json.encodeToString(
            CreateSessionRequest.serializer(),
            CreateSessionRequest(model = model, message = messageObj)
        )
        val response = request("/api/teams/$teamId/sessions", "POST", body)
        return json.decodeFromString(Session.serializer(), response)
    }

    suspend fun uploadSessionFile(sessionId: String, bytes: ByteArray, fileName: String, mimeType: String): UploadedFile {
        return uploadFile("/api/sessions/$sessionId/upload", bytes, fileName, mimeType)
    }

    suspend fun uploadTeamFile(teamId: String, bytes: ByteArray, fileName: String, mimeType: String): UploadedFile {
        return uploadFile("/api/teams/$teamId/upload", bytes, fileName, mimeType)
    }

    private suspend fun uploadFile(path: String, bytes: ByteArray, fileName: String, mimeType: String): UploadedFile {
        return suspendCancellableCoroutine { cont ->
            val url = "https://backend.example$path"
            // Quotes are replaced and CR/LF removed because the name goes into the multipart
            // Content-Disposition header. Example: a"b, a newline, then .txt becomes a_b.txt; a
            // name that ends up blank becomes "file".
            val safeName = fileName
                .replace("\"", "_")
                .replace("\r", "")
                .replace("\n", "")
                .ifBlank { "file" }
            // A mimeType that OkHttp cannot parse falls back to application/octet-stream instead
            // of failing the upload.
            val mediaType = runCatching { mimeType.toMediaType() }
                .getOrElse { "application/octet-stream".toMediaType() }
            val requestBody = bytes.toRequestBody(mediaType)
            val multipart = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", safeName, requestBody)
                .build()

            val builder = requestBuilder(url)
                .post(multipart)

            val call = client.newCall(builder.build())
            cont.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("ApiClient", "POST $path upload → network error: ${e.message}")
                    if (cont.isActive) cont.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        val responseBody = it.body?.string()
                        Log.d("ApiClient", "POST $path upload → ${it.code}")
                        // Unlike request, this path saves no refreshed token and does not log out
                        // on a 401; errors only become ApiException.
                        if (!cont.isActive) return
                        if (!it.isSuccessful) {
                            cont.resumeWithException(ApiException(it.code, responseBody))
                        } else {
                            try {
                                // A missing body is decoded as "{}", so it succeeds only if
                                // UploadedFile's fields all have defaults. Any decode error fails
                                // the coroutine rather than escaping on the OkHttp thread.
                                val decoded = json.decodeFromString(
                                    UploadedFile.serializer(),
                                    responseBody ?: "{}",
                                )
                                cont.resume(decoded)
                            } catch (e: Throwable) {
                                cont.resumeWithException(e)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Voice round-trip latency diagnostic: posts the recognized text plus a timestamp
     * to the backend.
     */
    suspend fun pingVoiceDebug(
        sessionId: String,
        transcript: String,
        tag: String,
        sentAtMs: Long,
        sequence: Int? = null,
        latencyMs: Long? = null,
    ) {
        // The parameters are stored under different request field names: transcript in messageId,
        // tag in outcome, sentAtMs in elapsedMs, latencyMs in finalizeToFinalMs and sequence in
        // textLength.
        val body = json.encodeToString(
            VoiceDebugPingRequest.serializer(),
            VoiceDebugPingRequest(
                sessionId = sessionId,
                messageId = transcript,
                client = "Android 9710",
                outcome = tag,
                elapsedMs = sentAtMs,
                finalizeToFinalMs = latencyMs,
                textLength = sequence,
            ),
        )
        request("/api/voice-debug/ping", "POST", body)
    }

    suspend fun getDevices(): List<DeviceBridgeDevice> {
        // 404 and 503 produce an empty device list. Any other ApiException and any plain
        // IOException from the network are thrown to the caller.
        return try {
            val response = request("/api/device-bridge/devices")
            json.decodeFromString(DeviceBridgeDevicesResponse.serializer(), response).devices
        } catch (e: ApiException) {
            if (e.code == 404 || e.code == 503) emptyList() else throw e
        }
    }

    suspend fun getPendingCardCounts(): List<CardCountDto> {
        val response = request("/api/cards/pending-counts")
        return json.decodeFromString(PendingCardCountsResponse.serializer(), response).counts
    }

    suspend fun getMe(): User {
        val response = request("/api/auth/me")
        return json.decodeFromString(User.serializer(), response)
    }

    suspend fun uploadAvatar(bytes: ByteArray, mimeType: String): String {
        return suspendCancellableCoroutine { cont ->
            val requestBody = bytes.toRequestBody(mimeType.toMediaType())
            // The file name is built from the MIME type. Example: "image/png" gives avatar.png,
            // and any type not listed gives avatar.bin.
            val ext = when (mimeType) {
                "image/jpeg" -> "jpg"; "image/png" -> "png"; "image/webp" -> "webp"
                else -> "bin"
            }
            val multipart = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "avatar.$ext", requestBody)
                .build()
            val builder = requestBuilder("https://backend.example/api/auth/me/avatar")
                .post(multipart)
            val call = client.newCall(builder.build())
            cont.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("ApiClient", "POST /api/auth/me/avatar → network error: ${e.message}")
                    if (cont.isActive) cont.resumeWithException(e)
                }
                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        val responseBody = it.body?.string()
                        Log.d("ApiClient", "POST /api/auth/me/avatar → ${it.code}")
                        if (!cont.isActive) return
                        if (!it.isSuccessful) {
                            cont.resumeWithException(ApiException(it.code, responseBody))
                        } else {
                            try {
                                // A missing body is decoded as an empty string, which fails and is
                                // passed to the caller as an exception.
                                val resp = json.decodeFromString(UploadAvatarResponse.serializer(), responseBody ?: "")
                                cont.resume(resp.avatarUrl)
                            } catch (e: Throwable) {
                                cont.resumeWithException(e)
                            }
                        }
                    }
                }
            })
        }
    }

    suspend fun removeDevice(deviceId: String) {
        request("/api/device-bridge/devices/${URLEncoder.encode(deviceId, "UTF-8")}", "DELETE")
    }

    suspend fun renameDevice(deviceId: String, displayName: String): DeviceBridgeDevice {
        val body = json.encodeToString(DeviceBridgeRenameRequest.serializer(), DeviceBridgeRenameRequest(displayName))
        val response = request("/api/device-bridge/devices/${URLEncoder.encode(deviceId, "UTF-8")}", "PATCH", body)
        return json.decodeFromString(DeviceBridgeDevice.serializer(), response)
    }

    /**
     * Search platform users.
     *
     * Accepts either a raw array or the envelope shape `{ users: [...] }`.
     */
    suspend fun searchUsers(query: String, orgId: String?, limit: Int): List<UserSearchResult> {
        val q = URLEncoder.encode(query, "UTF-8")
        // orgId is appended verbatim, while the query is URL-encoded above; a null or blank orgId
        // adds nothing.
        val orgPart = if (!orgId.isNullOrBlank()) "&orgId=$orgId" else ""
        val resp = request("/api/users/search?q=$q&limit=$limit$orgPart")

        // A response starting with `[` is a raw array. Otherwise decode the
        // envelope and unwrap `.users`.
        val trimmed = resp.trimStart()
        // Leading whitespace is ignored. Example: "  [{...}]" is decoded as a plain list, while
        // "{\"users\":[...]}" goes through the envelope.
        return if (trimmed.startsWith("[")) {
            json.decodeFromString(ListSerializer(UserSearchResult.serializer()), resp)
        } else {
            json.decodeFromString(UserSearchResponse.serializer(), resp).users
        }
    }

    suspend fun getCursorModels(teamId: String): List<CursorModel> {
        val response = request("/api/teams/$teamId/cursor-models")
        return json.decodeFromString(CursorModelsResponse.serializer(), response).models
    }

    // MARK: - Device Bridge: grants & logs

    suspend fun getGrants(deviceId: String): List<DeviceBridgeGrant> {
        return try {
            val q = URLEncoder.encode(deviceId, "UTF-8")
            val response = request("/api/device-bridge/grants?deviceId=$q")
            json.decodeFromString(DeviceBridgeGrantsResponse.serializer(), response).grants
        } catch (e: ApiException) {
            // Same rule as getDevices: 404 and 503 give an empty list and other failures are
            // rethrown.
            if (e.code == 404 || e.code == 503) emptyList() else throw e
        }
    }

    suspend fun getDeviceLogs(deviceId: String, limit: Int): List<DeviceBridgeLog> {
        return try {
            val q = URLEncoder.encode(deviceId, "UTF-8")
            val response = request("/api/device-bridge/logs?deviceId=$q&limit=$limit")
            json.decodeFromString(DeviceBridgeLogsResponse.serializer(), response).logs
        } catch (e: ApiException) {
            if (e.code == 404 || e.code == 503) emptyList() else throw e
        }
    }

    suspend fun revokeGrant(grantId: String, deviceId: String) {
        val body = json.encodeToString(DeviceBridgeRevokeRequest.serializer(), DeviceBridgeRevokeRequest(deviceId))
        request("/api/device-bridge/grants/$grantId", "PATCH", body)
    }

    suspend fun createShareToken(sessionId: String, expiresInSeconds: Int?): ShareTokenResponse {
        val body = json.encodeToString(CreateShareTokenRequest.serializer(), CreateShareTokenRequest(expiresInSeconds))
        val response = request("/api/sessions/$sessionId/share-tokens", "POST", body)
        return json.decodeFromString(ShareTokenResponse.serializer(), response)
    }

    suspend fun fetchUsersBatch(ids: List<String>): List<BatchUser> {
        // Skip blank ids.
        val valid = ids.filter { it.isNotBlank() }
        // If every id is blank or the list is empty, no request is made.
        if (valid.isEmpty()) return emptyList()
        // The ids are joined and then encoded as one value. Example: ["a", "", "b"] becomes "a,b",
        // sent as ids=a%2Cb.
        val q = valid.joinToString(",")
        val response = request("/api/users/batch?ids=${URLEncoder.encode(q, "UTF-8")}")
        return json.decodeFromString(ListSerializer(BatchUser.serializer()), response)
    }

    suspend fun registerDeviceToken(token: String) {
        // A blank token returns without any request. This path is among the prefixes whose 401
        // does not trigger logout.
        if (token.isBlank()) return
        val body = json.encodeToString(
            DeviceTokenRequest.serializer(),
            DeviceTokenRequest(token = token, platform = "android"),
        )
        request("/api/push/device-token", "POST", body)
    }

    /**
     * Unregisters a previously registered push token.
     */
    suspend fun unregisterDeviceToken(token: String) {
        if (token.isBlank()) return
        val body = json.encodeToString(
            DeviceTokenDeleteRequest.serializer(),
            DeviceTokenDeleteRequest(token = token),
        )
        // The token goes in the DELETE body, which request passes along because it is not null.
        request("/api/push/device-token", "DELETE", body)
    }

    suspend fun retrySession(sessionId: String) {
        request("/api/sessions/$sessionId/retry", "POST")
    }

    suspend fun updatePrivacy(sessionId: String, isPrivate: Boolean) {
        val body = json.encodeToString(UpdatePrivacyRequest.serializer(), UpdatePrivacyRequest(isPrivate))
        request("/api/sessions/$sessionId", "PATCH", body)
    }

    /**
     * Extends IOException, so code catching IOException also catches HTTP errors. Example message:
     * "HTTP 404: {...}" with a body, or "HTTP 404" when the body is null.
     */
    class ApiException(val code: Int, val body: String?) : IOException("HTTP $code${if (body != null) ": $body" else ""}")

    companion object {
        @Volatile private var instance: BackendApi? = null
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

        /**
         * Double-checked locking: the fast path returns an existing instance without locking, and
         * the second null check inside synchronized keeps two racing callers from both
         * constructing one.
         */
        fun getInstance(ctx: Context): BackendApi {
            return instance ?: synchronized(this) {
                instance ?: BackendApi(ctx.applicationContext).also { instance = it }
            }
        }

        /**
         * Kept in the companion so it can be called without an instance. Example: query "a b",
         * limit 15, Team with teamId "t1" gives
         * "/api/sessions/search?q=a+b&limit=15&fulltext=1&scope=team&teamId=t1".
         */
        fun searchPath(query: String, scope: TeamState, limit: Int): String {
            val q = URLEncoder.encode(query, "UTF-8")
            return buildString {
                append("/api/sessions/search?q=$q&limit=$limit&fulltext=1")
                // The when covers Loading, NoTeam and Team, so every scope adds exactly one scope
                // parameter.
                when (scope) {
                    // Loading: search the caller's own sessions.
                    is TeamState.Loading -> append("&scope=mine")
                    // NoTeam: search followed sessions.
                    is TeamState.NoTeam -> append("&scope=following")
                    is TeamState.Team -> append("&scope=team&teamId=${URLEncoder.encode(scope.teamId, "UTF-8")}")
                }
            }
        }
    }
}
