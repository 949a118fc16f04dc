package testsupport

import app.SecureStore
import com.renvoro.niateams.data.HostVoiceApi
import com.renvoro.niateams.data.RecordingQueue
import java.io.File
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import stubs.speech.SpeechStandIn

/**
 * Base of the voice tests: besides the backend, the speech service stand-in runs for the test class and the app's
 * speech host points at it; it takes only access keys that the backend issued. Each test starts with the voice
 * singletons dropped too and no recordings left by another.
 */
abstract class VoiceTest : StandInTest() {
    /**
     * The queue and the voice API are singletons; dropping them keeps state built in an earlier
     * test out of this one.
     */
    @Before
    fun noVoiceState() {
        drop(RecordingQueue::class.java, "instance")
        drop(HostVoiceApi::class.java, "INSTANCE")
        // An earlier test's leftover recordings would otherwise show up when a test lists this
        // folder.
        File(ctx.cacheDir, "voice-fallback").deleteRecursively()
    }

    /** Signs [username] in and gives the app token. */
    fun token(username: String): String {
        signIn(username)
        // The !! fails here if sign-in stored no token.
        return SecureStore.read(ctx, "auth-token")!!
    }

    /** Waits until the speech service has the request of connection number [index] (from 0). */
    fun waitForSpeechRequest(index: Int = 0) =
        waitUntil("the speech service request") { synchronized(speech.sessions) { speech.sessions.getOrNull(index)?.request } != null }

    companion object {
        lateinit var speech: SpeechStandIn

        @BeforeClass @JvmStatic
        fun startSpeech() {
            // Only keys that verify as backend tokens are accepted. pointHost comes after start,
            // once the port is known.
            speech = SpeechStandIn { key -> synchronized(backend.state) { backend.state.verify(key) } != null }.apply { start(); pointHost() }
        }

        @AfterClass @JvmStatic
        fun stopSpeech() = speech.stop()

        /** Points [host] at a loopback port where nothing listens, until [block] ends. */
        fun <T> unreachable(host: String, block: () -> T): T {
            // Port 1 on loopback refuses the connection.
            System.setProperty("niateams.host.$host", "http://127.0.0.1:1")
            try {
                return block()
            } finally {
                backend.pointHosts()
                speech.pointHost()
            }
        }
    }
}
