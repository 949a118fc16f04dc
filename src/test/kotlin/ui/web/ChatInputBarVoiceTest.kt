package ui.web

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.TouchInjectionScope
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import app.speech.AsrClient
import audio.recorder.PcmTapWavRecorder
import audio.recorder.WavRecordResult
import com.renvoro.niateams.data.BackendConfig
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.FedMic
import testsupport.FedMic.Companion.silence
import testsupport.FedMic.Companion.tone
import testsupport.VoiceTest

/**
 * The input bar in voice mode and its press-and-hold capsules, driven by touch: hold 150 ms to record, release to send,
 * slide up 50 dp to cancel.
 */
@RunWith(RobolectricTestRunner::class)
class ChatInputBarVoiceTest : VoiceTest() {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * listFiles gives null when the folder does not exist; orEmpty makes that an empty list.
     */
    private val recordings get() = File(ctx.cacheDir, "voice-fallback").listFiles().orEmpty().toList()
    /**
     * A Compose state, so the bar recomposes when its callback arms or disarms cancelling.
     */
    private var cancelArmed by mutableStateOf(false)

    /**
     * Each test starts with the microphone granted; pressThenAllowTheMicrophone denies it for its
     * own case.
     */
    @Before
    fun microphoneAllowed() = shadowOf(ctx).grantPermissions(Manifest.permission.RECORD_AUDIO)

    /** Touches the middle of [node] through the root, so the gesture goes on while the node's semantics change. */
    private fun touch(node: SemanticsNodeInteraction, gesture: TouchInjectionScope.(Offset) -> Unit) {
        val center = node.fetchSemanticsNode().boundsInRoot.center
        // The gesture goes through the root, since the pressed node's semantics change once
        // recording starts.
        compose.onRoot().performTouchInput { gesture(center) }
    }

    private fun press(node: SemanticsNodeInteraction) {
        touch(node) { down(it) }
        // 300 ms of the test clock is past the 150 ms hold that starts recording.
        compose.mainClock.advanceTimeBy(300)
    }

    /**
     * 60 dp is more than the 50 dp slide that arms cancelling.
     */
    private fun slideUp() = compose.onRoot().performTouchInput { moveBy(Offset(0f, -60.dp.toPx())) }

    /**
     * up lifts the pointer wherever the last move left it.
     */
    private fun release() = compose.onRoot().performTouchInput { up() }

    /** The input bar in voice mode with the streaming recorder, as the new-session screen has it; gives what it sends. */
    private fun streamingBar(client: AsrClient, sessionId: String?): () -> String? {
        val token = backend.token("alice")
        val composer = ChatComposerState(TextFieldState())
        var sent: String? = null
        compose.setContent {
            // The cancel state is passed in and set back through the callback, so the test can
            // read it.
            ChatInputBar(composer, { sent = composer.text }, false, {}, client, token, sessionId, cancelArmed, { cancelArmed = it })
        }
        // Read when called: null until the bar sends.
        return { sent }
    }

    /** The input bar in voice mode with the recording capsule; gives the takes it hands on. */
    private fun recordingBar(recorder: PcmTapWavRecorder): List<WavRecordResult> {
        val takes = mutableListOf<WavRecordResult>()
        val composer = ChatComposerState(TextFieldState())
        compose.setContent {
            ChatInputBar(composer, {}, false, {}, hint = null, enabled = cancelArmed, onCancelArmedChange = { cancelArmed = it },
                asyncRecorder = recorder, onRecordResult = { takes += it })
        }
        // The list is filled later by onRecordResult; callers hold it and read it after each
        // release.
        return takes
    }

    @Test
    fun holdingStreamsWithPartialTextAndReleasingSendsTheTranscript() {
        // 800 ms of tone, 300 ms of silence, then 400 ms of tone. Each tone gives one sentence of
        // the transcript.
        val mic = FedMic.install(tone(800) + silence(300) + tone(400))
        val client = AsrClient(ctx, BackendConfig.asrSettings)
        val sent = streamingBar(client, "s_review")
        // Connections from earlier tests in the class are counted, so the wait below targets this
        // press's connection.
        val connections = synchronized(speech.sessions) { speech.sessions.size }
        press(compose.onNodeWithContentDescription(IDLE))
        // The microphone is fed only once the stream's request is in.
        waitForSpeechRequest(connections)
        mic.speak()
        waitUntil("partial text") { client.text.value.isNotEmpty() }
        // The release waits until every sample has been fed.
        waitUntil("the microphone") { mic.done }
        release()
        waitUntil("the send") { sent() != null }
        // The two tones of 0.8 s and 0.4 s.
        assertEquals("说了0.8秒。说了0.4秒。", sent())
    }

