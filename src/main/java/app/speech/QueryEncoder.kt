package app.speech

import android.content.Context
import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** AsrClient's HTTP fallback: the WAV goes to the speech-to-text endpoint through [SpeechClient.transcribe]. */
object QueryEncoder {
    /** The transcript of [file]; [tag] is the session id (null: the endpoint without a session). */
    suspend fun upload(context: Context, config: SpeechConfig, file: File, token: String, tag: String?): String =
        suspendCoroutineUninterceptedOrReturn<String> { cont ->
            SpeechClient.INSTANCE.transcribe(context, config, file, token, tag, U4.d_2.of(cont))
        }
}
