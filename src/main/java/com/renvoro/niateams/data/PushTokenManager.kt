package com.renvoro.niateams.data

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import cn.jpush.android.api.JPushInterface
import app.SecureStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Manages the lifecycle of the JPush RegistrationID (RID) on-device: caches it locally
 * and registers / unregisters it with the server.
 */
class PushTokenManager private constructor(private val appContext: Context) {

    /**
     * Fetched on each access rather than held.
     */
    private val prefs: SharedPreferences
        get() = appContext.getSharedPreferences("push_token", Context.MODE_PRIVATE)
    /**
     * SupervisorJob keeps one failed register or unregister from cancelling the others launched
     * here.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Read the cached JPush RegistrationID. Returns null if not yet known.
     */
    fun getRegistrationId(): String? = prefs.getString(KEY_JPUSH_RID, null)

    fun isLoggedIn(): Boolean {
        // Logged-in status is inferred only from an auth token being present in SecureStore.
        val secure = SecureStore.read(appContext, "auth-token")
        return secure != null
    }

    /**
     * Persists a newly delivered RID locally. If the user is already logged in it is
     * registered immediately; otherwise it waits for [flushAfterLogin].
     */
    fun saveRegistrationId(rid: String) {
        if (rid.isBlank()) return
        // An unchanged RID is neither rewritten nor re-registered, so repeated deliveries of the
        // same value cause no server call.
        if (rid == getRegistrationId()) return
        prefs.edit().putString(KEY_JPUSH_RID, rid).apply()
        if (isLoggedIn()) {
            // Fire-and-forget; failures are only logged and the RID stays cached for a later
            // flushAfterLogin.
            scope.launch { registerDeviceToken(rid) }
        } else {
            Log.d(TAG, "RID persisted; will register after login (len=${rid.length})")
        }
    }

    /**
     * If we already have a RID cached on disk, push it to the server.
     */
    suspend fun flushAfterLogin() {
        val rid = getRegistrationId()
        if (rid == null) {
            Log.d(TAG, "flushAfterLogin: no RID yet — waiting for onRegister")
            return
        }
        registerDeviceToken(rid)
    }

    private suspend fun registerDeviceToken(rid: String) {
        try {
            BackendApi.getInstance(appContext).registerDeviceToken(rid)
            Log.d(TAG, "RID registered with server (len=${rid.length})")
        } catch (e: Throwable) {
            Log.w(TAG, "registerDeviceToken failed", e)
        }
    }

    private suspend fun unregisterDeviceToken(rid: String) {
        try {
            BackendApi.getInstance(appContext).unregisterDeviceToken(rid)
            Log.d(TAG, "RID unregistered from server")
        } catch (e: Throwable) {
            Log.w(TAG, "unregisterDeviceToken failed (proceeding anyway)", e)
        }
    }

    /**
     * Stop receiving pushes for this device. Best-effort unregister server-side first
     * so the RID is forgotten, then disable JPush at the SDK level.
     */
    fun stopPushing() {
        // Read before launching so the RID sent to the server is the one cached at the moment of
        // the call.
        val rid = getRegistrationId()
        scope.launch {
            // Unregister first while the RID is still valid; stopPush runs whether or not it
            // succeeded.
            if (rid != null) unregisterDeviceToken(rid)
            try {
                JPushInterface.stopPush(appContext)
            } catch (e: Throwable) {
                Log.w(TAG, "stopPush failed", e)
            }
        }
    }

    companion object {
        private const val TAG = "PushTokenManager"
        private const val KEY_JPUSH_RID = "jpush_registration_id"

        @Volatile private var instance: PushTokenManager? = null
        fun getInstance(ctx: Context): PushTokenManager {
            return instance ?: synchronized(this) {
                // Keeps only the application context so the singleton never holds an Activity.
                instance ?: PushTokenManager(ctx.applicationContext).also { instance = it }
            }
        }
    }
}
