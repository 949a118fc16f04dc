package app.speech

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.renvoro.niateams.data.BackendConfig
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.speech.SpeechStandIn
import testsupport.FedMic
import testsupport.FedMic.Companion.silence
import testsupport.FedMic.Companion.tone

@RunWith(RobolectricTestRunner::class)
class AsrClientTest {
    private val ctx: Application = ApplicationProvider.getApplicationContext()

    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun holdToTalkStreamsThePcmAndGivesPartialThenFinalText() {
        val mic = FedMic.install(tone(1200) + silence(300) + tone(600))
        val client = AsrClient(ctx, BackendConfig.asrSettings)
        var result: String? = null
        client.start(backend.token("alice"), "s_review")
        waitUntil("the speech service request") { synchronized(speech.sessions) { speech.sessions.lastOrNull()?.request } != null }
        mic.speak()
        waitUntil("partial text") { client.text.value.isNotEmpty() }
        waitUntil("the microphone") { mic.done }
        client.resultCallback = { result = it }
        client.toggle()
        waitUntil("the final text") { result != null }
        assertEquals("说了1.2秒。说了0.6秒。", result)
        assertEquals(AsrClient.RecognitionState.Idle, client.state.value)
        assertTrue(File(ctx.cacheDir, "voice-fallback").listFiles().orEmpty().isEmpty())
    }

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
    }
}
