// The two voice members that AuthManager calls at login and logout, until app/speech joins the build
// with the voice issue, which replaces this file (AsrClient.kt has sweepOrphans; the credentials
// store is AsrClient's AuthSession).
package app.speech

import android.content.Context
import java.io.File

/** Voice credentials of the signed-in user: warmed for a token at login, dropped at logout. */
class VoiceCredentialsStore private constructor(private val baseUrl: () -> String) {
    @Volatile var token: String? = null
        private set

    fun prewarm(token: String) {
        this.token = token
    }

    fun invalidate() {
        token = null
    }

    companion object {
        @Volatile private var instance: VoiceCredentialsStore? = null

        fun getInstance(ctx: Context, baseUrl: () -> String): VoiceCredentialsStore =
            instance ?: synchronized(this) { instance ?: VoiceCredentialsStore(baseUrl).also { instance = it } }
    }
}

class AsrClient private constructor() {
    companion object {
        /** Deletes voice-fallback recordings older than a day, as AsrClient.sweepOrphans does. */
        fun sweepOrphanRecordings(context: Context) {
            val cutoff = System.currentTimeMillis() - 86_400_000L
            File(context.cacheDir, "voice-fallback").listFiles { f -> f.isFile && f.name.startsWith("voice-") && f.name.endsWith(".wav") }
                ?.filter { it.lastModified() < cutoff }
                ?.forEach { it.delete() }
        }
    }
}
