package com.renvoro.niateams

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.JwtUtils
import app.SecureStore
import app.SentryClient
import app.network.TokenStore
import app.onboarding.NotificationHelper
import app.webcache.WebCache
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.renvoro.niateams.data.AuthManager
import com.renvoro.niateams.data.BackendApi
import com.renvoro.niateams.data.BackendConfig
import com.renvoro.niateams.data.BadgeManager
import com.renvoro.niateams.data.DataBootstrap
import com.renvoro.niateams.data.ModelPresetsStore
import com.renvoro.niateams.data.RecordingQueue
import com.renvoro.niateams.data.SessionStore
import com.renvoro.niateams.data.WebSocketClient
import com.renvoro.niateams.devicebridge.DeviceBridgeService
import com.renvoro.niateams.devicebridge.relay.DeviceCredentialsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

open class NiaApp : Application() {
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others launched on this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Returns true when the process name cannot be resolved, so a missing ActivityManager or PID
     * entry falls through to full main-process init rather than skipping it.
     */
    private fun isMainProcess(): Boolean {
        val myPid = android.os.Process.myPid()
        val am = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return true
        val name = am.runningAppProcesses?.firstOrNull { it.pid == myPid }?.processName ?: return true
        return name == packageName
    }

    override fun onCreate() {
        super.onCreate()
        // Skip initializing UI/WebView/JPush/observers in any secondary process.
        if (!isMainProcess()) {
            Log.d("NiaApp", "onCreate in non-main process — skipping UI/WebView/JPush init")
            return
        }
        // Initialize JPush; a failure is logged and startup continues.
        try {
            JCollectionAuth.setAuth(this, true)
            JPushInterface.setDebugMode(false)
            JPushInterface.init(this)
            Log.i("NiaApp", "JPush.init done")
        } catch (t: Throwable) {
            Log.e("NiaApp", "JPush init failed", t)
        }
        // Crash reporting.
        SentryClient.start(this)
        // If a stored JWT is readable, tag crash reports with its uid.
        runCatching {
            // Any failure, such as no stored token or an unparsable one, is swallowed and the user
            // is left untagged.
            SentryClient.setUser(JwtUtils.extractUid(SecureStore.read(this, "auth-token")))
        }
        // Restore the stored session once at startup.
        runCatching {
            // Blank or missing tokens skip restoreSession, leaving the user logged out.
            val stored = SecureStore.read(this, "auth-token")
            if (!stored.isNullOrBlank()) {
                AuthManager.getInstance(this).restoreSession()
            }
        }
        // Touch RecordingQueue early so it is initialized at startup.
        runCatching { RecordingQueue.getInstance(this) }

        // Allow remote DevTools inspection of our WebView (chrome://inspect) in debuggable builds.
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // Initialize the WebView offline cache.
        WebCache.init(this)
        // Start syncing canonical data from the backend.
        DataBootstrap.start(this)
        // Start badge manager.
        BadgeManager.obtain(this)
        // Warm up the LLM-preset store and refresh it whenever the user is logged in.
        ModelPresetsStore.bootstrap(this)
        // filter { it } only reacts to transitions into the logged-in state, so presets are
        // refreshed once per login (and once at start if already logged in), not on logout.
        AuthManager.getInstance(this).loggedInFlow.filter { it }.onEach {
            // The catch keeps one failed refresh from cancelling the collector; an uncaught throw
            // would end launchIn and stop all later refreshes.
            try {
                ModelPresetsStore.refresh(this@NiaApp, BackendApi.getInstance(this@NiaApp))
            } catch (t: Throwable) {
                Log.w("NiaApp", "preset refresh failed", t)
            }
        }.launchIn(scope)

        // Foreground lifecycle — when the app comes back from background, reconnect
        // the WebSocket and re-pull fresh data.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // Auth gate: a logged-out user gets no foreground work.
                val authed = AuthManager.getInstance(this@NiaApp).loggedInFlow.value
                Log.d("NiaApp", "lifecycle onStart (foreground); authed=$authed")
                if (!authed) return
                try {
                    BadgeManager.obtain(this@NiaApp).clearAll()
                } catch (t: Throwable) {
                    Log.w("NiaApp", "badge clear on foreground failed", t)
                }
                // connect() runs on every foreground start and is paired with disconnect() in
                // onStop, so the socket is only held while the app is visible.
                WebSocketClient.getInstance(this@NiaApp).connect()
                val app = this@NiaApp
                // Network loads run off the main thread; runCatching covers both loads, so if the
                // first throws the second is skipped for this start.
                scope.launch {
                    runCatching {
                        SessionStore.getInstance(app).loadFollowingSessions()
                        SessionStore.getInstance(app).loadPendingCardCounts()
                    }.onFailure { Log.w("NiaApp", "foreground refresh failed", it) }
                }
                // Restart the device bridge after a background death, but only
                // for onboarded users or when device credentials exist.
                try {
                    // Either condition alone is enough to start the bridge; both false means no
                    // start.
                    val onboarded = NotificationHelper.isOnboarded(app)
                    val creds = DeviceCredentialsStore.load(app)
                    if (onboarded || creds != null) {
                        DeviceBridgeService.start(app, "https://relay.example")
                    }
                } catch (t: Throwable) {
                    Log.w("NiaApp", "device-bridge foreground kick failed", t)
                }
            }
            override fun onStop(owner: LifecycleOwner) {
                // Disconnect WebSocket when fully backgrounded.
                Log.d("NiaApp", "lifecycle onStop (background); disconnecting WS")
                WebSocketClient.getInstance(this@NiaApp).disconnect()
            }
        })

        // Provide access to auth token for REST API calls
        TokenStore.setProvider { getAuthToken(this@NiaApp) }

        // Device-bridge auto-launch for onboarded users or when device
        // credentials are already stored.
        try {
            // Runs once at cold start; the lifecycle onStart also starts the bridge, so both may
            // call start() on the first foreground.
            val onboarded = NotificationHelper.isOnboarded(this)
            val hasCreds = DeviceCredentialsStore.load(this) != null
            if (onboarded || hasCreds) {
                DeviceBridgeService.start(this, "https://relay.example")
                Log.i("NiaApp", "device-bridge auto-launched (onboarded=$onboarded haveCreds=$hasCreds)")
            }
        } catch (t: Throwable) {
            Log.w("NiaApp", "device-bridge auto-launch failed", t)
        }
    }

    private fun getAuthToken(app: NiaApp): String? =
        SecureStore.read(app, "auth-token")

    companion object
}
