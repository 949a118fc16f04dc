package testsupport

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.SecureStore
import app.speech.VoiceCredentialsStore
import com.renvoro.niateams.data.BackendApi
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.speech.SpeechStandIn

/**
 * Base of the voice tests: the backend and speech service stand-ins run for the test class and the app's hosts point at
 * them; the speech service takes only access keys that the backend issued. Each test starts with fresh singletons and
 * no recordings left by another.
 */
abstract class VoiceTest {
    val ctx: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun newProcess() {
        listOf(VoiceCredentialsStore::class.java, BackendApi::class.java).forEach { drop(it, "instance") }
        SecureStore.prefs = ctx.getSharedPreferences("secure-test", Context.MODE_PRIVATE)
        File(ctx.cacheDir, "voice-fallback").deleteRecursively()
    }

    /** Stores a fresh token of [username] where the app keeps its sign-in, and gives it. */
    fun signIn(username: String): String = backend.token(username).also { SecureStore.save(ctx, "auth-token", it) }

    /** Runs the main looper (and its delays) until [done] holds. */
    fun waitUntil(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Waits until the speech service has the request of a new connection (after [before] earlier ones). */
    fun waitForSpeechRequest(before: Int = 0) =
        waitUntil("the speech service request") { synchronized(speech.sessions) { speech.sessions.getOrNull(before)?.request } != null }

    companion object {
        lateinit var backend: BackendStandIn
        lateinit var speech: SpeechStandIn

        @BeforeClass @JvmStatic
        fun startStandIns() {
            backend = BackendStandIn().apply { start(); pointHosts() }
            speech = SpeechStandIn { key -> synchronized(backend.state) { backend.state.verify(key) } != null }.apply { start(); pointHost() }
        }

        @AfterClass @JvmStatic
        fun stopStandIns() {
            speech.stop()
            backend.stop()
        }

        /** Points [host] at a loopback port where nothing listens, until [block] ends. */
        fun <T> unreachable(host: String, block: () -> T): T {
            System.setProperty("niateams.host.$host", "http://127.0.0.1:1")
            try {
                return block()
            } finally {
                backend.pointHosts()
                speech.pointHost()
            }
        }

        fun drop(type: Class<*>, field: String) = type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }
}
