package app.speech

import com.renvoro.niateams.data.BackendConfig
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.speech.SpeechStandIn
import testsupport.FedMic
import testsupport.FedMic.Companion.tone
import testsupport.VoiceTest

@RunWith(RobolectricTestRunner::class)
class AsrClientTest : VoiceTest() {
    private val recordings get() = File(ctx.cacheDir, "voice-fallback").listFiles().orEmpty().toList()

    @Test
    fun withoutTheSpeechServiceTheRecordingIsUploadedForItsText() {
        val mic = FedMic.install(tone(900))
        val client = AsrClient(ctx, BackendConfig.asrSettings)
        var result: String? = null
        unreachable(SpeechStandIn.HOST) {
            client.start(backend.token("alice"), "s_review")
            mic.speak()
            waitUntil("local-only recording") { client.state.value == AsrClient.RecognitionState.RecordingDegraded }
            waitUntil("the microphone") { mic.done }
            client.resultCallback = { result = it }
            client.toggle()
            waitUntil("the uploaded recording's text") { result != null }
        }
        assertEquals("说了0.9秒。", result)
        assertEquals(AsrClient.RecognitionState.Idle, client.state.value)
        assertTrue(recordings.isEmpty())
    }
}
