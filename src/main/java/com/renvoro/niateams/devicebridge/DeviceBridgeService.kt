package com.renvoro.niateams.devicebridge

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.renvoro.niateams.data.BackendConfig
import com.renvoro.niateams.devicebridge.relay.AbortCommand
import com.renvoro.niateams.devicebridge.relay.BridgeFrame
import com.renvoro.niateams.devicebridge.relay.DeviceCredentialsStore
import com.renvoro.niateams.devicebridge.relay.DeviceRegistration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The device bridge's background service: it registers this device with the relay (the first time,
 * and again once the relay's token has run out), holds the relay socket and handles the frames the
 * relay sends down it. Each start() while the socket is down connects again.
 */
class DeviceBridgeService : Service() {
    /**
     * One scope for the service's whole life. onDestroy cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * The 30 s ping keeps the idle relay socket alive. A dead socket is reported through
     * onFailure.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .pingInterval(30, TimeUnit.SECONDS)
        .addInterceptor(BackendConfig.hostRewrite)
        .build()

    @Volatile private var socket: WebSocket? = null
    @Volatile private var connecting: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val baseUrl = intent?.getStringExtra(EXTRA_BASE_URL)
        // Only one connection at a time: nothing starts while a socket is held or a connect is
        // still running. An intent without a base URL does nothing.
        if (baseUrl != null && socket == null && connecting?.isActive != true) {
            connecting = scope.launch { connect(baseUrl) }
        }
        // If the process is killed, the system restarts the service with the last intent, so the
        // base URL comes back and it connects again.
        return START_REDELIVER_INTENT
    }

    override fun onDestroy() {
        // 1000 is the WebSocket code for a normal closure.
        socket?.close(1000, null)
        socket = null
        scope.cancel()
        super.onDestroy()
    }

    private fun connect(baseUrl: String) {
        val ctx = applicationContext
        // Stored credentials are reused only while their JWT is fresh. Otherwise the device
        // registers again.
        var creds = DeviceCredentialsStore.load(ctx)?.takeIf { DeviceCredentialsStore.isJwtFresh(it) }
        if (creds == null) {
            when (val result = DeviceRegistration.register(ctx, baseUrl)) {
                is DeviceRegistration.Result.Ok -> creds = result.creds
                is DeviceRegistration.Result.Failed -> {
                    Log.w(TAG, "register failed: ${result.message}")
                    return
                }
            }
            // The base URL is saved only after a new registration, not when stored credentials are
            // reused.
            DeviceCredentialsStore.saveLastBaseUrl(ctx, baseUrl)
        }
        val request = Request.Builder().url(creds.wsUrl).header("Authorization", "Bearer ${creds.jwt}").build()
        // socket is set before the socket opens. A connect that then fails clears it again in
        // dropped().
        socket = client.newWebSocket(request, Relay())
    }

    private inner class Relay : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            Log.i(TAG, "relay socket open")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // A frame that cannot be decoded becomes null and is only logged, cut to 200
            // characters.
            val frame = runCatching { json.decodeFromString(BridgeFrame.serializer(), text) }.getOrNull()
            when (frame) {
                is AbortCommand -> abort(frame)
                null -> Log.d(TAG, "frame ignored: ${text.take(200)}")
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = dropped(webSocket, "closed $code")

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            // The relay no longer takes the token: register again on the next start.
            if (response?.code == 401) DeviceCredentialsStore.clearJwt(applicationContext)
            dropped(webSocket, "failed ${response?.code ?: t.message}")
        }

        private fun dropped(webSocket: WebSocket, why: String) {
            Log.i(TAG, "relay socket $why")
            // The field is cleared only if it still holds this socket, so a late callback from an
            // old socket leaves a newer one in place.
            if (socket === webSocket) socket = null
        }
    }

    /**
     * The relay took the session's grant back. The device operations themselves (tap, swipe,
     * screenshot, ...) are not part of this app, so nothing of the session runs here to interrupt.
     */
    private fun abort(frame: AbortCommand) {
        Log.i(TAG, "abort session=${frame.sessionId} id=${frame.id}")
    }

    companion object {
        private const val TAG = "device-bridge.service"
        private const val EXTRA_BASE_URL = "baseUrl"

        /** Starts the bridge against the relay at [baseUrl]. */
        fun start(ctx: Context, baseUrl: String) {
            // The base URL travels as an extra to onStartCommand. A start while connected changes
            // nothing.
            ctx.startService(Intent(ctx, DeviceBridgeService::class.java).putExtra(EXTRA_BASE_URL, baseUrl))
        }

        /**
         * Stopping runs onDestroy, which closes the socket and cancels any running connect.
         */
        fun stop(ctx: Context) {
            ctx.stopService(Intent(ctx, DeviceBridgeService::class.java))
        }
    }
}
