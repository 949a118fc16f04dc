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
    /**
     * Recordings waiting for upload are kept here. After a result, none should be left.
     */
    private val recordings get() = File(ctx.cacheDir, "voice-fallback").listFiles().orEmpty().toList()

    @Test
    fun withoutTheSpeechServiceTheRecordingIsUploadedForItsText() {
        val mic = FedMic.install(tone(900))
        val client = AsrClient(ctx, BackendConfig.asrSettings)
        var result: String? = null
        unreachable(SpeechStandIn.HOST) {
            recordLocally(client, mic)
            client.resultCallback = { result = it }
            client.toggle()
            waitUntil("the uploaded recording's text") { result != null }
        }
        assertEquals("说了0.9秒。", result)
        assertEquals(AsrClient.RecognitionState.Idle, client.state.value)
        // The recording file is removed once its text has come back.
        assertTrue(recordings.isEmpty())
    }

    @Test
    fun anUploadLeftFromTheLastSessionDoesNotEndTheNextOne() {
        val client = AsrClient(ctx, BackendConfig.asrSettings)
        var result: String? = null
        unreachable(SpeechStandIn.HOST) {
            recordLocally(client, FedMic.install(tone(900)))
            client.toggle()
            recordLocally(client, FedMic.install(tone(500)))
            // Set only after the first session ends, so the 0.5 s result shows that the pending
            // 0.9 s upload does not reach the next session's callback.
            client.resultCallback = { result = it }
            client.toggle()
            waitUntil("the uploaded recording's text") { result != null }
        }
        assertEquals("说了0.5秒。", result)
    }

    /** Starts a session on [client] while the speech service is out of reach, and has [mic] speak into it. */
    private fun recordLocally(client: AsrClient, mic: FedMic) {
        client.start(backend.token("alice"), "s_review")
        mic.speak()
        waitUntil("local-only recording") { client.state.value == AsrClient.RecognitionState.RecordingDegraded }
        waitUntil("the microphone") { mic.done }
    }
}
