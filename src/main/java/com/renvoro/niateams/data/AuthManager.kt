/*
 * Keeps the app's login state as one process-wide instance, based on a backend token saved in
 * secure storage. Both login paths save a token and try to fetch the current user. They then set
 * the logged-in flow to true, tag crash reports with the uid taken from the token, and call
 * restoreSession to reconnect push and voice. Logout deletes the token and clears user, cache,
 * push, badge and voice state, then sets the flow to false. The UI observes loggedInFlow and
 * errorMessageFlow, and error text is cleared at the start of each login or by clearError.
 */
package com.renvoro.niateams.data

import android.content.Context
import android.util.Log
import app.SecureStore
import app.SentryClient
import app.JwtUtils
import app.speech.AsrClient
import app.speech.VoiceCredentialsStore
import cn.jpush.android.api.JPushInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 登录态管理：密码登录、飞书 OAuth 凭证登录、登出与会话恢复。
 * 两种登录最终都拿到一段后端 JWT，存入安全存储。
 */
class AuthManager private constructor(private val appContext: Context) {
    private val api = BackendApi.getInstance(appContext)

    // 启动时同步读一次已保存的凭证，决定初始登录态。
    private val loggedIn = MutableStateFlow(!SecureStore.read(appContext, "auth-token").isNullOrBlank())
    /**
     * Only the two login methods and logout change this flow; its starting value depends only on
     * whether a non-blank token is stored, with no check against the backend.
     */
    val loggedInFlow: StateFlow<Boolean> = loggedIn.asStateFlow()
    
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessageFlow: StateFlow<String?> = _errorMessage.asStateFlow()

    fun clearError() {
        if (_errorMessage.value != null) _errorMessage.value = null
    }

    /**
     * These getters look up the singletons on each access instead of holding a reference.
     */
    val userRepository: PushTokenManager get() = PushTokenManager.getInstance(appContext)
    val userStore: UserStore get() = UserStore.getInstance(appContext)

    /** 飞书 OAuth 登录：保存收到的凭证并拉取当前用户，成功返回 true，失败返回 false 并写入 errorMessage。 */
    suspend fun loginWithOAuthToken(token: String): Boolean {
        if (token.isBlank()) {
            _errorMessage.value = "飞书登录失败: 未收到凭证"
            return false
        }
        // If saving fails, the method returns before loggedIn or Sentry are touched, so no session
        // is started.
        if (!SecureStore.save(appContext, "auth-token", token)) {
            _errorMessage.value = "无法安全保存凭证"
            return false
        }
        _errorMessage.value = null
        try {
            val store = userStore
            val me = api.getMe()
            store.setCurrentUser(me)
        } catch (t: Throwable) {
            Log.w("AuthManager", "fetchMe after OAuth failed", t)
            // 凭证被后端拒绝时撤销保存，其余错误不影响登录
            if (t is BackendApi.ApiException && t.code == 401) {
                SecureStore.delete(appContext, "auth-token")
                _errorMessage.value = "飞书登录失败，请重试"
                return false
            }
        }
        loggedIn.value = true
        SentryClient.setUser(JwtUtils.extractUid(token))
        // restoreSession reads the token back from SecureStore to prewarm voice credentials, so it
        // has to run after the save above.
        restoreSession()
        return true
    }

