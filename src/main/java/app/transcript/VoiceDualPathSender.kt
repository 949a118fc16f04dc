/*
 * Gets the final transcript for a voice message from a TranscriptCache and, when it has text,
 * sends it to the backend in a separate coroutine. Each path reports a VoiceOutcome and the
 * elapsed time to an optional callback. A result already present gives PrePostHit. Otherwise the
 * code waits up to timeoutMs, giving WaitTimeout on null, FinalEmpty on an empty string and
 * PostPostHit on text. Work runs in the caller's scope if given, else in a shared IO scope.
 */
package app.transcript

import android.util.Log
import com.renvoro.niateams.data.Attachment
import com.renvoro.niateams.data.BackendApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import voice.VoiceDebugCallback
import voice.VoiceOutcome

object VoiceDualPathSender {

    /**
     * SupervisorJob keeps one failing launch from cancelling the other coroutines in this shared
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun resolveTranscript(
        api: BackendApi,
        sessionId: String,
        messageId: String,
        attachments: List<Attachment>,
        wsFinalCache: TranscriptCache,
        startMillis: Long,
        timeoutMs: Long,
        outcomes: VoiceDebugCallback?,
        scope: CoroutineScope?,
    ) {
        val effectiveScope = scope ?: this.scope
        effectiveScope.launch {
            // null here also covers a cache completed with null, which then falls through to
            // awaitResult and returns at once.
            val preResult = wsFinalCache.getResult()
            if (preResult != null) {
                // An empty string counts as a final with no text, so nothing is patched and no
                // length is reported.
                if (preResult.isEmpty()) {
                    outcomes?.onOutcome(
                        sessionId,
                        messageId,
                        VoiceOutcome.FinalEmpty,
                        System.currentTimeMillis() - startMillis,
                        null,
                    )
                    return@launch
                }

                // The patch is launched, not awaited, so the outcome is reported before the
                // network call ends. The reported length is the transcript's character count.
                launchPatch(api, sessionId, messageId, preResult, attachments, effectiveScope)
                outcomes?.onOutcome(
                    sessionId,
                    messageId,
                    VoiceOutcome.PrePostHit,
                    System.currentTimeMillis() - startMillis,
                    preResult.length,
                )
                return@launch
            }

            // null covers a timeout, a resumeAll call and complete(null) alike, and all of them
            // report WaitTimeout.
            val resolved = wsFinalCache.awaitResult(timeoutMs)
            // Measured from startMillis and so includes the wait, e.g. start 1000 and now 1750
            // give 750.
            val latency = System.currentTimeMillis() - startMillis

            when {
                resolved == null -> {
                    outcomes?.onOutcome(
                        sessionId,
                        messageId,
                        VoiceOutcome.WaitTimeout,
                        latency,
                        null,
                    )
                }

                resolved.isEmpty() -> {
                    outcomes?.onOutcome(
                        sessionId,
                        messageId,
                        VoiceOutcome.FinalEmpty,
                        latency,
                        null,
                    )
                }

                else -> {
                    launchPatch(api, sessionId, messageId, resolved, attachments, effectiveScope)
                    outcomes?.onOutcome(
                        sessionId,
                        messageId,
                        VoiceOutcome.PostPostHit,
                        latency,
                        resolved.length,
                    )
                }
            }
        }
    }

    private fun launchPatch(
        api: BackendApi,
        sessionId: String,
        messageId: String,
        transcript: String,
        attachments: List<Attachment>,
        scope: CoroutineScope,
    ) {
        scope.launch {
            // Any failure is only logged by its message, with no retry and no outcome reported.
            runCatching {
                api.patchTranscript(
                    sessionId = sessionId,
                    messageId = messageId,
                    transcriptRaw = transcript,
                    attachments = attachments,
                )
            }.onFailure { err ->
                Log.d("VoiceDualPathSender", "patchTranscript failed: ${err.message}")
            }
        }
    }
}
