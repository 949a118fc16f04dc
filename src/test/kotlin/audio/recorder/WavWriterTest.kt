package audio.recorder

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Test

class WavWriterTest {
    @Test
    fun closeWritesTheHeaderForThePcmWritten() {
        val file = File.createTempFile("wav", ".wav")
        val writer = WavWriter(file)
        writer.writePcm(ByteArray(3000) { it.toByte() })
        writer.writePcm(ByteArray(200))
        writer.close()
        // Writes after close must be dropped and a second close must not rewrite anything, so the
        // file stays at 44 + 3200 bytes.
        writer.writePcm(ByteArray(10))
        writer.close()

        val bytes = file.readBytes()
        assertEquals(44 + 3200, bytes.size)
        val header = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals("RIFF", String(bytes, 0, 4))
        // The RIFF size leaves out the 8 bytes of "RIFF" and the size field itself: 3244 - 8 =
        // 3236.
        assertEquals(44 + 3200 - 8, header.getInt(4))
        assertEquals("WAVEfmt ", String(bytes, 8, 8))
        assertEquals(16, header.getInt(16))
        assertEquals(1, header.getShort(20).toInt())
        assertEquals(1, header.getShort(22).toInt())
        assertEquals(16000, header.getInt(24))
        // Byte rate is 16000 Hz × 1 channel × 2 bytes = 32000.
        assertEquals(32000, header.getInt(28))
        assertEquals(2, header.getShort(32).toInt())
        assertEquals(16, header.getShort(34).toInt())
        assertEquals("data", String(bytes, 36, 4))
        assertEquals(3200, header.getInt(40))
        // The first chunk holds each byte's own index, so data byte 5 is 5.
        assertEquals(5.toByte(), bytes[44 + 5])
        file.delete()
    }
}