    /** 用户名/密码登录：成功返回 true 并持久化登录态，失败返回 false 并写入 errorMessage。 */
    suspend fun loginWithPassword(username: String, password: String): Boolean {
        _errorMessage.value = null
        return try {
            // Only the username is trimmed; the password is sent exactly as entered.
            val token = api.login(username.trim(), password)
            if (!SecureStore.save(appContext, "auth-token", token)) {
                _errorMessage.value = "无法安全保存凭证"
                // This return exits the whole function from inside the try, so neither catch block
                // runs.
                return false
            }
            // Unlike the OAuth path, loggedIn is set before getMe, so a failing getMe never undoes
            // a password login.
            loggedIn.value = true
            // 拿到 token 后立即把 Sentry 用户设为 JWT 里的 uid。
            SentryClient.setUser(JwtUtils.extractUid(token))
            try {
                val store = userStore
                val me = api.getMe()
                store.setCurrentUser(me)
            } catch (t: Throwable) {
                Log.w("AuthManager", "fetchMe failed after login", t)
            }
            // 登录成功后恢复推送、语音等会话状态。
            restoreSession()
            true
        } catch (e: BackendApi.ApiException) {
            _errorMessage.value = when (e.code) {
                400 -> "请输入用户名和密码"
                401 -> "用户名或密码错误"
                else -> "登录失败 (HTTP ${e.code})"
            }
            false
        } catch (t: Throwable) {
            Log.e("AuthManager", "login failed", t)
            // A throwable with a null message shows "未知".
            _errorMessage.value = "网络错误: ${t.message ?: "未知"}"
            false
        }
    }

    fun logout() {
        // The token is deleted first, and loggedIn becomes false only at the end. The first five
        // calls are not wrapped, so an exception from them propagates and leaves loggedIn
        // unchanged.
        SecureStore.delete(appContext, "auth-token")
        userStore.logout()
        SentryClient.setUser(null)
        SentryClient.syncScopeTags(null, null)
        SessionCache.getInstance(appContext).clear()
        
        // Unregister push token
        try {
            userRepository.stopPushing()
        } catch (t: Throwable) {
            Log.w("AuthManager", "push token unregister failed on logout", t)
        }

        // 登出后立即清零 Launcher badge。
        try {
            BadgeManager.obtain(appContext).clearAll()
        } catch (t: Throwable) {
            Log.w("AuthManager", "badge clear failed on logout", t)
        }
        // Voice credentials belong to the previous account; invalidate them.
        try {
            VoiceCredentialsStore.getInstance(appContext, BackendConfig.getBaseUrlHolder()).invalidate()
        } catch (t: Throwable) {
            Log.w("AuthManager", "voice credentials invalidate failed", t)
        }
        loggedIn.value = false
    }

    /**
     * Re-establishes the session's side effects:
     *
     *  1. Resume JPush and flush the pending push token.
     *  2. Pre-warm voice credentials and sweep orphaned voice recordings.
     */
    fun restoreSession() {
        // 把推送通道接回来。
        try {
            // Each step has its own try, so one failing step does not skip the ones after it.
            JPushInterface.resumePush(appContext)
        } catch (t: Throwable) {
            Log.w("AuthManager", "JPush resumePush failed", t)
        }

        // 在后台上送待发送的推送 token。
        CoroutineScope(Dispatchers.IO).launch {
            // The flush runs on a new IO-dispatched scope, so restoreSession returns without
            // waiting for it, and failures are only logged.
            try { userRepository.flushAfterLogin() } catch (t: Throwable) {
                Log.w("AuthManager", "push token flush failed", t)
            }
        }

        // 预先热身语音凭证缓存，只在确实有会话时进行。
        try {
            val key = SecureStore.read(appContext, "auth-token")
            // Prewarm is skipped when no token is stored, for example if this is called after
            // logout.
            if (!key.isNullOrBlank()) {
                VoiceCredentialsStore.getInstance(appContext, BackendConfig.getBaseUrlHolder()).prewarm(key)
            }
        } catch (t: Throwable) {
            Log.w("AuthManager", "voice credentials prewarm failed", t)
        }

        // 清理孤儿录音，保证每次返回都是干净状态。
        try {
            AsrClient.sweepOrphans(appContext)
        } catch (t: Throwable) {
            Log.w("AuthManager", "voice orphan recording sweep failed", t)
        }
    }

    companion object {
        /**
         * Together with the double-checked lock in getInstance, this allows only one instance to
         * be created. It stores applicationContext, so an Activity passed in is not retained.
         */
        @Volatile private var instance: AuthManager? = null

        fun getInstance(ctx: Context): AuthManager =
            instance ?: synchronized(this) {
                instance ?: AuthManager(ctx.applicationContext).also { instance = it }
            }
    }
}
