/*
 * Keeps the device bridge's identity and session credentials in one encrypted SharedPreferences
 * file, which is opened lazily and cached for the process. save writes only the jwt, ws URL and
 * expiry, so load can return anything only after ensureDeviceId has run, because load needs
 * deviceId, jwt and wsUrl all present. clearJwt forces a fresh mint while keeping the device
 * identity; clearAll also drops the deviceId.
 */
package com.renvoro.niateams.devicebridge.relay

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.util.UUID

/**
 * 设备凭据加密存储。
 *
 * 使用 androidx.security-crypto EncryptedSharedPreferences（AES256-GCM，Keystore-backed）。
 * 字段：deviceId（稳定，第一次 mint 一次就永久持有）/ jwt（短期，过期重 mint）/ wsUrl / expiresAt（jwt 过期时间戳 ms）/ lastBaseUrl（最近一次成功的 backend host）。
 */
object DeviceCredentialsStore {

    private const val PREFS_NAME = "device_bridge_credentials"
    private const val KEY_DEVICE_ID = "deviceId"
    private const val KEY_JWT = "jwt"
    private const val KEY_WS_URL = "wsUrl"
    private const val KEY_EXPIRES_AT = "expiresAt"
    private const val KEY_LAST_BASE_URL = "lastBaseUrl"

    private const val TAG = "device-bridge.creds"

    /**
     * Volatile so the unlocked fast-path read in prefs sees an instance that another thread has
     * fully built and published.
     */
    @Volatile
    private var cached: SharedPreferences? = null

    private fun prefs(context: Context): SharedPreferences {
        cached?.let { return it }
        synchronized(this) {
            // Checked again under the lock so that two threads racing past the first check build
            // the preferences only once.
            cached?.let { return it }
            // The application context is used so the cached instance does not hold an Activity or
            // other short-lived context.
            val masterKey = MasterKey.Builder(context.applicationContext)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
            val sp = EncryptedSharedPreferences.create(
                context.applicationContext,
                PREFS_NAME,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
            cached = sp
            return sp
        }
    }

    /** 读取凭据；任一字段缺失返回 null（让首次启动走 mint）。 */
    fun load(ctx: Context): Credentials? {
        val sp = prefs(ctx)
        val deviceId = sp.getString(KEY_DEVICE_ID, null) ?: return null
        val jwt = sp.getString(KEY_JWT, null) ?: return null
        val wsUrl = sp.getString(KEY_WS_URL, null) ?: return null
        // A missing expiry reads as 0, which isJwtFresh treats as expired.
        val expiresAt = sp.getLong(KEY_EXPIRES_AT, 0L)
        return Credentials(deviceId, jwt, wsUrl, expiresAt)
    }

    /** 保存 mint 返回的 JWT + ws_url + expires_at。 */
    fun save(ctx: Context, jwt: String, wsUrl: String, expiresAt: Long) {
        prefs(ctx).edit()
            .putString(KEY_JWT, jwt)
            .putString(KEY_WS_URL, wsUrl)
            .putLong(KEY_EXPIRES_AT, expiresAt)
            .apply()
    }

    /** 保存最近一次 mint 成功的 backend HTTP base。 */
    fun saveLastBaseUrl(ctx: Context, httpBaseUrl: String) {
        prefs(ctx).edit()
            .putString(KEY_LAST_BASE_URL, httpBaseUrl)
            .apply()
    }

    /** 读最近一次 backend HTTP base；未初始化（从未 mint 过）返回 null。 */
    fun loadLastBaseUrl(ctx: Context): String? =
        prefs(ctx).getString(KEY_LAST_BASE_URL, null)

    /**
     * 生成或读取 deviceId（hex 无横线 32 字符）。
     *
     * 首次调用生成新 UUID（去横线取前 32 hex 字符），持久化；后续直接返回。
     */
    fun ensureDeviceId(ctx: Context): String {
        val sp = prefs(ctx)
        sp.getString(KEY_DEVICE_ID, null)?.let { return it }
        // The UUID string is 36 characters with 4 dashes, so removing them leaves exactly 32 hex
        // characters.
        val raw = UUID.randomUUID().toString().replace("-", "").take(32)
        sp.edit().putString(KEY_DEVICE_ID, raw).apply()
        Log.i(TAG, "fresh deviceId generated: $raw")
        return raw
    }

    /** jwt 仍有效（默认留 5 分钟 buffer）。 */
    fun isJwtFresh(creds: Credentials, marginMillis: Long = 5 * 60 * 1000): Boolean =
        creds.expiresAt > System.currentTimeMillis() + marginMillis

    /** 清所有数据，下次重新 mint。 */
    fun clearAll(ctx: Context) {
        // This also removes deviceId, so the next ensureDeviceId call generates a new identity.
        prefs(ctx).edit().clear().apply()
    }

    /** 清 jwt + ws_url + expires_at（保留 deviceId + lastBaseUrl），下次启动强制重 mint。 */
    fun clearJwt(ctx: Context) {
        prefs(ctx).edit()
            .remove(KEY_JWT)
            .remove(KEY_WS_URL)
            .remove(KEY_EXPIRES_AT)
            .apply()
    }

    data class Credentials(
        val deviceId: String,
        val jwt: String,
        val wsUrl: String,
        val expiresAt: Long,
    )
}
