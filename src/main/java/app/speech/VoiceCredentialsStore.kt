package app.speech

import android.content.Context
import android.util.Log
import app.asr.WsAsrClient
import com.renvoro.niateams.data.BackendConfig
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * The speech service credentials of the signed-in user, fetched from the
 * backend with the app token at GET /api/voice/credentials: warmed at login, kept for that token,
 * dropped at logout.
 */
class VoiceCredentialsStore private constructor(private val baseUrl: () -> String) {
    /**
     * A fetch waits at most 10s to connect and 10s between reads; every request goes through
     * BackendConfig.hostRewrite.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .addInterceptor(BackendConfig.hostRewrite)
        .build()
    /**
     * SupervisorJob keeps one failed prewarm from cancelling later ones.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Keyed by the token it was fetched with; Volatile so a value written on an IO thread is seen
     * by every caller.
     */
    @Volatile private var cached: Pair<String, WsAsrClient.Credentials>? = null

    /** Fetches the credentials for [token] in the background, so the first recording need not wait. */
    fun prewarm(token: String) {
        scope.launch { fetchCredentials(token) }
    }

    fun invalidate() {
        cached = null
    }

    /** The credentials for [token]: the kept ones, else fetched; null when the backend gives none. */
    suspend fun fetchCredentials(token: String): WsAsrClient.Credentials? {
        // Reused only for the same token; a new token always goes to the backend.
        cached?.takeIf { it.first == token }?.let { return it.second }
        return withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder()
                    .url(baseUrl().trimEnd('/') + "/api/voice/credentials")
                    .header("Authorization", "Bearer $token")
                    .header("Accept", "application/json")
                    .build()
                client.newCall(request).execute().use { response ->
                    val body = response.body?.string().orEmpty()
                    if (!response.isSuccessful) {
                        Log.w(TAG, "credentials: HTTP ${response.code}")
                        // A non-2xx reply gives null and leaves the kept credentials as they were.
                        return@withContext null
                    }
                    // A missing field throws JSONException, caught below as null, so the cache is
                    // set only when all three fields are read.
                    val json = JSONObject(body)
                    WsAsrClient.Credentials(json.getString("appKey"), json.getString("accessKey"), json.getString("resourceId"))
                        .also { cached = token to it }
                }
            } catch (e: Exception) {
                Log.w(TAG, "credentials fetch failed: ${e.message}")
                null
            }
        }
    }

    companion object {
        private const val TAG = "VoiceCredentials"
        @Volatile private var instance: VoiceCredentialsStore? = null

        /**
         * The first baseUrl wins; later calls get the same store and their baseUrl is ignored.
         */
        fun getInstance(ctx: Context, baseUrl: () -> String): VoiceCredentialsStore =
            instance ?: synchronized(this) { instance ?: VoiceCredentialsStore(baseUrl).also { instance = it } }
    }
}
