/*
 * Registers this device with the device-bridge relay and persists the credentials it returns.
 * `register` encodes the stored device id and ADB key fingerprint as JSON and attaches the user
 * token as a bearer header when one exists. It then posts synchronously through the shared client,
 * so it blocks the calling thread. Replies that are valid JSON with ok set, a jwt and a wsUrl get
 * a normalized socket URL and an expiry. They are then saved via `DeviceCredentialsStore`; every
 * other outcome becomes `Result.Failed`.
 */
package com.renvoro.niateams.devicebridge.relay

import adb.AdbManager
import app.network.TokenStore
import android.content.Context
import android.util.Log
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

/**
 * device bridge 中转服务器注册。
 *
 * 流程：
 *   1. 取本机 deviceId
 *   2. 取 ADB pubkey 指纹
 *   3. POST {baseUrl}/api/device-bridge/_register  { deviceId, pubkeyFingerprint }
 *   4. 解析响应 { jwt, wsUrl, expiresAt }，存入 DeviceCredentialsStore
 */
object DeviceRegistration {
    private const val TAG = "device-bridge.register"
    /**
     * Ignoring unknown keys lets the server add response fields without breaking decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /** 注册结果：成功时带回凭据，失败时带回原因。 */
    sealed class Result {
        data class Ok(val creds: DeviceCredentialsStore.Credentials) : Result()
        data class Failed(val message: String) : Result()
    }

    /**
     * One client serves every register call, and the hostRewrite interceptor runs on each request
     * it sends.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .addInterceptor(com.renvoro.niateams.data.BackendConfig.hostRewrite)
        .build()

    /** [baseUrl] 为服务器根地址，末尾的 `/` 会被去掉。 */
    fun register(ctx: Context, baseUrl: String): Result {
        val deviceId = DeviceCredentialsStore.ensureDeviceId(ctx)
        val pubkeyFp = AdbManager.getInstance(ctx).getPubkeyFingerprint()

        val body = json.encodeToString(
            RegisterRequest.serializer(),
            RegisterRequest(deviceId = deviceId, pubkeyFingerprint = pubkeyFp),
        )
        val builder = Request.Builder()
            .url(baseUrl.trimEnd('/') + "/api/device-bridge/_register")
            .post(body.toRequestBody("application/json".toMediaType()))
        // nullable：不登录时也允许注册，只是 device.userId 会留空。
        val jwt = TokenStore.token()
        if (jwt != null) {
            builder.header("Authorization", "Bearer $jwt")
            Log.d(TAG, "register with user JWT (userId binding)")
        } else {
            Log.w(TAG, "register without user JWT — device.userId will be unbound")
        }
        // Any Throwable from the call, such as a timeout or I/O error, becomes a "network:"
        // failure rather than propagating.
        val respBody = try {
            client.newCall(builder.build()).execute().use { resp ->
                val raw = resp.body?.string().orEmpty()
                // Returning from inside `use` still closes the response, and the error body goes
                // into the failure message.
                if (!resp.isSuccessful) {
                    Log.w(TAG, "register HTTP ${resp.code} body=$raw")
                    return Result.Failed("HTTP ${resp.code}: $raw")
                }
                raw
            }
        } catch (e: Throwable) {
            Log.w(TAG, "register network failed", e)
            return Result.Failed("network: ${e.message}")
        }
        val parsed = runCatching { json.decodeFromString(RegisterResponse.serializer(), respBody) }
            .getOrElse { return Result.Failed("bad response: ${it.message}") }
        // An HTTP 200 can still fail here, and the server's `error` text takes precedence over
        // `message`.
        if (!parsed.ok || parsed.jwt.isNullOrBlank() || parsed.wsUrl.isNullOrBlank()) {
            return Result.Failed(parsed.error ?: parsed.message ?: "missing jwt/wsUrl")
        }
        // wsUrl 兜底：如果服务器只返了相对路径，拼到 baseUrl 后面
        val resolvedWsUrl = if (parsed.wsUrl.startsWith("http") || parsed.wsUrl.startsWith("ws")) {
            parsed.wsUrl
        } else {
            baseUrl.trimEnd('/').replaceFirst("^http".toRegex(), "ws") + parsed.wsUrl
        }
        // expiresAt 缺失时持久化 24h 兜底
        val effectiveExpiresAt = parsed.expiresAt ?: (System.currentTimeMillis() + 24 * 3600_000L)
        DeviceCredentialsStore.save(
            ctx = ctx,
            jwt = parsed.jwt,
            wsUrl = resolvedWsUrl,
            expiresAt = effectiveExpiresAt,
        )
        // The raw `parsed.expiresAt` is logged, so null here shows the default expiry was used.
        Log.i(TAG, "register OK deviceId=$deviceId expiresAt=${parsed.expiresAt} wsUrl=$resolvedWsUrl")
        // The returned credentials carry the same values just saved, so callers need not read them
        // back.
        val creds = DeviceCredentialsStore.Credentials(
            deviceId,
            parsed.jwt,
            resolvedWsUrl,
            effectiveExpiresAt,
        )
        return Result.Ok(creds)
    }

    /**
     * With kotlinx's default of not encoding defaults, a null `userId` is left out of the JSON.
     */
    @Serializable
    data class RegisterRequest(
        val deviceId: String,
        val pubkeyFingerprint: String,
        /** 客户端不传。 */
        val userId: String? = null,
    )

    /**
     * Every field has a default, so a reply missing `ok` decodes as false and is treated as a
     * failure.
     */
    @Serializable
    data class RegisterResponse(
        val ok: Boolean = false,
        val jwt: String? = null,
        val wsUrl: String? = null,
        val expiresAt: Long? = null,
        val error: String? = null,
        val message: String? = null,
    )
}