    @Test
    fun slidingUpThenReleasingCancels() {
        val mic = FedMic.install(tone(800))
        val client = AsrClient(ctx, BackendConfig.asrSettings)
        val sent = streamingBar(client, "s_review")
        press(compose.onNodeWithContentDescription(IDLE))
        mic.speak()
        waitUntil("the microphone") { mic.done }
        slideUp()
        // The 60 dp slide arms cancelling while the finger is still down.
        assertTrue(cancelArmed)
        release()
        // Cancelling has to settle the client back to Idle and remove the recording file.
        waitUntil("the recording to be dropped") { client.state.value == AsrClient.RecognitionState.Idle && recordings.isEmpty() }
        // The release disarms it again.
        assertFalse(cancelArmed)
        assertNull(sent())
    }

    @Test
    fun aFailedUploadIsRetriedByATap() {
        val mic = FedMic.install(tone(700))
        val client = AsrClient(ctx, BackendConfig.asrSettings)
        val sent = streamingBar(client, null)
        // The backend host is unreachable from the press until the failed upload, so only the
        // upload fails; hosts point back before the retry.
        unreachable("backend.example") {
            press(compose.onNodeWithContentDescription(IDLE))
            mic.speak()
            waitUntil("the microphone") { mic.done }
            release()
            waitUntil("the failed upload") { client.state.value is AsrClient.RecognitionState.Retryable }
        }
        assertNull(sent())
        // down and up together make a tap, not a hold.
        touch(compose.onNodeWithContentDescription("语音识别失败，点击重试")) { down(it); up() }
        waitUntil("the send") { sent() != null }
        // The 0.7 s tone, sent only after the retry.
        assertEquals("说了0.7秒。", sent())
    }

    @Test
    fun theRecordingCapsuleGivesTheTakeOnReleaseAndDropsItWhenCancelled() {
        val mic = FedMic.install(tone(600))
        val recorder = PcmTapWavRecorder(ctx)
        val takes = recordingBar(recorder)
        mic.speak()
        press(compose.onNodeWithText(ASYNC_IDLE))
        waitUntil("the microphone") { mic.done }
        release()
        assertEquals(1, takes.size)
        // A 44-byte WAV header plus the tone's PCM bytes.
        assertTrue(File(takes[0].wavPath).length() >= 44 + tone(600).size)

        press(compose.onNodeWithText(ASYNC_IDLE))
        // Waiting for Recording means the cancel acts on a running take.
        waitUntil("the recording") { recorder.state.value is audio.recorder.WavRecorder.RecorderState.Recording }
        slideUp()
        release()
        // The cancelled take is not handed on.
        assertEquals(1, takes.size)
        // Its file is gone; only the first take's file remains.
        assertEquals(listOf(takes[0].wavPath), recordings.map { it.path })
    }

    /** Presses [capsule] without the microphone and lets go; then the user allows it in the system's dialog, which ended the press. */
    private fun pressThenAllowTheMicrophone(capsule: SemanticsNodeInteraction) {
        shadowOf(ctx).denyPermissions(Manifest.permission.RECORD_AUDIO)
        press(capsule)
        // The release stands for the system dialog, which ends the press.
        release()
        val asked = shadowOf(compose.activity).lastRequestedPermission
        shadowOf(ctx).grantPermissions(Manifest.permission.RECORD_AUDIO)
        compose.runOnUiThread {
            // The grant is delivered by hand, as the result of the request the press made.
            compose.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        compose.waitForIdle()
    }

    @Test
    fun aPressThatAskedForTheMicrophoneStreamsNothingOnceItIsAllowed() {
        val client = AsrClient(ctx, BackendConfig.asrSettings)
        streamingBar(client, "s_review")
        pressThenAllowTheMicrophone(compose.onNodeWithContentDescription(IDLE))
        // Allowing the microphone afterwards must not start a stream for the press that already
        // ended.
        assertEquals(AsrClient.RecognitionState.Idle, client.state.value)
    }

    @Test
    fun aPressThatAskedForTheMicrophoneRecordsNothingOnceItIsAllowed() {
        val recorder = PcmTapWavRecorder(ctx)
        recordingBar(recorder)
        pressThenAllowTheMicrophone(compose.onNodeWithText(ASYNC_IDLE))
        // Likewise no recording starts for the ended press.
        assertTrue(recorder.state.value is audio.recorder.WavRecorder.RecorderState.Idle)
    }

    companion object {
        const val IDLE = "按住说话录制语音消息"
        const val ASYNC_IDLE = "按住 说话"
    }
}
