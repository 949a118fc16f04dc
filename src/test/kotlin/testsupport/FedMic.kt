package testsupport

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin
import org.robolectric.shadows.ShadowAudioRecord

/**
 * The microphone under Robolectric (ShadowAudioRecord's source): silence until [speak], then [pcm] at ten times real
 * time, then silence again.
 */
class FedMic(private val pcm: ByteArray) : ShadowAudioRecord.AudioRecordSource {
    /**
     * -1: not speaking yet; reads give silence.
     */
    @Volatile private var at = -1

    /** Whether all of [pcm] has been read. */
    val done get() = at >= pcm.size

    fun speak() {
        at = 0
    }

    override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
        // 32 bytes per ms at 16 kHz s16le, so dividing by 320 sleeps a tenth of real time. For
        // example, 3200 bytes (100 ms) sleeps 10 ms.
        Thread.sleep(sizeInBytes / 320L)
        // Zero-filled first, so everything outside the tone reads as silence.
        audioData.fill(0, offsetInBytes, offsetInBytes + sizeInBytes)
        val from = at
        if (from in 0 until pcm.size) {
            val n = minOf(sizeInBytes, pcm.size - from)
            pcm.copyInto(audioData, offsetInBytes, from, from + n)
        }
        // Advances by the whole read even past the end, so done becomes true and stays true.
        if (from >= 0) at = from + sizeInBytes
        return sizeInBytes
    }

    companion object {
        fun install(pcm: ByteArray) = FedMic(pcm).also { ShadowAudioRecord.setSource(it) }

        /** [ms] of a 440 Hz tone, 16 kHz mono s16le. */
        fun tone(ms: Int): ByteArray {
            // 16 samples per ms × 2 bytes each = 32 bytes per ms. Amplitude 8000 stays well under
            // the 16-bit limit.
            val out = ByteBuffer.allocate(ms * 32).order(ByteOrder.LITTLE_ENDIAN)
            repeat(ms * 16) { out.putShort((8000 * sin(2 * PI * 440 * it / 16000)).toInt().toShort()) }
            return out.array()
        }

        fun silence(ms: Int) = ByteArray(ms * 32)
    }
}
