package com.renvoro.niateams.ui.web

import android.Manifest
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import com.renvoro.niateams.data.SessionStore
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.FedMic
import testsupport.FedMic.Companion.tone
import testsupport.VoiceTest

/** The chat's voice input: a held message goes out as audio, and the transcript streamed meanwhile is put on it. */
@RunWith(RobolectricTestRunner::class)
class ChatVoiceTest : VoiceTest() {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun aHeldVoiceMessageGoesOutWithItsStreamedTranscript() {
        // Granted before the screen is set up, so the held press can record without a permission
        // prompt.
        shadowOf(ctx).grantPermissions(Manifest.permission.RECORD_AUDIO)
        token("alice")
        val session = runBlocking { SessionStore.getInstance(ctx).fetchSession("s_report") }
        compose.setContent { WebEmbedScreen(session, onBack = {}) }
        // Installed after the screen is set. The source stays silent until speak(), so the press
        // can begin before any tone is read. tone(1000) is 32,000 bytes.
        val mic = FedMic.install(tone(1000))
        val capsule = compose.onNodeWithText("按住 说话").fetchSemanticsNode().boundsInRoot.center
        compose.onRoot().performTouchInput { down(capsule) }
        compose.mainClock.advanceTimeBy(300)
        waitForSpeechRequest()
        mic.speak()
        // At ten times real time, the 1000 ms tone is read in roughly 100 ms of wall time.
        waitUntil("the microphone") { mic.done }
        compose.onRoot().performTouchInput { up() }
        // The expected content names the 1.0 seconds of tone fed above.
        waitUntil("the voice message with its transcript") {
            synchronized(backend.state) { backend.state.sessions.getValue("s_report").messages.last().content == "说了1.0秒。" }
        }
        val audio = synchronized(backend.state) { backend.state.sessions.getValue("s_report").messages.last().attachments as JsonArray }
        assertEquals("audio/wav", audio.single().jsonObject["mimeType"]!!.jsonPrimitive.content)
    }
}
