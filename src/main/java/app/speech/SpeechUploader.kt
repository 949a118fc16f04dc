package app.speech

import android.content.Context
import java.io.File

/** AsrClient's HTTP fallback: the WAV goes to the speech-to-text endpoint through [SpeechClient.transcribe]. */
object QueryEncoder {
    /** The transcript of [file]; [tag] is the session id (null: the endpoint without a session). */
    suspend fun upload(context: Context, config: SpeechConfig, file: File, token: String, tag: String?): String =
        SpeechClient.INSTANCE.transcribe(context, config, file, token, tag) as String
}
