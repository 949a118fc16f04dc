package com.renvoro.niateams.data

import app.asr.WsAsrClient
import app.speech.VoiceCredentialsStore
import app.transcript.TranscriptCache
import audio.recorder.PcmTapWavRecorder
import audio.recorder.WavWriter
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.FedMic
import testsupport.FedMic.Companion.tone
import testsupport.VoiceTest

@RunWith(RobolectricTestRunner::class)
class VoiceMessageTest : VoiceTest() {
    private fun messages(sessionId: String) = synchronized(backend.state) { backend.state.sessions.getValue(sessionId).messages.toList() }
    /**
     * Expects exactly one attachment and flattens its fields to strings.
     */
    private fun audioOf(message: stubs.backend.Msg) = (message.attachments as JsonArray).single().jsonObject.mapValues { it.value.jsonPrimitive.content }

    @Test
    fun aHeldMessageGoesOutAsAudioAndGetsItsStreamedTranscript() {
        val token = token("alice")
        val mic = FedMic.install(tone(1000))
        val recorder = PcmTapWavRecorder(ctx)
        val asr = WsAsrClient()
        val credentials = runBlocking { VoiceCredentialsStore.getInstance(ctx, BackendConfig.getBaseUrlHolder()).fetchCredentials(token) }!!
        // Recorded PCM goes to the recognizer live, so the transcript streams while recording.
        recorder.setPcmObserver { pcm -> asr.pushPcm(pcm as ByteArray) }
        asr.start(credentials, token, "u_alice")
        recorder.start()
        // The mic plays only after the speech request is seen.
        waitForSpeechRequest()
        mic.speak()
        waitUntil("the microphone") { mic.done }
        val take = recorder.stop()!!
        val wav = File(take.wavPath).readBytes()
        val transcript = TranscriptCache()
        asr.finish(5000) { text -> runBlocking { transcript.complete(text) } }
        val queued = runBlocking {
            // The listener carries the transcript cache, so the text can land before or after the
            // message is posted.
            RecordingQueue.getInstance(ctx).enqueue("s_review", take.wavPath, take.durationMs, take.recordedAtEpochMs, emptyList(),
                RecordingQueue.CompletionListener(transcript, 5000))
        }
        assertEquals(RecordingQueue.EnqueueResult.Ok, queued.first)
        waitUntil("the transcript on the sent message") { messages("s_review").any { it.content == "说了1.0秒。" } }
        val sent = messages("s_review").last()
        val audio = audioOf(sent)
        assertEquals("audio/wav", audio["mimeType"])
        // The uploaded file must equal the recorded WAV byte for byte.
        assertArrayEquals(wav, synchronized(backend.state) { backend.state.files.getValue(audio.getValue("url").substringAfterLast("/files/")).second })
        waitUntil("the sent take deleted") { !File(take.wavPath).exists() }
        waitUntil("the transcript outcome") { synchronized(backend.state) { backend.state.voicePings.isNotEmpty() } }
        val ping = synchronized(backend.state) { backend.state.voicePings.single() }.mapValues { it.value.jsonPrimitive.content }
        assertEquals(sent._id, ping["messageId"])
        assertTrue(ping["outcome"] in listOf("pre_post_hit", "post_post_hit"))
        // textLength is the transcript's character count.
        assertEquals("说了1.0秒。".length.toString(), ping["textLength"])
    }

    @Test
    fun unsentRecordingsWaitInOrderUpToTheCapAndGoOutAfterARestart() {
        signIn("bob")
        // 21 takes: one more than the queue holds.
        val takes = (0..20).map { n ->
            File(ctx.cacheDir, "voice-$n.wav").also { f -> WavWriter(f).apply { writePcm(tone(100)); close() } }
        }
        val queue = RecordingQueue.getInstance(ctx)
        fun enqueue(take: File) = runBlocking { queue.enqueue("s_login", take.path, 100, take.lastModified(), emptyList()) }.first
        // With the backend unreachable, the first 20 are accepted and the 21st is refused as
        // QueueFull.
        unreachable("backend.example") {
            takes.take(20).forEach { assertEquals(RecordingQueue.EnqueueResult.Ok, enqueue(it)) }
            assertEquals(RecordingQueue.EnqueueResult.QueueFull, enqueue(takes[20]))
            // Waits until a send has been tried and failed, so the retry path has run.
            waitUntil("a failed send") { PendingVoiceStore.loadSession(ctx, "s_login").first().retryCount > 0 }
        }
        assertEquals(20, PendingVoiceStore.loadSession(ctx, "s_login").size)
        val before = messages("s_login").size

        // Dropping the instance stands for a restart. getInstance alone must resume sending.
        drop(RecordingQueue::class.java, "instance")
        RecordingQueue.getInstance(ctx)
        waitUntil("the queued recordings to go out") { PendingVoiceStore.loadSession(ctx, "s_login").isEmpty() }
        // They go out in the order they were queued.
        assertEquals(takes.take(20).map { it.name }, messages("s_login").drop(before).map { audioOf(it)["name"] })
    }
}
