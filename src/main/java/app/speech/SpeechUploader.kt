package app.speech

import android.content.Context
import java.io.File

/** AsrClient's HTTP fallback: the WAV goes to the speech-to-text endpoint through [SpeechClient.transcribe]. */
object SpeechUploader {
    /** The transcript of [file]; a null [sessionId] uses the endpoint without a session. */
    suspend fun upload(context: Context, config: SpeechConfig, file: File, token: String, sessionId: String?): String =
        SpeechClient.INSTANCE.transcribe(context, config, file, token, sessionId) as String
}
