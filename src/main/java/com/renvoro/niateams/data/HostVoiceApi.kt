/*
 * Bridges the voice host interface to BackendApi. Voice outcomes go out as fire-and-forget debug
 * pings on a scope owned by the callback. sendVoiceMessage turns loosely typed attachment maps
 * into Attachment values before calling sendMessage. uploadFile reads the stored auth token and
 * the user agent, passes the bytes to OssDirectUploader, and repackages the result. One
 * process-wide instance is built lazily by obtain around the application context.
 */
package com.renvoro.niateams.data

import android.content.Context
import android.util.Log
import app.SecureStore
import app.UserAgentProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import oss.upload.OssDirectUploader
import voice.VoiceDebugCallback
import voice.VoiceHost
import voice.VoiceOutcome

/**
 * [VoiceHost] implementation backed by [BackendApi].
 *
 * 1. Observability: [callback] reports each voice-message outcome to the
 *    API as a voice-debug ping.
 *
 * 2. Sending and uploading: forwards voice messages with their attachments
 *    to the API and uploads files directly to storage.
 */
class HostVoiceApi(
    private val appContext: Context,
    private val api: BackendApi,
) : VoiceHost {
    val callback: VoiceDebugCallback =
        object : VoiceDebugCallback {
            // The scope lives as long as the callback. SupervisorJob stops one failed ping from
            // cancelling the others, and Dispatchers.IO keeps the network call off the caller's
            // thread.
            private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

            // Returns at once, and the ping's result never reaches the caller.
            override fun onOutcome(
                sessionId: String,
                messageId: String,
                outcome: VoiceOutcome,
                msSpent: Long,
                errorCode: Int?,
            ) {
                // Fire-and-forget; failures are only logged.
                scope.launch {
                    runCatching {
                        api.pingVoiceDebug(
                            sessionId,
                            messageId,
                            outcome.wireName,
                            msSpent,
                            errorCode,
                        )
                    }.onFailure { e ->
                        Log.d("HostVoiceApi", "voice-debug ping failed: ${e.message}")
                    }
                }
            }
        }

    override suspend fun sendVoiceMessage(
        sessionId: String,
        text: String,
        localId: String,
        attachments: List<Map<String, Any?>>,
    ) {
        // Missing or mistyped keys become empty strings and a size of 0, while durationMs stays
        // null. For example, {"url":"u","size":12} maps to Attachment("u", "", "", 12, null).
        // Number accepts Int, Long or Double values, and toLong truncates any fraction.
        val mapped =
            attachments.map { map ->
                Attachment(
                    (map["url"] as? String) ?: "",
                    (map["name"] as? String) ?: "",
                    (map["mimeType"] as? String) ?: "",
                    (map["size"] as? Number)?.toLong() ?: 0L,
                    (map["durationMs"] as? Number)?.toLong(),
                )
            }
        api.sendMessage(sessionId, text, localId, mapped)
    }

    suspend fun uploadFile(
        bytes: ByteArray,
        fileName: String,
        mimeType: String,
        sessionId: String,
        purpose: String,
    ): UploadedFile {
        // With no stored token, an empty string is passed on instead of failing here.
        val token = SecureStore.read(appContext, "auth-token") ?: ""
        val userAgent = UserAgentProvider.getUserAgent(appContext)
        val result =
            OssDirectUploader.uploadFile(
                bytes,
                fileName,
                mimeType,
                purpose,
                sessionId,
                "https://uploads.example",
                token,
                userAgent,
            )
        // Only url, name, mimeType and size from the uploader result are copied into the returned
        // value.
        return UploadedFile(result.url, result.name, result.mimeType, result.size)
    }

    companion object {
        @Volatile private var INSTANCE: HostVoiceApi? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance is set, and
         * the second check inside synchronized stops two racing threads from each creating one.
         */
        fun obtain(ctx: Context): HostVoiceApi {
            INSTANCE?.let { return it }
            return synchronized(this) {
                INSTANCE ?: HostVoiceApi(
                    ctx.applicationContext,
                    BackendApi.getInstance(ctx),
                ).also { created ->
                    INSTANCE = created
                }
            }
        }
    }
}
